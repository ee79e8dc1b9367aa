/*
 * Draws a transparent overlay above the camera preview that marks the square capture frame.
 * Translucent grey bands cover the side margins, and a green outline surrounds the centred square
 * whose side equals the screen height. The margin is computed from display metrics the same way as
 * in CaptureActivity, so the frame matches the crop area. Drawing happens only in surfaceChanged.
 */
package com.dorlevel.foodish.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 拍照显示用SurfaceView(画框线用)
 */
public class CaptureSurface extends SurfaceView implements
		SurfaceHolder.Callback {
	private SurfaceHolder holder;
	private Paint paint = new Paint();
	private float width = 0;// 屏幕宽
	private float height = 0;// 屏幕高
	private float free = 0;// 空余宽度

	public CaptureSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Placing the surface on top keeps the frame visible over the camera preview beneath it.
		setZOrderOnTop(true);
		holder = this.getHolder();
		// 设置surfaceview的背景为透明色
		holder.setFormat(PixelFormat.TRANSPARENT);
		holder.addCallback(this);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;// 屏幕宽
		height = metrics.heightPixels;// 屏幕高
		free = Math.abs(width - height) / 2;// 空余宽度
		Log.v("surface", "x:" + width + " y:" + height);
	}

	/**
	 * 画底色和边框
	 */
	private void drawView() {
		Canvas canvas = holder.lockCanvas();
		// 擦屏
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		paint.setColor(Color.GRAY);
		paint.setAlpha(150);
		// For 1280x720, the grey bands cover x 0..280 and 1000..1280.
		canvas.drawRect(new RectF(0, 0, free, height), paint);
		canvas.drawRect(new RectF(free + height, 0, width, height), paint);
		paint.setColor(Color.GREEN);
		paint.setAlpha(150);
		paint.setStrokeWidth(3);
		canvas.drawLine(free, 0, free + height, 0, paint);
		canvas.drawLine(free, height, free + height, height, paint);
		canvas.drawLine(free, 0, free, height, paint);
		canvas.drawLine(free + height, 0, free + height, height, paint);
		holder.unlockCanvasAndPost(canvas);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Each size or format change redraws the frame; creating the surface draws nothing.
		drawView();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
