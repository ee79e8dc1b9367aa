/*
 * Shows the camera preview on this surface and takes pictures from it. surfaceCreated opens the
 * camera and starts the preview, and surfaceDestroyed stops and releases it. takaPicture and reset
 * use the camera field that these two callbacks set, so they work only between surface creation
 * and destruction. takaPicture hands the listener the JPEG decoded to a Bitmap, and reset restarts
 * the preview after a shot.
 */
package com.dorlevel.foodish.capture;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 拍照预览用SurfaceView(表面建立时打开相机预览，销毁时释放相机)
 */
public class CameraSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {
	private Camera camera;

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/**
	 * 拍照，把JPEG解码成图片交给listener
	 */
	public void takaPicture(final TakePictureListener listener) {
		camera.takePicture(null, null, new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera camera) {
				listener.takePictureCompleted(BitmapFactory.decodeByteArray(
						data, 0, data.length));
			}
		});
	}

	/**
	 * 重照时重新开始预览
	 */
	public void reset() {
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.stopPreview();
		camera.release();
		camera = null;
	}
}
