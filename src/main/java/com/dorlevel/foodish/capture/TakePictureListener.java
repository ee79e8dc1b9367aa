/*
 * Callback through which a finished capture hands its bitmap to the receiver.
 */
package com.dorlevel.foodish.capture;

import android.graphics.Bitmap;

public interface TakePictureListener {
	void takePictureCompleted(Bitmap bitmap);
}
