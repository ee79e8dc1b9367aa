/*
 * Tests the saved entries end to end. Rows are written straight through DataBase.onInsert with two
 * small pictures in Foodish. The calendar page, the edit screen InputRatingActivity, deletion and
 * the weekly chart are then checked against them. face reads which drawable resource an ImageView
 * was created from, and draw renders a chart's content onto an offscreen 480 x 800 canvas so the
 * drawn circles can be inspected.
 */
package com.dorlevel.foodish.food;

import static com.dorlevel.foodish.Screens.click;
import static com.dorlevel.foodish.Screens.idle;
import static com.dorlevel.foodish.Screens.next;
import static com.dorlevel.foodish.Screens.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.data.DataBase;
import com.dorlevel.foodish.data.Food;
import com.dorlevel.foodish.data.foodlist;
import com.dorlevel.foodish.photo.CanvasActivity;
import com.dorlevel.foodish.photo.Other;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntriesTest {
	DataBase db;
	/**
	 * Formatted as yyyyMMdd, the same day string that the rows' time field holds and onQuery
	 * takes.
	 */
	String today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
	File rice, soup;

	@Before
	public void rows() throws Exception {
		db = new DataBase(RuntimeEnvironment.getApplication());
		rice = picture("Foodish/rice.jpg", 40, 0xFFFFFF);
		soup = picture("Foodish/soup.jpg", 40, 0xC62828);
	}

	void save(String name, File file, String feel, String day) {
		foodlist row = new foodlist();
		row.setName(name);
		row.setDir(file.getPath());
		row.setFeel(feel);
		row.setTime(day);
		db.onInsert(row);
	}

	static int face(View entry, int id) {
		// Comparing resource ids lets the tests check which picture a feeling or a missing file
		// maps to without reading pixels.
		return shadowOf(((ImageView) entry.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static ShadowCanvas draw(Activity chart) {
		View content = ((ViewGroup) chart.findViewById(android.R.id.content)).getChildAt(0);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		content.draw(canvas);
		return shadowOf(canvas);
	}

	View page(CalendarDateActivity calendar) {
		return calendar.gallery.getSelectedView();
	}

	@Test
	public void aDaysRowsAlternateLeftAndRightAndATappedOneOpensFilledIn() {
		save("米饭", rice, "general", today);
		save("汤", soup, "happy", today);
		// This row's file was never written, so its entry shows the aaaa drawable in place of a
		// picture.
		save("面包", new File(rice.getParent(), "gone.jpg"), "bad", today);
		CalendarDateActivity calendar = Robolectric.setupActivity(CalendarDateActivity.class);
		idle();
		ViewGroup left = (ViewGroup) page(calendar).findViewById(R.id.left);
		ViewGroup right = (ViewGroup) page(calendar).findViewById(R.id.right);
		// Rows alternate by insertion order: the first and third go left and the second goes
		// right, so left holds two and right one.
		assertEquals(2, left.getChildCount());
		assertEquals(1, right.getChildCount());
		View first = left.getChildAt(0);
		assertEquals("米饭", ((TextView) first.findViewById(R.id.gallery_name)).getText().toString());
		// Each feeling word maps to a face: general to bbh, happy to ddh and bad to aah.
		assertEquals(R.drawable.bbh, face(first, R.id.gallery_feel));
		assertEquals("汤", ((TextView) right.getChildAt(0).findViewById(R.id.gallery_name)).getText().toString());
		assertEquals(R.drawable.ddh, face(right.getChildAt(0), R.id.gallery_feel));
		assertEquals(R.drawable.aaaa, face(left.getChildAt(1), R.id.gallery_show));
		assertEquals(R.drawable.aah, face(left.getChildAt(1), R.id.gallery_feel));

		right.getChildAt(0).findViewById(R.id.gallery_show).performClick();
		InputRatingActivity edit = next(calendar, InputRatingActivity.class);
		assertEquals("汤", ((EditText) edit.findViewById(R.id.etother)).getText().toString());
		// happy is the feeling whose button is bt4other, so the opened screen shows the row's
		// values, with delete shown and save hidden.
		assertTrue(((RadioButton) edit.findViewById(R.id.bt4other)).isChecked());
		assertEquals(View.VISIBLE, edit.findViewById(R.id.other_delete).getVisibility());
		assertEquals(View.GONE, edit.findViewById(R.id.button_saveother).getVisibility());
	}

	InputRatingActivity edit(String day) {
		Food row = ((List<Food>) db.onQuery(day)).get(0);
		// These are the extras the edit screen reads for an existing row, taken from the first row
		// of that day.
		Intent intent = new Intent().putExtra("sdir", row.getsDir()).putExtra("sfeel", row.getcFeel())
				.putExtra("stime", row.getSTime()).putExtra("id", row.getFood_id()).putExtra("sname", row.getsName());
		return Robolectric.buildActivity(InputRatingActivity.class, intent).setup().get();
	}

	@Test
	public void anEditSavedUpdatesTheRowAndRevertBringsTheOldValuesBack() {
		save("米饭", rice, "general", "20261207");
		InputRatingActivity edit = edit("20261207");
		EditText name = (EditText) edit.findViewById(R.id.etother);
		name.setText("炒饭");
		((RadioButton) edit.findViewById(R.id.bt1other)).setChecked(true);
		// After a change, the revert button shows in place of other_back; pressing it restores 米饭
		// and general's button bt2other and hides save again.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.button_deleteother).getVisibility());
		assertEquals(View.GONE, edit.findViewById(R.id.other_back).getVisibility());
		click(edit, R.id.button_deleteother);
		assertEquals("米饭", name.getText().toString());
		assertTrue(((RadioButton) edit.findViewById(R.id.bt2other)).isChecked());
		assertEquals(View.GONE, edit.findViewById(R.id.button_saveother).getVisibility());

		name.setText("炒饭");
		((RadioButton) edit.findViewById(R.id.bt3other)).setChecked(true);
		click(edit, R.id.button_saveother);
		assertEquals(edit.getString(R.string.save_suc), ShadowToast.getTextOfLatestToast());
		Food row = ((List<Food>) db.onQuery("20261207")).get(0);
		assertEquals("炒饭", row.getsName());
		// bt3other is stored as the word satisfied, and the picture path is left as it was.
		assertEquals("satisfied", row.getcFeel());
		assertEquals(rice.getPath(), row.getsDir());
	}

	@Test
	public void deleteRemovesTheRowsWithThatPictureAndTheFile() {
		save("米饭", rice, "general", "20261208");
		// The same picture on another day: deletion goes by picture path, so this row goes too,
		// while soup's row on the first day stays.
		save("米饭", rice, "happy", "20261209");
		save("汤", soup, "happy", "20261208");
		InputRatingActivity edit = edit("20261208");
		click(edit, R.id.other_delete);
		assertFalse(rice.exists());
		assertEquals(1, db.onQuery("20261208").size());
		assertEquals(0, db.onQuery("20261209").size());
		// After deleting, the screen starts the calendar; next fails the test otherwise.
		next(edit, CalendarDateActivity.class);
	}

	@Test
	public void chartAveragesTheShownWeeksFeelingsPerDaySundayFirst() {
		Calendar monday = Calendar.getInstance();
		monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		String day = new SimpleDateFormat("yyyyMMdd").format(monday.getTime());
		save("汤", soup, "happy", day);
		save("米饭", rice, "bad", day);
		CalendarDateActivity calendar = Robolectric.setupActivity(CalendarDateActivity.class);
		idle();
		click(calendar, R.id.button_table);
		CanvasActivity chart = next(calendar, CanvasActivity.class);
		// The integer division happens before widening. With tolerance 0 the chart must give
		// exactly these values: Sunday at index 0, one fifth for a day with no rows, and 2.5
		// fifths for Monday's happy and bad.
		double fifth = calendar.getWindowManager().getDefaultDisplay().getHeight() / 5;
		assertArrayEquals(new double[] { fifth, 2.5 * fifth, fifth, fifth, fifth, fifth, fifth },
				chart.getIntent().getDoubleArrayExtra("list"), 0);
		ShadowCanvas canvas = draw(chart);
		// the last value's circle, drawn before the close button's, sits on Saturday's column
		assertEquals(chart.getWindowManager().getDefaultDisplay().getWidth() * 7 / 8f,
				canvas.getDrawnCircle(canvas.getCirclePaintHistoryCount() - 2).centerX, 0);
	}

	@Test
	public void otherIsTheChartWithNoValues() {
		// Passes as long as drawing with no values throws nothing.
		draw(Robolectric.setupActivity(Other.class));
	}
}
