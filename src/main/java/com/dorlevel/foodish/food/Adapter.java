/*
 * Supplies an endless run of day pages to a gallery, where position 1000 is the starting day and
 * each step is one day. For every page it computes the date, fills the date and weekday labels,
 * loads that day's entries from DataBase and lays them out alternately into left and right
 * columns. Through the Handler it reports the page position (what 4), the yyyyMMdd day (what 5), a
 * change of week (what 2), and whether the page lies before, on or after the start day (what -1,
 * 0, 1). The shared go calendar carries the page date from getView into these helpers.
 */
package com.dorlevel.foodish.food;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.data.DataBase;
import com.dorlevel.foodish.data.DataFoodHelper;
import com.dorlevel.foodish.data.Food;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Adapter extends BaseAdapter {

	/**
	 * Day shown at position 1000; go is recomputed from it for every page.
	 */
	private Calendar current;
	Calendar go = Calendar.getInstance();
	Context context;
	boolean isLeft = true;
	Handler handler;
	/**
	 * Last week number and direction reported; messages go out only when these change, so
	 * scrolling within one week sends no repeated week message.
	 */
	int constWeek = 0;
	int moveWeek = 0;
	int constDay = 0;
	int showDir = 0;

	private Cursor cur;
	private DataFoodHelper helper;
	private DataBase db;
	private int cFeel,cName,cDir,cTime,id;
	private String sName,sDir,sTime;
	String sFeel;
	private List<Food> list ;
	String currentDate = null;
	SimpleDateFormat dateFormat;
	// SATURDAY = 7
	// SUNDAY = 1
	// MONDAY = 2
	// TUESDAY = 3
	// WEDNESDAY = 4
	// THURSDAY = 5
	// FRIDAY = 6
	

	public Adapter(Context c, Calendar nowTime, Handler handler) {
		context = c;
		current = nowTime;
		go.setTime(nowTime.getTime());
		this.handler = handler;
		db = new DataBase(context);
		list = new ArrayList<Food>();
	}

	public Adapter(Handler handler) {
		this.handler = handler;

	}

	@Override
	public int getCount() {
		// Makes the list effectively unbounded so the gallery can scroll both ways from position
		// 1000.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String[] weekend = context.getResources().getStringArray(R.array.weeks);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.gallery_content, null);
		view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
		TextView date = (TextView) view.findViewById(R.id.galery_date);
		date.setTextColor(0xFF683314);
		date.setTextSize(20);
		// go must be reset before the offset is added, because the same Calendar is reused for
		// every page.
		go.setTime(current.getTime());

		// Example: position 1003 shows three days after current, position 997 three days before.
		go.add(Calendar.DATE, position - 1000);
		Message msg = new Message();
		msg.what = 4;
		msg.arg1 = position;
		handler.sendMessage(msg);
		date.setText("  " + (go.get(Calendar.MONTH) + 1) + "\u6708" + go.getTime().getDate() + "\u65e5");
		date.getPaint().setFakeBoldText(true);

		TextView dayofweek = (TextView) view.findViewById(R.id.galery_dayofweek);
		dayofweek.setTextColor(0xFF683314);
		dayofweek.setTextSize(20);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes the weeks array from
		// zero.
		dayofweek.setText("  " + weekend[go.get(Calendar.DAY_OF_WEEK) - 1]);
		dayofweek.getPaint().setFakeBoldText(true);

		
		// Both helpers read go, so they must run after it is set to this page's date.
		todayDispaly();
		showWeekend();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		currentDate = dateFormat.format(go.getTime());
		if(currentDate != null){
			Message msg1 = new Message();	
			msg1.what = 5;
			msg1.getData().putString("currentDate", currentDate);
			handler.sendMessage(msg1);
		}
		//数据库查询
		list = db.onQuery(currentDate);
		if(list!=null){
			LinearLayout left = (LinearLayout)view.findViewById(R.id.left);
			LinearLayout right = (LinearLayout)view.findViewById(R.id.right);
			for(int i=0;i<list.size();i++){
			//获取需要信息
				sDir = list.get(i).getsDir();
				sFeel = list.get(i).getcFeel();
				sName = list.get(i).getsName();
				sTime = list.get(i).getSTime();
				id = list.get(i).getFood_id();
				
			//控键赋值
			View showList =inflater.inflate(R.layout.show, null);
			// Items alternate through isLeft: the first goes left with top padding 50, the second
			// goes right with top padding 100, and so on.
			if(isLeft){
				showList.setPadding(5, 50, 5, 0);
			}else{
				showList.setPadding(5, 100, 5, 0);
			}
			MyImageView image = (MyImageView)showList.findViewById(R.id.gallery_show);
			File file = new File(sDir);
			if(file.exists()){
				BitmapFactory.Options option = new BitmapFactory.Options();
				// Decodes at half width and half height to cut the memory used by each thumbnail.
				option.inSampleSize = 2;
				Bitmap bitmap= BitmapFactory.decodeFile(sDir,option);
				image.setImageBitmap(bitmap);
			}else{
				// A path that no longer exists on disk shows the bundled placeholder image
				// instead.
				image.setImageResource(R.drawable.aaaa);
			}
			TextView tView= (TextView)showList.findViewById(R.id.gallery_name);
			tView.setText(sName);
			ImageView feel = (ImageView)showList.findViewById(R.id.gallery_feel);
			// A word other than these four leaves the feel icon as the layout defines it.
			if(sFeel.equals("bad")){
				feel.setImageDrawable(context.getResources().getDrawable(R.drawable.aah));
			}else if(sFeel.equals("general")){
				feel.setImageDrawable(context.getResources().getDrawable(R.drawable.bbh));
			}else if (sFeel.equals("satisfied")) {
				feel.setImageDrawable(context.getResources().getDrawable(R.drawable.cch));
			}else if (sFeel.equals("happy")) {
				feel.setImageDrawable(context.getResources().getDrawable(R.drawable.ddh));
			}
			
			
			if(isLeft){
				left.addView(showList);
				isLeft = false;
			}else{
				right.addView(showList);
				isLeft = true;
			}
			// A new bundle per row is captured by the click listener, so each image opens
			// InputRatingActivity with its own row's values, including the row id.
			final Bundle bundle = new Bundle();
			bundle.putString("sdir", sDir);
			bundle.putString("sfeel", sFeel);
			bundle.putString("stime", sTime);
			bundle.putInt("id", id);
			bundle.putString("sname", sName);
			
			
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,InputRatingActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
			}
		}
		// Reset so the next page starts in the left column, however many items this page had.
		isLeft = true;
		return view;
	}

	/**
	 * 如果改变了一个星期就改变至week
	 */
	public void showWeekend() {
		// Sends what 2 with the week number only when go's week differs from the last one sent.
		moveWeek = go.get(Calendar.WEEK_OF_YEAR);
		if (moveWeek != constWeek) {
			Message msg = new Message();
			msg.what = 2;
			msg.arg1 = moveWeek;
			handler.sendMessage(msg);
			constWeek = moveWeek;
		}
	}

	public void todayDispaly() {
		//当前日期时间跟正在显示日期比较
		if (go.after(current)) {
			showDir = 1;
		} else if (go.before(current)) {
			showDir = -1;
		} else {
			showDir = 0;
		}
		//判断月视用箭头显示哪个方向
		if (showDir != constDay) {
			// The direction itself is the message code; constDay starts at 0, so the first page at
			// 1000 sends nothing.
			Message msg = new Message();
			msg.what = showDir;
			msg.arg1 = go.get(Calendar.WEEK_OF_YEAR);
			handler.sendMessage(msg);
			constDay = showDir;
		}
	}

}
