/*
 * Edits an existing food record passed in through the extras sdir, sfeel, stime, id and sname.
 * These values prefill the name field, the mood buttons and a down-sampled photo, and are also
 * kept in list as a snapshot. Picking a mood, or typing a name that differs from the loaded one,
 * calls ImageChange, which swaps back and delete for save and revert. Revert reloads the form from
 * the snapshot, and save updates the row by id and refreshes the snapshot. Back returns to the
 * calendar; delete removes the row and the image file.
 */
package com.dorlevel.foodish.food;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.data.DataBase;
import com.dorlevel.foodish.data.DataFoodHelper;
import com.dorlevel.foodish.data.foodlist;

import java.io.File;

public class InputRatingActivity extends Activity implements TextWatcher,
		View.OnClickListener {
	private Bundle bundle;
	private TextView tv;
	private EditText et;
	private RadioGroup r;
	private RadioButton r1;
	private RadioButton r2;
	private RadioButton r3;
	// 事件文件所在路径
	String filepath;
	// 显示修改了什么名后的事情名称
	String name;
	// 心情 (bad, general, satisfied, happy)
	String feel;
	// 存入数据库的时间
	String time;
	private String Dtime;
	// 更新时使用的记录id
	int id;
	private RadioGroup rg;
	private RadioButton bt1;
	private RadioButton bt2;
	private RadioButton bt3;
	private RadioButton bt4;
	// 表情
	private ImageView image;
	// 还原按键
	private ImageView revert;
	// 保存按键
	private ImageView save;
	private RelativeLayout rl;
	// 显示图片
	private ImageView show;
	private ImageView delete;
	private ImageView back;
	// 原始名称，用于判断名称是否被修改
	private String titlename;
	static final int REQUST = 200;
	private Intent intent = null;
	DataFoodHelper helper;
	/**
	 * Snapshot of the record as last loaded or saved. Revert restores from it and save overwrites
	 * it, so a revert after a save returns to the saved values.
	 */
	foodlist list;
	DataBase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.other);
		tv = (TextView) findViewById(R.id.tvother);
		feel = null;
		name = null;
		filepath = null;
		id = 0;
		et = (EditText) findViewById(R.id.etother);
		rg = (RadioGroup) findViewById(R.id.rgother);
		bt1 = (RadioButton) findViewById(R.id.bt1other);
		bt2 = (RadioButton) findViewById(R.id.bt2other);
		bt3 = (RadioButton) findViewById(R.id.bt3other);
		bt4 = (RadioButton) findViewById(R.id.bt4other);
		image = (ImageView) findViewById(R.id.imageview1other);
		revert = (ImageView) findViewById(R.id.button_deleteother);
		save = (ImageView) findViewById(R.id.button_saveother);
		show = (ImageView) findViewById(R.id.showother);
		delete = (ImageView) findViewById(R.id.other_delete);
		back = (ImageView) findViewById(R.id.other_back);
		et.addTextChangedListener(this);
		revert.setOnClickListener(this);
		save.setOnClickListener(this);
		show.setOnClickListener(this);
		back.setOnClickListener(this);
		delete.setOnClickListener(this);
		intent = new Intent();
		list = new foodlist();
		db = new DataBase(this);
		bundle = getIntent().getExtras();
		if (bundle != null) {
			filepath = bundle.getString("sdir");
			Log.e("filepath", filepath);
			feel = bundle.getString("sfeel");
			time = bundle.getString("stime");
			id = bundle.getInt("id");
			name = bundle.getString("sname");
			// titlename must be set before et.setText below, because that call fires
			// onTextChanged, which compares the text against it. With equal text, edit mode is not
			// entered on load.
			titlename = bundle.getString("sname");
			Log.e("name", name);
			if (feel.equals("bad")) {
				image.setImageResource(R.drawable.aah);
				bt1.setChecked(true);
			} else if (feel.equals("general")) {
				image.setImageResource(R.drawable.bbh);
				bt2.setChecked(true);
			} else if (feel.equals("satisfied")) {
				image.setImageResource(R.drawable.cch);
				bt3.setChecked(true);
			} else if (feel.equals("happy")) {
				image.setImageResource(R.drawable.ddh);
				bt4.setChecked(true);
			}
			tv.setText(name);
			et.setText(name);
			BitmapFactory.Options op = new BitmapFactory.Options();
			// The decoder rounds this down to a power of two, so each side is read at a quarter of
			// its size; for example, 4000x3000 becomes about 1000x750.
			op.inSampleSize = 5;
			Bitmap bitmap = BitmapFactory.decodeFile(filepath, op);
			show.setImageBitmap(bitmap);
			list.setDir(filepath);
			list.setFeel(feel);
			list.setId(id);
			list.setName(name);
			list.setTime(time);

		}
		// The listener is attached only after the prefill above, so the initial setChecked does
		// not count as a change. Later checks set feel and call ImageChange.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (bt1.getId() == checkedId) {
					image.setImageResource(R.drawable.aah);
					feel = "bad";
					Log.v("--------aa", "" + checkedId);
					Log.w("feel", feel);
					ImageChange();
				} else if (bt2.getId() == checkedId) {
					image.setImageResource(R.drawable.bbh);
					feel = "general";
					Log.v("--------bb", "" + checkedId);
					Log.w("feel", feel);
					ImageChange();
				} else if (bt3.getId() == checkedId) {
					image.setImageResource(R.drawable.cch);
					feel = "satisfied";
					Log.v("--------cc", "" + checkedId);
					Log.w("feel", feel);
					ImageChange();
				} else if (bt4.getId() == checkedId) {
					image.setImageResource(R.drawable.ddh);
					feel = "happy";
					Log.v("--------dd", "" + checkedId);
					Log.w("feel", feel);
					ImageChange();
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
		name = et.getText().toString();
		tv.setText(et.getText().toString());
		// Typing enters edit mode only while the text differs from the loaded name. Typing back to
		// the same name does not restore the back and delete buttons.
		if(!titlename.equals(name)){
			ImageChange();
		}
		Log.e("11", "ada");
	}

	public void onClick(View v) {
		if (v == revert) {
			if (list != null) {
				feel = list.getFeel();
				name = list.getName();
				filepath = list.getDir();
				// Restoring the radio button fires the mood listener, and et.setText fires
				// onTextChanged; both may call ImageChange. The visibility changes at the end of
				// this branch run afterwards, so the screen is left in view mode.
				if (feel.equals("bad")) {
					image.setImageResource(R.drawable.aah);
					bt1.setChecked(true);
				} else if (feel.equals("general")) {
					image.setImageResource(R.drawable.bbh);
					bt2.setChecked(true);
				} else if (feel.equals("satisfied")) {
					image.setImageResource(R.drawable.cch);
					bt3.setChecked(true);
				} else if (feel.equals("happy")) {
					image.setImageResource(R.drawable.ddh);
					bt4.setChecked(true);
				}
				tv.setText(name);
				et.setText(name);
				BitmapFactory.Options op = new BitmapFactory.Options();
				op.inSampleSize = 5;
				Bitmap bitmap = BitmapFactory.decodeFile(filepath, op);
				show.setImageBitmap(bitmap);
				revert.setVisibility(View.GONE);
				save.setVisibility(View.GONE);
				back.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(InputRatingActivity.this, R.string.none, Toast.LENGTH_LONG)
						.show();
			}

		}
		// 保存按钮
		else if (v == save) {
			// Updates the row matched by id with the current form values. If any of the four
			// values is null, nothing happens and no message is shown.
			if (name != null && filepath != null && feel != null
					&& time != null) {
				list.setName(name);
				list.setDir(filepath);
				list.setFeel(feel);
				list.setTime(time);
				list.setId(id);
				db.onUpdata(list);
				Toast.makeText(InputRatingActivity.this, R.string.save_suc, Toast.LENGTH_LONG)
						.show();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				revert.setVisibility(View.GONE);
				save.setVisibility(View.GONE);
				back.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
			}
		} else if (v == back) {
			intent.setClass(InputRatingActivity.this,
					CalendarDateActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}

		else if (v == delete) {
			// Requires the same four values as save; the database row is removed before the image
			// file, then the calendar screen replaces this one.
			if (name != null && filepath != null && feel != null
					&& time != null) {
				Log.e("\u951f\u65a4\u62f7\u951f\u65a4\u62f7 ", "asdsa");
				list.setName(name);
				list.setDir(filepath);
				list.setFeel(feel);
				list.setTime(Dtime);
				db.onDelete(list);
				File file = new File(filepath);
				if (file.exists()) {
					file.delete();

				}
				Toast.makeText(InputRatingActivity.this, R.string.delete, Toast.LENGTH_LONG)
						.show();
				intent.setClass(InputRatingActivity.this,
						CalendarDateActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}

	}

	/**
	 * Switches to edit mode by hiding back and delete and showing save and revert, so the user
	 * must save or revert before leaving or deleting through these buttons.
	 */
	public void ImageChange() {
		back.setVisibility(View.GONE);
		delete.setVisibility(View.GONE);
		save.setVisibility(View.VISIBLE);
		revert.setVisibility(View.VISIBLE);

	}

}
