/*
 * Draws a static weekly chart frame with no data: a gray axis and grid, red English day labels,
 * face icons beside the grid lines and a circled X in the top-left. As with its sibling screen,
 * onCreate sets the view and stores the screen size, and the view's constructor creates the shared
 * Paint that onDraw recolors between steps.
 */
package com.dorlevel.foodish.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import com.dorlevel.foodish.R;

public class Other extends Activity {
	Paint paint = null;
	/**
	 * Screen size in pixels from onCreate; onDraw places every shape as a fraction of these.
	 */
	int width, height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 建立畫布view與設定為主要view
		setContentView(new CanvasView(this));
		Display d = getWindowManager().getDefaultDisplay();
		height = d.getHeight();
		width = d.getWidth();

	}

	private class CanvasView extends View {
		public CanvasView(Context context) {
			super(context);
			paint = new Paint();
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// 設定畫筆
			paint.setColor(Color.GRAY);
			paint.setStrokeWidth(3);
			canvas.drawColor(Color.WHITE);
			// 畫出y軸
			canvas.drawLine(10, height * 1 / 10, 10, (height * 4 / 5), paint);
			canvas.drawLine(0, height * 4 / 5, 10, (height * 4 / 5), paint);
			int i;
			for (i = 1; i < 5; i++) {

				// Grid lines at 1/5 to 4/5 of the height from x=30; height 800 gives y=160, 320,
				// 480, 640.
				canvas.drawLine(30, height * i / 5, width, (height * i / 5),
						paint);
			}
			// 畫出keyline
			for (i = 1; i < 8; i++) {
				// Ticks at width*i/8 for i=1..7, 10 px tall below the baseline.
				canvas.drawLine(width * i / 8, height * 4 / 5, width * i / 8,
						(height * 4 / 5) + 10, paint);

			}
			paint.setTextSize(15);
			paint.setColor(Color.RED);
			// Labels start 10 px left of their tick and 25 px below the baseline.
			canvas.drawText("Mon", width * 1 / 8 - 10, height * 4 / 5 + 25,
					paint);
			canvas.drawText("Tue", width * 2 / 8 - 10, height * 4 / 5 + 25,
					paint);
			canvas.drawText("Wed", width * 3 / 8 - 10, height * 4 / 5 + 25,
					paint);
			canvas.drawText("Tur", width * 4 / 8 - 10, height * 4 / 5 + 25,
					paint);
			canvas.drawText("Fri", width * 5 / 8 - 10, height * 4 / 5 + 25,
					paint);
			canvas.drawText("Sat", width * 6 / 8 - 10, height * 4 / 5 + 25,
					paint);
			canvas.drawText("Sun", width * 7 / 8 - 10, height * 4 / 5 + 25,
					paint);

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.feeling);
			// Icons sit at x=11, 10 px above the baseline and each grid line.
			canvas.drawBitmap(bitmap, 11, height * 4 / 5 - 10, paint);
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.f1);
			canvas.drawBitmap(bitmap, 11, height * 3 / 5 - 10, paint);
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.f2);
			canvas.drawBitmap(bitmap, 11, height * 2 / 5 - 10, paint);
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.f3);
			canvas.drawBitmap(bitmap, 11, height * 1 / 5 - 10, paint);
			paint.setColor(Color.GRAY);
			paint.setStrokeWidth(4);
			// Circle of radius 15 at 1/12 width and 1/18 height; the two lines below draw an X
			// from 1/16 width, 12 px wide and 14 px tall.
			canvas.drawCircle(width * 1 / 12, height * 1 / 18, 15, paint);
			paint.setColor(Color.WHITE);
			canvas.drawLine(width * 1 / 16, height * 1 / 18 + 7, width * 1 / 16
					+ 12, height * 1 / 18 - 7, paint);
			canvas.drawLine(width * 1 / 16 + 12, height * 1 / 18 + 7, width * 1
					/ 16, height * 1 / 18 - 7, paint);
		}
	}
}
