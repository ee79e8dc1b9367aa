package com.dorlevel.foodish.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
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

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarDateActivityTest {
	CalendarDateActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(CalendarDateActivity.class);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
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
		int shown = 0;
		for (int id : new int[] { R.id.before_today, R.id.before_plus, R.id.single_today, R.id.single_plus }) {
			if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
				shown |= 1 << (id - R.id.before_today);
			}
		}
		int expected = 0;
		for (int id : visible) {
			expected |= 1 << (id - R.id.before_today);
		}
		assertEquals(expected, shown);
	}

	@Test
	public void todayShowsItsDateWeekAndOnlyTheAddButton() {
		assertPage(0, R.id.single_plus);
	}

	@Test
	public void weekButtonsMoveToTheSecondDayOfTheNextOrLastWeekAndTodayComesBack() {
		int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		click(R.id.weekRight);
		assertPage(8 + 1 - dayOfWeek, R.id.single_today);
		click(R.id.single_today);
		assertPage(0, R.id.single_plus);
		// after today the week buttons count from today again
		click(R.id.weekLeft);
		assertPage(-6 + 1 - dayOfWeek, R.id.before_today, R.id.before_plus);
		click(R.id.weekLeft);
		assertPage(-13 + 1 - dayOfWeek, R.id.before_today, R.id.before_plus);
		click(R.id.before_today);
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
