/*
 * Draws a full-screen weekly mood chart on a custom view. onCreate installs the inner view and
 * stores the screen size in fields that onDraw reads, and the view's constructor creates the Paint
 * that every drawing step reuses and recolors. onDraw paints the axis, grid, day labels, a blue
 * polyline of the intent's "list" values, a green average line with a labelled box, face icons
 * beside the grid lines and a circled X in the top-left.
 */
package com.dorlevel.foodish.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import com.dorlevel.foodish.R;

public class CanvasActivity extends Activity {
	Paint paint = null;
	/**
	 * Screen size in pixels, filled in onCreate; every coordinate in onDraw is a fraction of
	 * these, so the chart scales with the display.
	 */
	int width,height;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);      
		// 建立畫布view與設定為主要view
		setContentView(new CanvasView(this));
		Display d = getWindowManager().getDefaultDisplay();
		height=d.getHeight();
		width=d.getWidth();
		
	}
	private class CanvasView extends View {
		public CanvasView(Context context) {
			super(context);
			paint = new Paint();
		}
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			//設定畫筆
			paint.setColor(Color.GRAY);
			paint.setStrokeWidth(3);
			canvas.drawColor(Color.WHITE);
			//畫出y軸
			canvas.drawLine(10, height*1/10, 10, (height*4/5), paint); 
			canvas.drawLine(0, height*4/5, 10, (height*4/5), paint);
			int i;
			for(i=1;i<5;i++)
			{
				
				// Grid lines at 1/5 to 4/5 of the height, starting at x=30; with height 800 they
				// fall at y=160, 320, 480 and 640.
				canvas.drawLine(30, height*i/5, width, (height*i/5), paint);    
			}
			//畫出keyline
			for(i=1;i<8;i++)
			{
				// Seven day ticks at width*i/8, each 10 px below the baseline; with width 480 they
				// sit at x=60, 120 … 420.
				canvas.drawLine( width*i/8, height*4/5, width*i/8,(height*4/5)+10, paint);
				                        
			}
			paint.setTextSize(10);  
			// Overrides the gray set earlier, giving the labels a semi-transparent orange.
			paint.setARGB(190, 231, 179, 37);
		    canvas.drawText("星期日 ", width*1/8-10, height*4/5+25, paint);
			canvas.drawText("星期一", width*2/8-10, height*4/5+25, paint);
			canvas.drawText("星期二", width*3/8-10, height*4/5+25, paint);
			canvas.drawText("星期三", width*4/8-10, height*4/5+25, paint);
			canvas.drawText("星期四", width*5/8-10, height*4/5+25, paint);
			canvas.drawText("星期五", width*6/8-10, height*4/5+25, paint);
			canvas.drawText("星期六", width*7/8-10, height*4/5+25, paint);
			//從intent取得情緒值,直接當作y軸座標
			double[] list = getIntent().getDoubleArrayExtra("list");
			double avg=0;
			i=0;
			//判斷情緒值有幾個
			if(list.length>1)
			{
				// Point i goes at tick i+1, joined by a line to point i+1. With three values and
				// width 480, circles are drawn at x=60 and 120 and lines run 60→120→180; the loop
				// leaves i at 2.
				for(i=0;i<list.length-1;i++)
				{
					avg=avg+list[i];
				paint.setColor(Color.BLUE);
				paint.setStrokeWidth(10);
				canvas.drawCircle((float)width*(i+1)/8f, (float) list[i],5, paint);
				paint.setStrokeWidth(3);
				canvas.drawLine((float)width*(i+1)/8f, (float)list[i], (float)width*(i+1+1)/8f, (float)list[i+1], paint);
				
				
				}
				//迴圈沒有加到最後一個值
				avg=avg+list[list.length-1];
			}
			else
			{
				avg=list[0];
				paint.setColor(Color.BLUE);
				paint.setStrokeWidth(10);
				canvas.drawCircle(width*1f/8, (float) list[0],5, paint);
				paint.setStrokeWidth(3);
			}
			//畫出結尾的圈圈
			paint.setStrokeWidth(10);
			// Here i is list.length-1 after the loop, or 0 in the single-value case, so this
			// circle lands on the last point's tick.
			canvas.drawCircle((float)width*(i+1)/8f,(float)list[list.length-1], 5, paint);
			// Mean of all values, e.g. {300, 400, 500} gives 400.
			avg=avg/list.length;
			//畫出平均線與平均方塊及字體
			paint.setColor(Color.GREEN);
			paint.setStrokeWidth(2);
			canvas.drawLine(0, (float)avg, width, (float)avg, paint);
			// A 60×20 box whose bottom edge sits on the average line, from 40 px left of the last
			// tick to 20 px right of it.
			Rect rect = new Rect(width*7/8-40, (int)(avg-20), width*7/8+20, (int)(avg));
			canvas.drawRect(rect, paint);
			paint.setTextSize(15);
			paint.setColor(Color.WHITE);
		    canvas.drawText("average", width*7/8-38, (int)avg-5, paint);

		    //匯入情緒圖片
	         Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.feeling);
	      	 // Icons at x=11, each placed 18 px above the baseline or a grid line.
	      	 canvas.drawBitmap(bitmap, 11, height*4/5-10-8, paint);
			 bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
     		 canvas.drawBitmap(bitmap, 11, height*3/5-10-8, paint);
			 bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f2);
		  	 canvas.drawBitmap(bitmap, 11, height*2/5-10-8, paint);
			 bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f3);
		  	 canvas.drawBitmap(bitmap,11, height*1/5-10-8, paint); 
			 //畫出關閉按鈕的X與圓圈
			 paint.setColor(Color.GRAY);
			 paint.setStrokeWidth(4);
			 // Close mark: a circle of radius 15 centred at 1/12 width and 1/18 height. The two
			 // lines below cross as an X spanning 12 px across and 14 px down, starting at 1/16
			 // width.
			 canvas.drawCircle(width*1/12, height*1/18, 15, paint);	
			 paint.setColor(Color.WHITE);
			 canvas.drawLine(width*1/16,height*1/18+7,width*1/16+12,height*1/18-7, paint);	
			 canvas.drawLine(width*1/16+12, height*1/18+7, width*1/16, height*1/18-7, paint);	
		}
	}
}
