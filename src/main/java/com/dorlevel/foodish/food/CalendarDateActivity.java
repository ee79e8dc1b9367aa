/*
 * Hosts the day gallery, its week and today/add controls, and the weekly feeling chart. Handler
 * messages from the Adapter drive the controls. The direction codes swap between the today and add
 * buttons, what 2 updates the week label, and what 5 stores the visible yyyyMMdd day in date and
 * time. The add buttons then open DInputRatingActivity with that day. table() averages each day's
 * feelings for that day's week into seven values for CanvasActivity. The week buttons move the
 * gallery selection by whole weeks, keeping currentShowDay equal to the selected position.
 */
package com.dorlevel.foodish.food;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevel.foodish.R;
import com.dorlevel.foodish.data.DataBase;
import com.dorlevel.foodish.data.Food;
import com.dorlevel.foodish.data.Foodtime;
import com.dorlevel.foodish.photo.CanvasActivity;
import com.dorlevel.foodish.photo.Other;
import com.dorlevel.foodish.sdcard.FileItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarDateActivity extends Activity {
	/**
	 * Gallery position of the shown day; 1000 is the start day, matching the Adapter's offset.
	 */
	int currentShowDay = 1000;
	MyGallery gallery;
	TextView weekend;
	ImageView weekleft, weekright,bToday,bPlus,today,plus,table;
	Calendar current, weekForMove;
	String time = null;
	private Intent intent = null;
	DataBase db = null;
	/**
	 * Screen height in pixels; table() uses height/5 as the size of one feeling step.
	 */
	private int height = 0;

	private int week;
	private String date;
	private double number = 0;

	Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Page is the start day: only the single add button shows.
			case 0:
				// 隐藏向左键头，向右键头为加号
				bToday.setVisibility(View.GONE);
				bPlus.setVisibility(View.GONE);
				plus.setVisibility(View.VISIBLE);
				today.setVisibility(View.GONE);
				break;
			// Page is after the start day: only the single today arrow shows.
			case 1:
				// 隐藏向左键头，向右的键头为箭头
				bToday.setVisibility(View.GONE);
				bPlus.setVisibility(View.GONE);
				plus.setVisibility(View.GONE);
				today.setVisibility(View.VISIBLE);
				break;

			// arg1, the week number, is the format argument of the number string resource.
			case 2:
				week = msg.arg1;
				weekend.setText(String.format(getResources().getString(R.string.number,msg.arg1)));
				break;
			// The shown page's position: the week buttons count from it and from its day.
			case 4:
				currentShowDay = msg.arg1;
				weekForMove.setTime(current.getTime());
				weekForMove.add(Calendar.DATE, msg.arg1 - 1000);
				break;
			// date feeds table() and time feeds the add buttons; both stay null until the first
			// page reports its day.
			case 5:
				date = msg.getData().getString("currentDate");
				time =  msg.getData().getString("currentDate");
				break;

			case -1:
				bToday.setVisibility(View.VISIBLE);			
				bPlus.setVisibility(View.VISIBLE);
				today.setVisibility(View.GONE);
				plus.setVisibility(View.GONE);
				break;
			}

		}

	};

	View.OnClickListener on = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_table: {
				// A ParseException from the stored day is printed, and the chart is not opened.
				try {
					table();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;
			}

			case R.id.before_today: {
				// Resetting currentShowDay too keeps later week moves counting from the start
				// day's position.
				gallery.setSelection(1000);
				currentShowDay = 1000;
				break;
			}
			case R.id.before_plus: {
				// Opens the entry screen only once a day has been reported.
				if(time!=null){
					intent.setClass(CalendarDateActivity.this,
						DInputRatingActivity.class);
				intent.putExtra("time",  time);
				startActivity(intent);
				}
				break;
			}
			case R.id.single_today: {
				gallery.setSelection(1000);
				currentShowDay = 1000;
				break;
			}
			case R.id.single_plus: {
				intent.setClass(CalendarDateActivity.this,
						DInputRatingActivity.class);
				intent.putExtra("time",  time);
				startActivity(intent);
				break;
			}
			case R.id.weekLeft: {
				moveWeek(false);
				break;
			}
			case R.id.weekRight: {
				moveWeek(true);
				break;
			}

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery_layout);
		weekend = (TextView) findViewById(R.id.weekend);
		gallery = (MyGallery) findViewById(R.id.gallery);
		current = Calendar.getInstance();
		weekForMove = Calendar.getInstance();
		gallery.setAdapter(new Adapter(this, Calendar.getInstance(), handle));
		// Position 1000 is selected so the Adapter's starting day shows first.
		gallery.setSelection(1000);
		weekleft = (ImageView) findViewById(R.id.weekLeft);
		weekright = (ImageView) findViewById(R.id.weekRight);
		bToday = (ImageView)findViewById(R.id.before_today);
		bPlus = (ImageView)findViewById(R.id.before_plus);
		today = (ImageView) findViewById(R.id.single_today);
		plus = (ImageView) findViewById(R.id.single_plus);
		table = (ImageView)findViewById(R.id.button_table);
		bPlus.setOnClickListener(on);
		bToday.setOnClickListener(on);
		plus.setOnClickListener(on);
		today.setOnClickListener(on);
		weekleft.setOnClickListener(on);
		weekright.setOnClickListener(on);
		table.setOnClickListener(on);
		// One Intent is reused for every navigation; its class, extras and flags are set again
		// before each startActivity.
		intent = new Intent();
		Display display = getWindowManager().getDefaultDisplay();
		// Read once here; table() and Facenumber depend on it for their scale.
		height = display.getHeight();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, 1, R.string.about_title);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case Menu.FIRST:
			showAboutDialog();
			break;

		}

		return true;

	}

	private void showAboutDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.about, null);

		new AlertDialog.Builder(CalendarDateActivity.this)

		.setTitle(R.string.about_title)

		.setView(v).setCancelable(true)

		.show();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first, non-repeated back press asks for confirmation; confirming kills the app's
		// own process, and cancelling just closes the dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {

		//创建退出对话框  
		AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(this);
		alertbBuilder.setTitle(R.string.leave).setMessage(R.string.make_sure)
		.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() { 
		public void onClick(DialogInterface dialog, int which) {  
		//退出程序 
			int nPid = android.os.Process.myPid();
		    android.os.Process.killProcess(nPid);
		}})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() { 
		public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		dialog.dismiss();//取消弹出框  
			}  
			}).create();
		alertbBuilder.show();

}
		return false;
		}
	
	//默认显示折线统计图，如果无法显示，提示选择其他方式显示
	public void table() throws ParseException {
		db = new DataBase(this);
		List<Double> list = new ArrayList<Double>();
		double facenumber1 = 0;
		double facenumber2 = 0;
		double facenumber3 = 0;
		double facenumber4 = 0;
		double facenumber5 = 0;
		double facenumber6 = 0;
		double facenumber7 = 0;

	 	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// date must be a yyyyMMdd string reported by the gallery; the two FileItem results become
		// the inclusive bounds of the range query.
		Date d = sdf.parse(date);
		String weekstatr = FileItem.getStartDate(d);
		String weekend = FileItem.getEndDate(d);
		String[] mWeek=new String[2];
		mWeek[0] = weekstatr;
		mWeek[1]= weekend;
		List<Foodtime> footime = new ArrayList<Foodtime>();
		
		footime=db.onQuery(mWeek);
		// Each row in the range yields one day string, so a day with several entries is recomputed
		// once per entry with the same result; the getdayforweek value picks the slot, 7 first and
		// then 1 through 6.
		for(int f=0;f<footime.size();f++){
			String daytime = footime.get(f).getFoodtime();
			int whatday = FileItem.getdayforweek(daytime);
			if(whatday==7) facenumber1=Facenumber(daytime);
			else if(whatday==1) facenumber2=Facenumber(daytime);
			else if(whatday==2) facenumber3=Facenumber(daytime);
			else if(whatday==3) facenumber4=Facenumber(daytime);
			else if(whatday==4) facenumber5=Facenumber(daytime);
			else if(whatday==5) facenumber6=Facenumber(daytime);
			else if(whatday==6) facenumber7=Facenumber(daytime);
			
		}
		// A slot with no entries stays 0 and becomes height/5, the same value as a single bad
		// entry; with height 800 an empty day plots 160.
		if(facenumber1>0) list.add(facenumber1);
		else list.add((height/5)+facenumber1);
		
		if(facenumber2>0) list.add(facenumber2);
		else list.add((height/5)+facenumber2);
		
		if(facenumber3>0) list.add(facenumber3);
		else list.add((height/5)+facenumber3);
		
		if(facenumber4>0) list.add(facenumber4);
		else list.add((height/5)+facenumber4);
		
		if(facenumber5>0) list.add(facenumber5);
		else list.add((height/5)+facenumber5);
		
		if(facenumber6>0) list.add(facenumber6);
		else list.add((height/5)+facenumber6);
		
		if(facenumber7>0)list.add(facenumber7);
		else list.add((height/5)+facenumber7);
		
		if (list.size() > 0) {
			double[] num = new double[list.size()];
			for (int z = 0; z < list.size(); z++) {
				num[z] = list.get(z);
			}
			// The seven values go out as a double array under the list key, with CLEAR_TOP set on
			// the shared intent.
			intent.setClass(CalendarDateActivity.this, CanvasActivity.class);
			intent.putExtra("list", num);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			intent.setClass(CalendarDateActivity.this, Other.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

	}
	/**
	 * Averages a day's feelings in units of height/5: bad 1, general 2, satisfied 3, happy 4. For
	 * example, with height 800 the unit is 160, so one happy and one bad entry give (640+160)/2 =
	 * 400. Unknown words add 0 but still count in the divisor, and a day with no rows returns
	 * height/5.
	 */
	private double Facenumber(String daytime) {
		List<Food> food = new ArrayList<Food>();
		double facenumber =0;
		
		food = db.onQuery(daytime);
		if (food != null && food.size() > 0) {
			for (int i = 0; i < food.size(); i++) {
				String face = food.get(i).getcFeel();
				if (face.equals("bad"))
					facenumber+=(height/5);
				else if (face.equals("general"))
						facenumber+=((height/5)*2);
					else if (face.equals("satisfied"))
							facenumber+=((height/5)*3);
						else if (face.equals("happy"))
								facenumber+=((height/5)*4);
				}
			facenumber= facenumber/food.size();
			
			}else facenumber+=(height/5);
		return facenumber;
	}

	//	定向日历移动，每次移动一个星期
	public void moveWeek(boolean isGo) {
		// First steps back to the week's first day (DAY_OF_WEEK 1). It then goes forward 8 days to
		// the second day of the next week, or back 6 days to the second day of the previous week.
		// Example: from a Wednesday (4) it goes back 3 to Sunday, and +8 lands on the next Monday.
		// currentShowDay gets the same offsets so the gallery follows.
		int i = weekForMove.get(Calendar.DAY_OF_WEEK);
		weekForMove.add(Calendar.DATE, 1 - i);
		currentShowDay += 1 - i;
		if (isGo) {
			weekForMove.add(Calendar.DATE, 8);
			currentShowDay += 8;
			gallery.setSelection(currentShowDay);
		} else {
			weekForMove.add(Calendar.DATE, -6);
			currentShowDay -= 6;
			gallery.setSelection(currentShowDay);
		}
	}

}
