/*
 * Test helpers: runs the main looper, clicks a view, follows a screen to the next one it starts,
 * and puts a picture of one colour on a mounted external storage.
 */
package com.dorlevel.foodish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Screens {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The activity that from started last, checked to be of that class, created and resumed. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** A size x size PNG of one colour, written to the external storage, which is mounted. */
	public static File picture(String path, int size, int rgb) throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Whether a pixel is within a JPEG's error of the colour. */
	public static boolean near(int pixel, int rgb) {
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((pixel >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 8) {
				return false;
			}
		}
		return true;
	}
}
