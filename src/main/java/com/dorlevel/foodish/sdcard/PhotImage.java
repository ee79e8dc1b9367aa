/*
 * Lets the user pan and pinch-zoom a photo under a fixed square frame, then saves the part inside
 * the frame as a JPEG. onCreate decodes the photo named by the "filepath" extra into an ImageView.
 * A transparent SurfaceView on top draws the frame and greys out the sides. Each touch event
 * updates the image matrix and caches its translation. saveImage combines that matrix and
 * translation with the frame rectangle to crop, writes the file into the folder set up by
 * createFolder, and passes the new path plus the incoming "time" extra to DInputRatingActivity.
 */
package com.dorlevel.foodish.sdcard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.food.DInputRatingActivity;

import java.io.File;
import java.io.FileOutputStream;

public class PhotImage extends Activity implements OnTouchListener,
		OnClickListener
{

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int imgwidth, imgheight;
	/**
	 * Static, so the gesture state is shared by every instance of this activity.
	 */
	private static int mode = NONE;
	private Matrix matrix = new Matrix();
	private Matrix saveMatrix = new Matrix();
	/**
	 * free is the width of each grey band beside the square frame, whose side equals the screen
	 * height.
	 */
	private float width = 0, height = 0, free = 0;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * offsetX and offsetY hold the image's on-screen translation after the last touch; saveImage
	 * reads them to place the transformed bitmap on screen.
	 */
	private float oldDist = 1f, offsetX = 0, offsetY = 0;
	private float[] values = new float[9];
	private ImageView imageview;
	private SurfaceView surfaceview;
	private Display display;
	private Bitmap photo;
	private Button btsave, btload;
	private DisplayMetrics metrics;
	String time;
	private String folderpath;
	File file = null;
	private double number=0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.main);
		display = getWindowManager().getDefaultDisplay();
		surfaceview = (SurfaceView) this.findViewById(R.id.surfaceview);
		btsave = (Button) this.findViewById(R.id.savebutton);
		imageview = (ImageView) this.findViewById(R.id.imageview);
		imageview.setImageMatrix(matrix);

		Bundle bundle = this.getIntent().getExtras();
		String filepath = bundle.getString("filepath");
		time = bundle.getString("time");
		if (filepath != null)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a reduced size to save memory; saveImage crops from this reduced bitmap,
			// not from the file.
			options.inSampleSize = 5;
			photo = BitmapFactory.decodeFile(filepath, options);
			imageview.setImageBitmap(photo);
		}

		imageview.setOnTouchListener(this);
		btsave.setOnClickListener(this);

		surfaceview.setFocusable(true);
		surfaceview.setZOrderOnTop(true);
		surfaceview.getHolder().setFormat(PixelFormat.TRANSPARENT);
		// The frame is drawn once, when the surface is created; surfaceChanged does not redraw it.
		surfaceview.getHolder().addCallback(new SurfaceImage());

		metrics = this.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		// In landscape at 1280x720, free = (1280-720)/2 = 280, so the frame spans x = 280..1000
		// and is 720 pixels on each side.
		free = Math.abs(width - height) / 2;
		createFolder();
	}

	final class SurfaceImage implements Callback
	{
		@Override
		public void surfaceCreated(SurfaceHolder holder)
		{
			draw();
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder)
		{
		}
	}

	public void draw()
	{
		Canvas canvas = surfaceview.getHolder().lockCanvas();
		canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
		Paint paint = new Paint();
		paint.setColor(Color.GRAY);
		paint.setAlpha(150);
		// Grey bands cover the left strip 0..free and the right strip from free+height to the
		// screen edge.
		canvas.drawRect(new RectF(0, 0, free, height), paint);
		canvas.drawRect(new RectF(free + height, 0, width, height), paint);
		paint.setColor(Color.GREEN);
		paint.setAlpha(150);
		paint.setStrokeWidth(3);
		// These four lines outline the square frame that saveImage crops to.
		canvas.drawLine(free, 0, free + height, 0, paint);
		canvas.drawLine(free, height, free + height, height, paint);
		canvas.drawLine(free, 0, free, height, paint);
		canvas.drawLine(free + height, 0, free + height, height, paint);
		surfaceview.getHolder().unlockCanvasAndPost(canvas);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Masking drops the pointer index from the action, so a second finger arrives as
		// ACTION_POINTER_DOWN.
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			// Starting from the matrix the view currently holds keeps earlier pans and zooms when
			// a new gesture begins.
			matrix.set(imageview.getImageMatrix());
			saveMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// A spacing of 10 pixels or less is ignored, so two nearly coincident fingers cannot
			// give a huge scale from a tiny divisor.
			if (oldDist > 10f)
			{
				saveMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG)
			{
				// Resetting to the gesture's starting matrix before each move applies the total
				// offset since ACTION_DOWN, so moves do not compound.
				matrix.set(saveMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY()
						- start.y);
			}
			else if (mode == ZOOM)
			{
				float newDist = spacing(event);
				if (newDist > 10f)
				{
					matrix.set(saveMatrix);
					// The scale is relative to the gesture start: fingers moving from 100 to 150
					// pixels apart give 1.5, applied about their first midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		}
		// This runs for every event, so the translation cached below is always current when the
		// save button is pressed.
		imageview.setImageMatrix(matrix);
		imageview.getImageMatrix().getValues(values);
		offsetX = values[Matrix.MTRANS_X];
		offsetY = values[Matrix.MTRANS_Y];
		return true;
	}

	private void midPoint(PointF point, MotionEvent event)
	{
		// Uses only the first two pointers; both helpers assume at least two are down, which holds
		// in ZOOM mode.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);

	}

	private float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public void onClick(View v)
	{
		if (v == btsave)
		{
			saveImage();
		}
	}

	private void saveImage()
	{
		if (photo == null)
			return;
		imgwidth = photo.getWidth();
		imgheight = photo.getHeight();
		// Bakes the matrix's scale into a new bitmap; createBitmap sizes its output to the
		// transformed bounds, so the translation is tracked separately through offsetX and
		// offsetY.
		Bitmap bitmap = Bitmap.createBitmap(photo, 0, 0, imgwidth, imgheight,
				imageview.getImageMatrix(), true);
		imgwidth = bitmap.getScaledWidth(metrics);
		imgheight = bitmap.getScaledHeight(metrics);
		// r_base is the on-screen frame and r_image is where the transformed bitmap sits on
		// screen.
		RectF r_base = new RectF(free, 0, free + height, height);
		RectF r_image = new RectF(offsetX, offsetY, offsetX + imgwidth,
				offsetY + imgheight);
		// RectF.intersect shrinks r_base to the overlap when it returns true, so intersection
		// below just turns that overlap into integer bounds.
		if (r_base.intersect(r_image))
		{
			Rect rect = intersection(r_base, r_image);
			// Subtracting the offset turns screen coordinates into bitmap coordinates: with the
			// frame's left at 280 and offsetX at 100, the crop starts at x = 180.
			Bitmap b = Bitmap.createBitmap(bitmap, rect.left - (int) offsetX,
					rect.top - (int) offsetY, rect.width(), rect.height());
			
			long postion = System.currentTimeMillis();
			
			try
			{
				// The current time in milliseconds gives each saved crop its own file name inside
				// the Foodish folder.
				file = new File(folderpath + "/"+postion + ".jpg");
					
				try (FileOutputStream fos = new FileOutputStream(file))
				{
					b.compress(CompressFormat.JPEG, 100, fos);
					fos.flush();
				}
				if (b != null)
					b.recycle();
				
				// The saved path and the "time" value received at launch are both forwarded to the
				// next screen.
				Intent intent = new Intent(PhotImage.this,DInputRatingActivity.class);
				if (file.getPath()!=null)
				{
					Bundle bundle = new Bundle();
					bundle.putString("filepath",file.getPath());
					bundle.putString("time",time);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{

			Toast.makeText(this, R.string.outside, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Takes the larger left and top and the smaller right and bottom, truncating each to int.
	 */
	private Rect intersection(RectF r_base, RectF r_image)
	{
		Rect rect = new Rect();
		rect.left = (int) (r_base.left > r_image.left ? r_base.left
				: r_image.left);
		rect.top = (int) (r_base.top > r_image.top ? r_base.top : r_image.top);
		rect.right = (int) (r_base.right < r_image.right ? r_base.right
				: r_image.right);
		rect.bottom = (int) (r_base.bottom < r_image.bottom ? r_base.bottom
				: r_image.bottom);
		return rect;
	}
	
	public void createFolder()
	{
		File folder = Environment.getExternalStorageDirectory();
		// Called from onCreate so that folderpath is set before saveImage builds the output path.
		folderpath = folder.getPath();
		folderpath += "/Foodish";
		FileItem.mkdir(folderpath);
	}

}
