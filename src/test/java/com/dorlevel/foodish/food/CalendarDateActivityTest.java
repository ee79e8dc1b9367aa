/*
 * Checks the day gallery of CalendarDateActivity: which day is shown after swipes and week
 * buttons, the page's date, weekday and week texts, and which of the four day buttons show. It
 * also checks the about menu and back dialogs. Positions are read as offsets from today, since
 * gallery position 1000 is today. swipe feeds real touch sequences, then runs the looper with a
 * moving clock so the gallery settles.
 */
package com.dorlevel.foodish.food;

import static com.dorlevel.foodish.Screens.click;
import static com.dorlevel.foodish.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlevel.foodish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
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

	static Calendar day(int offset) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, offset);
		return day;
	}

	/** Asserts the shown page is the day at that offset from today, and which buttons show. */
	void assertPage(int offset, int... visible) {
		Calendar day = day(offset);
		assertEquals(offset, shown());
		// Calendar.MONTH counts from 0, so a December day reads 12月 only after the + 1; the
		// weekday array is indexed by DAY_OF_WEEK - 1, with Sunday at 0.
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

	/**
	 * Swipes the gallery dx pixels with DOWN, ten MOVEs ms apart and UP, then runs what the gallery
	 * posted, stepping the clock 16 ms before each task until the looper is idle.
	 */
	void swipe(int dx, int ms) {
		long start = SystemClock.uptimeMillis();
		float x = activity.gallery.getWidth() / 2f, y = activity.gallery.getHeight() / 2f;
		for (int step = 0; step <= 11; step++) {
			// Twelve events: DOWN at step 0, MOVEs at steps 1 to 10 each dx / 10 further and ms
			// later, and UP at step 11 at the same point and time as the last MOVE.
			int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			int moved = Math.min(step, 10);
			activity.gallery.dispatchTouchEvent(
					MotionEvent.obtain(start, start + ms * moved, action, x + dx * moved / 10, y, 0));
		}
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (!looper.isIdle()) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			looper.runOneTask();
		}
	}

	int shown() {
		// Position 1000 is taken as today, so 1001 gives 1 (tomorrow) and 999 gives -1.
		return activity.gallery.getSelectedItemPosition() - 1000;
	}

	@Test
	public void todayShowsItsDateWeekAndOnlyTheAddButton() {
		assertPage(0, R.id.single_plus);
	}

	@Test
	public void swipesShowTheNextAndEarlierDaysAndAddToTheDayShown() {
		// a slow drag moves no day; each quick swipe moves one, and the add button takes the day shown
		swipe(-100, 300);
		assertPage(0, R.id.single_plus);
		swipe(-200, 16);
		assertPage(1, R.id.single_today);
		swipe(200, 16);
		assertPage(0, R.id.single_plus);
		swipe(200, 16);
		assertPage(-1, R.id.before_today, R.id.before_plus);
		// Swiping back and then forward returns to the same day, -1.
		swipe(200, 16);
		swipe(-200, 16);
		assertPage(-1, R.id.before_today, R.id.before_plus);
		click(activity, R.id.before_plus);
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(day(-1).getTime()),
				shadowOf(activity).getNextStartedActivity().getStringExtra("time"));
	}

	@Test
	public void weekButtonCountsFromTheDaySwipedTo() {
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so 1 minus it is the offset of this week's
		// Sunday. On a Wednesday it is -3, and the loop swipes back until a day of last week
		// shows.
		int thisWeek = 1 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		for (int swipes = 0; swipes < 8 && shown() >= thisWeek; swipes++) {
			swipe(200, 16);
		}
		assertTrue(shown() < thisWeek);
		// For a shown day, shown + 1 - its DAY_OF_WEEK is its Sunday, and + 8 is the Monday after.
		// From a Wednesday, shown -4 is a Saturday (7), giving -4 + 1 - 7 + 8 = -2, this week's
		// Monday.
		int next = shown() + 1 - day(shown()).get(Calendar.DAY_OF_WEEK) + 8;
		click(activity, R.id.weekRight);
		// this week's Monday: before today, today, or tomorrow when today is Sunday
		assertPage(next, next < 0 ? new int[] { R.id.before_today, R.id.before_plus }
				: new int[] { next == 0 ? R.id.single_plus : R.id.single_today });
	}

	@Test
	public void weekButtonsMoveToTheSecondDayOfTheNextOrLastWeekAndTodayComesBack() {
		int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		click(activity, R.id.weekRight);
		// From today, 8 + 1 - DAY_OF_WEEK is next week's Monday: 5 on a Wednesday.
		assertPage(8 + 1 - dayOfWeek, R.id.single_today);
		click(activity, R.id.single_today);
		assertPage(0, R.id.single_plus);
		// after today the week buttons count from today again
		click(activity, R.id.weekLeft);
		// Counting from today again, -6 + 1 - DAY_OF_WEEK is last week's Monday, -9 on a
		// Wednesday; a second press moves a further 7 days back.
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
		// Both the down and the up of the back key are sent, as a real press delivers them.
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
