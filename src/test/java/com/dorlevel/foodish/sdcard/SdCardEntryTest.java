/*
 * Tests entries whose picture comes from the SD card: the file list of SdCardActivity, the crop
 * screen PhotImage, the entry form DInputRatingActivity, and the row each leaves in DataBase. One
 * test walks the whole path from the calendar's add button to a saved row. The others either open
 * the form straight on a picture through form or open the list, and check the validation toast,
 * deletion and folder browsing.
 */
package com.dorlevel.foodish.sdcard;

import static com.dorlevel.foodish.Screens.click;
import static com.dorlevel.foodish.Screens.idle;
import static com.dorlevel.foodish.Screens.near;
import static com.dorlevel.foodish.Screens.next;
import static com.dorlevel.foodish.Screens.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.data.DataBase;
import com.dorlevel.foodish.data.Food;
import com.dorlevel.foodish.food.CalendarDateActivity;
import com.dorlevel.foodish.food.DInputRatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SdCardEntryTest {
	static final int GREEN = 0x2E7D32;

	/**
	 * Types the name and checks one feeling button; the save click is left to the caller.
	 */
	static void fill(DInputRatingActivity form, String name, int feeling) {
		((EditText) form.findViewById(R.id.et)).setText(name);
		((RadioButton) form.findViewById(feeling)).setChecked(true);
	}

	static void pick(SdCardActivity list, String name) {
		// Clicks the row at the name's index in listItem, the list the adapter shows; a name not
		// in that list gives index -1.
		list.listView.performItemClick(null, list.listItem.indexOf(name), 0);
		idle();
	}

	List<Food> rows(String day) {
		return new DataBase(RuntimeEnvironment.getApplication()).onQuery(day);
	}

	@Test
	public void addButtonToSavedEntryWithAPictureFromTheSdCard() throws Exception {
		picture("meal.png", 1000, GREEN);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		CalendarDateActivity calendar = Robolectric.setupActivity(CalendarDateActivity.class);
		idle();
		click(calendar, R.id.single_plus);
		DInputRatingActivity form = next(calendar, DInputRatingActivity.class);
		click(form, R.id.show);
		// The negative button of the picture dialog leads to the SD card list; the positive one
		// opens the camera.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		SdCardActivity list = next(form, SdCardActivity.class);
		pick(list, "meal.png");
		// the 1000 px picture's preview is decoded sampled down
		ImageView preview = (ImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()
				.findViewById(R.id.dialog_image);
		assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() < 1000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		PhotImage crop = next(list, PhotImage.class);
		click(crop, R.id.savebutton);
		form = next(crop, DInputRatingActivity.class);

		File[] saved = new File(Environment.getExternalStorageDirectory(), "Foodish").listFiles();
		assertEquals(1, saved.length);
		// The crop is saved as a new .jpg in Foodish, and it is the only file there.
		assertTrue(saved[0].getName().endsWith(".jpg"));
		BufferedImage jpeg = ImageIO.read(saved[0]);
		// Both opposite corners are checked against GREEN, so the saved area lies inside the green
		// picture.
		assertTrue(near(jpeg.getRGB(0, 0), GREEN));
		assertTrue(near(jpeg.getRGB(jpeg.getWidth() - 1, jpeg.getHeight() - 1), GREEN));

		fill(form, "牛肉面", R.id.bt4);
		click(form, R.id.button_save);
		List<Food> rows = rows(today);
		assertEquals(1, rows.size());
		assertEquals(saved[0].getPath(), rows.get(0).getsDir());
		assertEquals("牛肉面", rows.get(0).getsName());
		// bt4 is stored as the word happy, and the row's day is today's date string from the
		// calendar page.
		assertEquals("happy", rows.get(0).getcFeel());
		assertEquals(today, rows.get(0).getSTime());
	}

	DInputRatingActivity form(File picture, String day) {
		Intent intent = new Intent().putExtra("filepath", picture.getPath()).putExtra("time", day);
		return Robolectric.buildActivity(DInputRatingActivity.class, intent).setup().get();
	}

	@Test
	public void aMissingFieldToastsAndWritesNoRow() throws Exception {
		// The name is left empty while a feeling is chosen, so only the name is missing.
		DInputRatingActivity form = form(picture("Foodish/1.jpg", 50, GREEN), "20261201");
		((RadioButton) form.findViewById(R.id.bt2)).setChecked(true);
		click(form, R.id.button_save);
		assertEquals(form.getString(R.string.data_not_perfect), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows("20261201").size());
	}

	@Test
	public void deleteAfterSaveRemovesTheRowAndThePicture() throws Exception {
		File file = picture("Foodish/2.jpg", 50, GREEN);
		DInputRatingActivity form = form(file, "20261202");
		fill(form, "饺子", R.id.bt1);
		click(form, R.id.button_save);
		assertEquals(1, rows("20261202").size());
		// Once the row is saved, the save button is hidden and delete acts on the row just
		// written.
		assertEquals(View.GONE, form.findViewById(R.id.button_save).getVisibility());
		click(form, R.id.button_delete);
		assertEquals(0, rows("20261202").size());
		// Delete removes the picture file along with the row, then starts the calendar.
		assertFalse(file.exists());
		next(form, CalendarDateActivity.class);
	}

	@Test
	public void listOpensAFolderGoesBackUpAndRefusesWhatIsNoPicture() throws Exception {
		picture("Foodish/3.jpg", 50, GREEN);
		new File(Environment.getExternalStorageDirectory(), "Foodish/note.txt").createNewFile();
		SdCardActivity list = Robolectric.setupActivity(SdCardActivity.class);
		pick(list, "Foodish");
		// Foodish holds 3.jpg and note.txt, and an opened folder lists the back entry first,
		// giving 3 items.
		assertEquals(3, list.listItem.size());
		assertEquals("返回上一级目录", list.listItem.get(0));
		assertEquals(list.listItem.size(), list.listView.getAdapter().getCount());
		pick(list, "note.txt");
		// A file that is not a picture is refused with this toast, and the list stays in the
		// folder.
		assertEquals("不是图片类型的文件", ShadowToast.getTextOfLatestToast());
		pick(list, "返回上一级目录");
		assertTrue(list.listItem.contains("Foodish"));
		// Back at the top, the folder is listed again and no back entry is offered.
		assertFalse(list.listItem.contains("返回上一级目录"));
		// a folder that can't be read, whose listFiles gives null, adds nothing
		int shown = list.listItem.size();
		list.show(new File("unreadable") {
			@Override
			public File[] listFiles() {
				return null;
			}
		});
		assertEquals(shown, list.listItem.size());
	}
}
