/*
 * The start: does the host's part under Robolectric. It resolves the manifest's MAIN/LAUNCHER
 * activity through the PackageManager, starts it, lets the main looper run, and prints what the
 * screen shows: each visible text, and each visible control by its id and word.
 * Run: mvn -q test -Dtest=StartFoodish
 */
package com.dorlevel.foodish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartFoodish {

	@Test
	public void start() throws Exception {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dorlevel.foodish");
		Activity activity = Robolectric.buildActivity(
				Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
				.setup().get();
		Screens.idle();
		System.out.println("== " + activity.getTitle() + ": " + main.getComponent().getShortClassName());
		print(activity.getWindow().getDecorView());
	}

	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view.isClickable() && view.getId() != View.NO_ID) {
			System.out.println("[" + view.getResources().getResourceEntryName(view.getId()) + ": "
					+ view.getContentDescription() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
