/*
 * Drives the camera screen under Robolectric with a 1000 px orange scene before the lens, so every
 * shot yields a known picture. Tests build CaptureActivity through open, which also fires the
 * preview surface's creation. They then press shutter, reshutter and save and check the shown
 * picture, the result intent and the JPEG files in the Foodish folder. One test starts from the
 * entry form and carries the result back into a saved row.
 */
package com.dorlevel.foodish.capture;

import static com.dorlevel.foodish.Screens.click;
import static com.dorlevel.foodish.Screens.idle;
import static com.dorlevel.foodish.Screens.near;
import static com.dorlevel.foodish.Screens.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.data.DataBase;
import com.dorlevel.foodish.data.Food;
import com.dorlevel.foodish.food.DInputRatingActivity;
import com.dorlevel.foodish.stubs.ShadowSceneCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	static final int ORANGE = 0xE65100;
	CaptureActivity capture;
	File folder;

	@Before
	public void lens() throws Exception {
		// Every shot in these tests decodes this orange square, so a saved JPEG's pixels can be
		// compared against ORANGE within near's tolerance.
		ShadowSceneCamera.setScene(picture("scene.png", 1000, ORANGE));
		folder = new File(Environment.getExternalStorageDirectory(), "Foodish");
	}

	void open(Intent intent) {
		capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		SurfaceView camera = (SurfaceView) capture.findViewById(R.id.cameraSurfaceView);
		// The surface callbacks are called here by hand, so whatever view registered for them,
		// such as CameraSurfaceView opening the camera, runs before the shutter is pressed.
		for (SurfaceHolder.Callback callback : shadowOf(camera).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(camera.getHolder());
		}
	}

	@Test
	public void cameraButtonToPictureBackInTheForm() throws Exception {
		DInputRatingActivity form = Robolectric.buildActivity(DInputRatingActivity.class,
				new Intent().putExtra("time", "20261203")).setup().get();
		click(form, R.id.show);
		// The dialog's positive button is the camera path; the negative one leads to the SD card
		// list instead, as SdCardEntryTest shows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
		open(started);
		click(capture, R.id.shutter);
		assertEquals(View.VISIBLE, capture.findViewById(R.id.img).getVisibility());
		click(capture, R.id.save);
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		Intent result = shadowOf(capture).getResultIntent();
		assertEquals("20261203", result.getStringExtra("time"));
		// Exactly one file in Foodish shows that save wrote a single JPEG, and its path is what
		// the result carries back as filepath.
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertEquals(saved[0].getPath(), result.getStringExtra("filepath"));
		BufferedImage jpeg = ImageIO.read(saved[0]);
		assertTrue(near(jpeg.getRGB(jpeg.getWidth() / 2, jpeg.getHeight() / 2), ORANGE));

		// Hands the capture result to the form as if the camera screen had returned, so saving the
		// form stores the picture's path in the day's row.
		shadowOf(form).receiveResult(started, Activity.RESULT_OK, result);
		((EditText) form.findViewById(R.id.et)).setText("包子");
		((RadioButton) form.findViewById(R.id.bt3)).setChecked(true);
		click(form, R.id.button_save);
		List<Food> rows = new DataBase(form).onQuery("20261203");
		assertEquals(saved[0].getPath(), rows.get(0).getsDir());
	}

	@Test
	public void reshutterHidesThePicture() {
		open(new Intent().putExtra("time", "20261203"));
		click(capture, R.id.shutter);
		click(capture, R.id.reshutter);
		assertEquals(View.GONE, capture.findViewById(R.id.img).getVisibility());
	}

	@Test
	public void saveBeforeAnyPictureStaysOnTheCamera() {
		open(new Intent().putExtra("time", "20261203"));
		click(capture, R.id.save);
		assertFalse(capture.isFinishing());
		assertNull(shadowOf(capture).getResultIntent());
	}

	@Test
	public void aPictureMovedOutsideTheFrameIsRefused() {
		open(new Intent().putExtra("time", "20261203"));
		click(capture, R.id.shutter);
		View img = capture.findViewById(R.id.img);
		long now = SystemClock.uptimeMillis();
		// Dragging the picture from x 0 to x 3000 moves it well beyond the frame, so save must
		// refuse it with the outside toast and write no file and no result.
		img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 3000, 0, 0));
		img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 3000, 0, 0));
		click(capture, R.id.save);
		assertEquals(capture.getString(R.string.outside), ShadowToast.getTextOfLatestToast());
		assertEquals(0, folder.listFiles().length);
		assertNull(shadowOf(capture).getResultIntent());
	}
}
