/*
 * Creates a new food record from a typed name, one of four mood choices and a photo, and inserts
 * it into the database. The photo path and the record time come either from the launching extras
 * or from the camera screen's result. Save and delete both require name, filepath, feel and Dtime
 * to be non-null. After a save, save and cancel are hidden and back and delete are shown. Delete
 * removes the database row and the image file, then returns to CalendarDateActivity.
 */
package com.dorlevel.foodish.food;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.capture.CaptureActivity;
import com.dorlevel.foodish.data.DataBase;
import com.dorlevel.foodish.data.DataFoodHelper;
import com.dorlevel.foodish.data.foodlist;
import com.dorlevel.foodish.sdcard.SdCardActivity;

import java.io.File;

public class DInputRatingActivity extends Activity implements TextWatcher,
		View.OnClickListener {
	private Bundle bundle;
	private TextView tv;
	private EditText et;
	// 事件文件所在路径
	String filepath;
	// 显示修改了什么名后的事情名称
	String name;
	// 心情 (bad, general, satisfied, happy)
	String feel;
	// 传给拍照或选图界面的时间
	String time;
	// 存入数据库的时间
	private String Dtime;
	private RadioGroup rg;
	private RadioButton bt1;
	private RadioButton bt2;
	private RadioButton bt3;
	private RadioButton bt4;
	// 显示在下面的表情
	private ImageView image;
	// 删除按键
	private ImageView delete;
	// 保存按键
	private ImageView save;
	// 显示图片
	private ImageView show;
	private ImageView cancel;
	private ImageView back;
	/**
	 * Request code passed with the camera launch; onActivityResult only accepts results that carry
	 * it together with RESULT_OK.
	 */
	static final int REQUST = 200;
	/**
	 * One Intent is reused for every navigation from this screen, and each use sets its target
	 * class again before starting it.
	 */
	private Intent intent = null;

	DataFoodHelper helper;
	/**
	 * Record object reused by both save and delete; it is filled from the current fields just
	 * before each database call.
	 */
	foodlist list;
	DataBase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drating);
		feel = null;
		name = null;
		filepath = null;
		tv = (TextView) findViewById(R.id.tv);
		et = (EditText) findViewById(R.id.et);
		rg = (RadioGroup) findViewById(R.id.rg);
		et.setHint("                 ");
		list = new foodlist();
		bt1 = (RadioButton) findViewById(R.id.bt1);
		bt2 = (RadioButton) findViewById(R.id.bt2);
		bt3 = (RadioButton) findViewById(R.id.bt3);
		bt4 = (RadioButton) findViewById(R.id.bt4);
		image = (ImageView) findViewById(R.id.imageview1);
		delete = (ImageView) findViewById(R.id.button_delete);
		save = (ImageView) findViewById(R.id.button_save);
		show = (ImageView) findViewById(R.id.show);
		cancel = (ImageView) findViewById(R.id.button_cancel);
		back = (ImageView) findViewById(R.id.button_back);
		et.addTextChangedListener(this);
		delete.setOnClickListener(this);
		save.setOnClickListener(this);
		show.setOnClickListener(this);
		cancel.setOnClickListener(this);
		back.setOnClickListener(this);
		intent = new Intent();
		db = new DataBase(this);
		// Photo path and time are taken from the launching extras only when a filepath is present.
		// Otherwise Dtime stays null, so save and delete are refused until the camera returns a
		// photo.
		bundle = getIntent().getExtras();
		if (bundle.getString("filepath") != null) {
			filepath = bundle.getString("filepath");
			Dtime = bundle.getString("time");
			Bitmap bitmap = BitmapFactory.decodeFile(filepath);
			show.setImageBitmap(bitmap);
		}
		// Maps each of the four radio buttons to a face image and a fixed mood string. Checking
		// bt3, for example, shows cch and sets feel to "satisfied", the value later stored.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (bt1.getId() == checkedId) {
					image.setImageResource(R.drawable.aah);
					feel = "bad";

				} else if (bt2.getId() == checkedId) {
					image.setImageResource(R.drawable.bbh);
					feel = "general";

				} else if (bt3.getId() == checkedId) {
					image.setImageResource(R.drawable.cch);
					feel = "satisfied";

				} else if (bt4.getId() == checkedId) {
					image.setImageResource(R.drawable.ddh);
					feel = "happy";
				}

			}

		});

	}

	protected void onResume() {
		super.onResume();

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each keystroke copies the whole text into name and mirrors it in the title view. Once
		// the user has typed anything, name is non-null, even if the field is cleared back to an
		// empty string.
		name = et.getText().toString();
		tv.setText(et.getText().toString());

	}

	public void onClick(View v) {
		// 选择图片来源（相机或SD卡）
		if (v == show) {

			// Offers two photo sources; both forward the launching screen's "time" extra so the
			// new photo is tied to the same record time.
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_input_add)
					.setView(null)
					.setMessage(R.string.picture_source)
					.setTitle(R.string.add_photos)
					.setPositiveButton(R.string.camera,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent i = getIntent();
									time = i.getStringExtra("time");
									intent.setClass(DInputRatingActivity.this,
											CaptureActivity.class);
									intent.putExtra("time", time);
									// Started for a result, so the captured path and time come
									// back through onActivityResult.
									startActivityForResult(intent, REQUST);
								}
							})
					.setNegativeButton(R.string.direct,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent i = getIntent();
									time = i.getStringExtra("time");

									intent.setClass(DInputRatingActivity.this,
											SdCardActivity.class);
									intent.putExtra("time", time);
									// Started without a result request, so onActivityResult never
									// receives this screen's outcome.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
							}).show();

		}

		else if (v == delete) {
			// Needs the same four values as save; the row is removed from the database before the
			// image file is deleted from storage.
			if (name != null && filepath != null && feel != null
					&& Dtime != null) {

				list.setName(name);
				list.setDir(filepath);
				list.setFeel(feel);
				list.setTime(Dtime);
				db.onDelete(list);
				File file = new File(filepath);
				if (file.exists()) {
					file.delete();
				}
				Toast.makeText(DInputRatingActivity.this, R.string.delete, Toast.LENGTH_LONG)
						.show();
				intent.setClass(DInputRatingActivity.this,
						CalendarDateActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(DInputRatingActivity.this,
						R.string.data_not_perfect, Toast.LENGTH_SHORT).show();
			}
		}

		// 保存按钮
		else if (v == save) {
			if (name != null && filepath != null && feel != null
					&& Dtime != null) {
				list.setName(name);
				list.setDir(filepath);
				list.setFeel(feel);
				list.setTime(Dtime);
				// After the insert the screen leaves edit mode: back and delete appear, while save
				// and cancel disappear.
				db.onInsert(list);
				Toast.makeText(DInputRatingActivity.this, R.string.save, Toast.LENGTH_LONG)
						.show();
				back.setVisibility(View.VISIBLE);
				save.setVisibility(View.GONE);
				cancel.setVisibility(View.GONE);
				delete.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(DInputRatingActivity.this,
						R.string.data_not_perfect, Toast.LENGTH_SHORT).show();

			}
		} else if (v == cancel) {
			finish();
		} else if (v == back) {
			intent.setClass(DInputRatingActivity.this,
					CalendarDateActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, or any other request code, leaves the current photo and time
		// unchanged.
		if (requestCode == REQUST && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				filepath = bundle.getString("filepath");
				Dtime = bundle.getString("time");
				Bitmap bitmap = BitmapFactory.decodeFile(filepath);
				show.setImageBitmap(bitmap);

			}

		}
	}

}
