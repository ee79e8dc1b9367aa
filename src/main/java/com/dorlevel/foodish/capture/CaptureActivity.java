/*
 * Runs a full-screen, landscape camera screen. The shutter button asks CameraSurfaceView for a
 * photo, and the bitmap comes back through TakePictureListener. It is then shown in an ImageView
 * that the user can drag and pinch-zoom. The touch handler keeps the image Matrix and copies its
 * translation into offsetX/offsetY. Saving renders the photo through that matrix and crops the
 * part inside a centred square whose side equals the screen height. It writes that part as a JPEG
 * in the Foodish folder on external storage, then returns the file path and the incoming "time"
 * extra as the result. matrix and savedMatrix are created only by the shutter click, so the touch
 * handler relies on that click having happened first.
 */
package com.dorlevel.foodish.capture;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.sdcard.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照Activity
 */
public class CaptureActivity extends Activity implements
		View.OnClickListener {
	private File file = null;
	private CameraSurfaceView cameraSurfaceView;
	private Button btn_shutter;
	private Button btn_reshutter;
	private Button btn_save;
	private ImageView img;
	private Bitmap photo;
	private Bundle bundle;
	private static final int NONE = 0;// 初始化状态
	private static final int DRAG = 1;// 拖动
	private static final int ZOOM = 2;// 缩放
	private int mode = NONE;// 默认模式
	/**
	 * Point where the current drag started; each move translates by the distance from here.
	 */
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * Finger spacing when the second finger went down; the zoom scale is the new spacing divided
	 * by this.
	 */
	private float oldDist = 1f;
	private float offsetX = 0;// x轴坐标
	private float offsetY = 0;// y轴坐标
	/**
	 * Scratch array for reading the nine entries of the image matrix.
	 */
	private float[] values = new float[9];
	private float width = 0;// 屏幕宽
	private float height = 0;// 屏幕高
	/**
	 * Side margin around the square frame. For a 1280x720 screen, free = (1280-720)/2 = 280, so
	 * the square spans x 280..1000.
	 */
	private float free = 0;// 空余宽度
	/**
	 * matrix is the live transform, and savedMatrix is its snapshot at gesture start; each move
	 * reapplies the total delta to the snapshot so the deltas do not pile up.
	 */
	private Matrix matrix;
	private Matrix savedMatrix;
	private int imgWidth = 0;
	private int imgHeight = 0;
	DisplayMetrics metrics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.capture);
		cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
		btn_shutter = (Button) findViewById(R.id.shutter);
		btn_shutter.setOnClickListener(this);
		btn_reshutter = (Button) findViewById(R.id.reshutter);
		btn_reshutter.setOnClickListener(this);
		btn_save = (Button) findViewById(R.id.save);
		btn_save.setOnClickListener(this);
		// 显示用
		img = (ImageView) findViewById(R.id.img);
		img.setDrawingCacheEnabled(true);
		img.setDrawingCacheQuality(100);
		img.setOnTouchListener(imageOnTouchListener);
		metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;// 屏幕宽
		height = metrics.heightPixels;// 屏幕高
		free = Math.abs(width - height) / 2;// 空余宽度
		// 建立目录，保存照片
		createFolder();
	}

	/**
	 * 图像矩阵的调整
	 */
	private View.OnTouchListener imageOnTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (img.getVisibility() != View.GONE) {
				// Masking drops the pointer-index bits, so a second finger's down/up matches the
				// POINTER cases.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// Starts from whatever transform the image already has, so a new drag
					// continues from the last position.
					matrix.set(img.getImageMatrix());
					savedMatrix.set(matrix);
					start.set(event.getX(), event.getY());
					mode = DRAG;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					mode = NONE;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					oldDist = spacing(event);
					// Pinches with fingers under 10 px apart are ignored, which avoids huge scale
					// jumps from tiny distances.
					if (oldDist > 10f) {
						savedMatrix.set(matrix);
						midPoint(mid, event);
						mode = ZOOM;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						matrix.set(savedMatrix);
						matrix.postTranslate(event.getX() - start.x,
								event.getY() - start.y);
					} else if (mode == ZOOM) {
						float newDist = spacing(event);
						if (newDist > 10f) {
							matrix.set(savedMatrix);
							// Example: fingers 100 px apart at the start and 150 px now gives a
							// scale of 1.5 around the midpoint.
							float scale = newDist / oldDist;
							matrix.postScale(scale, scale, mid.x, mid.y);
						}
					}
					break;
				}
				img.setImageMatrix(matrix);
				// The pan is recorded after every event because saveImage places the transformed
				// bitmap at these offsets.
				img.getImageMatrix().getValues(values);
				offsetX = values[Matrix.MTRANS_X];
				offsetY = values[Matrix.MTRANS_Y];
				return true;
			} else {
				// Returning false when the image is hidden lets the touch go to other views.
				return false;
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v == btn_shutter) {// 拍照
			// Fresh identity matrices for each shot clear the pan and zoom left from the previous
			// photo.
			matrix = new Matrix();
			savedMatrix = new Matrix();
			img.setImageMatrix(matrix);
			cameraSurfaceView.takaPicture(takePictureListener);
		} else if (v == btn_reshutter) {// 重照
			// Clearing photo makes saveImage return at once until a new picture arrives.
			cameraSurfaceView.reset();
			img.setVisibility(View.GONE);
			photo = null;
		} else if (v == btn_save) {// 保存图片并返回
			saveImage();
		}
	}

	/**
	 * 拍照回调接口
	 */
	private TakePictureListener takePictureListener = new TakePictureListener() {
		public void takePictureCompleted(Bitmap bitmap) {
			photo = bitmap;
			img.setImageBitmap(bitmap);
			img.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * 取两点的距离
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 取两点的中间点坐标
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * 获得图片的交叉部分，保存图片到sd卡，并返回Activity（传图片地址）
	 */
	private void saveImage() {
		if (photo == null) {// 还没有照片
			return;
		}
		imgWidth = photo.getScaledWidth(metrics);
		imgHeight = photo.getScaledHeight(metrics);
		// 调整后的图片
		Bitmap b = Bitmap.createBitmap(photo, 0, 0, imgWidth, imgHeight, img
				.getImageMatrix(), true);
		// 调整后的图片宽高
		imgWidth = b.getScaledWidth(metrics);
		imgHeight = b.getScaledHeight(metrics);
		Log.v("img x ", offsetX + "  " + imgWidth + "  " + free + "  " + width);
		// 方形框范围
		RectF r_base = new RectF(free, 0, free + height, height);
		// 调整后的图片范围
		RectF r_image = new RectF(offsetX, offsetY, (offsetX + imgWidth),
				(offsetY + imgHeight));
		// 如果两图交叉（true方法返回重叠区域，false方法返回底层区域不改变）
		if (r_base.intersect(r_image)) {
			// Example: free 280, height 720, offsetX -100, imgWidth 1500 gives an overlap at x
			// 280..1000, so the crop starts at 280-(-100) = 380 in b.
			Rect result = intersection(r_base, r_image);
			// 截图区域
			Bitmap saveImage = Bitmap.createBitmap(b,
					result.left - (int) offsetX, result.top - (int) offsetY,
					result.width(), result.height());
			// The millisecond timestamp becomes the file name.
			long postion = System.currentTimeMillis();
			try {
				file = new File(folderpath+"/"+postion+".jpg");
				try (FileOutputStream fos = new FileOutputStream(file)) {
					Log.v("compress",
							saveImage.compress(Bitmap.CompressFormat.JPEG, 100, fos) + "");
					fos.flush();
				}
				if (saveImage != null) {
					// Frees the cropped bitmap's pixels once it has been written.
					saveImage.recycle();
				}
				if (file.getPath() != null) {
					// Passes back the "time" extra that the caller supplied, so the caller can
					// match the photo to its entry.
					String time=getIntent().getStringExtra("time");
					bundle = new Bundle();
					bundle.putString("time", time);
					bundle.putString("filepath", file.getPath());
					Intent intent=new Intent();
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(CaptureActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Shown when the positioned image does not touch the square frame at all.
			Toast.makeText(CaptureActivity.this, R.string.outside,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取两区域交叉区域
	 */
	private Rect intersection(RectF one, RectF another) {
		// Takes the larger left/top and the smaller right/bottom, then truncates them to int
		// pixels.
		Rect result = new Rect();
		result.left = (int) (one.left > another.left ? one.left : another.left);
		result.top = (int) (one.top > another.top ? one.top : another.top);
		result.right = (int) (one.right > another.right ? another.right
				: one.right);
		result.bottom = (int) (one.bottom > another.bottom ? another.bottom
				: one.bottom);
		return result;
	}
	
	String folderpath;
	
	/**
	 * 建立目录存放照片
	 */
	public void createFolder() {
		// Called from onCreate, so folderpath is set before saveImage builds the file path.
		File folder = Environment.getExternalStorageDirectory();// 用于存放的文件夹
		folderpath = folder.getPath();// 文件一路径
		folderpath += "/Foodish";
		FileItem.mkdir(folderpath);
	}
}
