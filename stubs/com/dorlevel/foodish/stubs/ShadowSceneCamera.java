/*
 * Stand-in for the device's camera, which is not rebuilt here. A Robolectric shadow of
 * android.hardware.Camera (registered in robolectric.properties) that, when a picture is taken,
 * hands the JPEG callback the bytes of the picture file that the caller names: the scene before
 * the lens. Robolectric's own ShadowCamera hands it an empty array.
 */
package com.dorlevel.foodish.stubs;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@Implements(Camera.class)
public class ShadowSceneCamera extends ShadowCamera {
	private static File scene;

	@RealObject
	private Camera camera;

	/** Names the picture file that the lens sees. */
	public static void setScene(File file) {
		scene = file;
	}

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		super.takePicture(shutter, raw, null);
		if (jpeg != null) {
			try {
				jpeg.onPictureTaken(Files.readAllBytes(scene.toPath()), camera);
			} catch (IOException e) {
				throw new IllegalStateException("no scene before the lens: " + scene, e);
			}
		}
	}
}
