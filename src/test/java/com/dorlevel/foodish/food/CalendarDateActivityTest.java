package com.dorlevel.foodish.food;

import static com.dorlevel.foodish.Screens.click;
import static com.dorlevel.foodish.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.dorlevel.foodish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CalendarDateActivityTest {
	CalendarDateActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(CalendarDateActivity.class);
		idle();
	}

	String text(int id) {
		return ((TextView) activity.gallery.getSelectedView().findViewById(id)).getText().toString();
	}

	/** Asserts the shown page is the day at that offset from today, and which buttons show. */
	void assertPage(int offset, int... visible) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, offset);
		assertEquals(1000 + offset, activity.gallery.getSelectedItemPosition());
		assertEquals("  " + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DATE) + "日", text(R.id.galery_date));
		assertEquals("  " + activity.getResources().getStringArray(R.array.weeks)[day.get(Calendar.DAY_OF_WEEK) - 1],
				text(R.id.galery_dayofweek));
		assertEquals("第" + day.get(Calendar.WEEK_OF_YEAR) + "周", activity.weekend.getText().toString());
		List<Integer> shown = new ArrayList<Integer>();
		for (int id : new int[] { R.id.before_today, R.id.before_plus, R.id.single_today, R.id.single_plus }) {
			if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
				shown.add(id);
			}
		}
		assertEquals(Arrays.stream(visible).boxed().collect(Collectors.toList()), shown);
	}

	@Test
	public void todayShowsItsDateWeekAndOnlyTheAddButton() {
		assertPage(0, R.id.single_plus);
	}

	@Test
	public void weekButtonsMoveToTheSecondDayOfTheNextOrLastWeekAndTodayComesBack() {
		int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		click(activity, R.id.weekRight);
		assertPage(8 + 1 - dayOfWeek, R.id.single_today);
		click(activity, R.id.single_today);
		assertPage(0, R.id.single_plus);
		// after today the week buttons count from today again
		click(activity, R.id.weekLeft);
		assertPage(-6 + 1 - dayOfWeek, R.id.before_today, R.id.before_plus);
		click(activity, R.id.weekLeft);
		assertPage(-13 + 1 - dayOfWeek, R.id.before_today, R.id.before_plus);
		click(activity, R.id.before_today);
		assertPage(0, R.id.single_plus);
	}

	@Test
	public void aboutMenuOpensItsDialog() {
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.about_msg),
				((TextView) shadowOf(dialog).getView()).getText().toString());
	}

	@Test
	public void backAsksToLeaveAndCancelKeepsTheApp() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.make_sure), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
