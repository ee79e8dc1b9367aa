/*
 * Wraps the SQLite food table with insert, delete, update and two date-based reads. Every method
 * opens its own database through DataFoodHelper and closes it before returning, so no connection
 * is held between calls. Rows are written from a foodlist object. They are read back either as
 * Food objects for one exact day, or as Foodtime objects for a range of days.
 */
package com.dorlevel.foodish.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataBase {
    private DataFoodHelper datahelper;
    /**
     * Reused as the row holder in onQuery(String); a new Food is assigned for each row, so entries
     * already in the list keep their own values.
     */
    private Food food = null;
    public DataBase(Context context) {
 
    	datahelper = new DataFoodHelper(context);
    }
    public void onInsert(foodlist food){
    	SQLiteDatabase sql = datahelper.getWritableDatabase();
    	ContentValues values = new ContentValues();
    	values.put(Column.COLUMN_NAME, food.getName());
    	values.put(Column.COLUMN_DIR, food.getDir());
    	values.put(Column.COLUMN_TIME,food.getTime());
    	values.put(Column.COLUMN_FEELING, food.getFeel());
    	// The row id returned by insert is not used.
    	sql.insert(Column.TABEL_NAME, null,values);
    	sql.close();
    }
    public void onDelete(foodlist food){
    	SQLiteDatabase sql = datahelper.getWritableDatabase();
    	// Removes every row whose image path equals the given one, so all rows sharing that path
    	// go at once.
    	sql.execSQL("delete from " + Column.TABEL_NAME+" where "+Column.COLUMN_DIR+"=?",
    			new Object[]{food.getDir()});
    	sql.close();
    }
    public void onUpdata(foodlist food){
    	SQLiteDatabase sql = datahelper.getWritableDatabase();
    	
    	ContentValues values = new ContentValues();
    	values.put(Column.COLUMN_NAME, food.getName());
    	values.put(Column.COLUMN_DIR, food.getDir());
    	values.put(Column.COLUMN_FEELING,food.getFeel());
    	values.put(Column.COLUMN_TIME, food.getTime());
    	// Matches the row by its integer id joined into the where clause; all four text columns
    	// are overwritten with whatever the getters return.
    	sql.update(Column.TABEL_NAME, values, Column.COLUMN_ID+"="+food.getId(), null);
    	sql.close();
    }
    public List onQuery(String data){
    	List<Food> list = new ArrayList<Food>();
    	SQLiteDatabase dbase=datahelper.getReadableDatabase();
    	String select="select * from "+Column.TABEL_NAME+" where "+Column.COLUMN_TIME+"=?";
    	/**
    	 * 如果只有一个要求数据集使用String  data
    	 * 如果有多个要求数据集则使用String[] data
    	 * */
    	Cursor cur = dbase.rawQuery(select, new String[] {data});
    	
    	// No matching rows leaves the list empty rather than null, so callers can loop over it
    	// directly.
    	if (cur != null &&cur.moveToFirst() ) {
     	   
     		do {
     			food = new Food();
     			
     			int cDir = cur.getColumnIndex(Column.COLUMN_DIR);
     			String dir = cur.getString(cDir);
     			food.setsDir(dir);
     			
     			int cFeel = cur.getColumnIndex(Column.COLUMN_FEELING);
     			String sFeel = cur.getString(cFeel);
     			food.setcFeel(sFeel);

     			int cName = cur.getColumnIndex(Column.COLUMN_NAME);
     			String sName = cur.getString(cName);
     			food.setsName(sName);

     			int cTime = cur.getColumnIndex(Column.COLUMN_TIME);
     			String sTime = cur.getString(cTime);
     			food.setSTime(sTime);
     			
     			int id = cur.getColumnIndex(Column.COLUMN_ID);
				int food_id = cur.getInt(id);
     			food.setFood_id(food_id);
     			
     			list.add(food);
     		} while (cur.moveToNext());
     	}
    	cur.close();
    	dbase.close();
    	return list;
    }
    public List onQuery(String[] data){
    	List<Foodtime> list = new ArrayList<Foodtime>();
    	SQLiteDatabase dbase=datahelper.getReadableDatabase();
    	// Time values are text, so the bounds are compared as strings; for fixed-width yyyyMMdd
    	// values, string order equals day order.
    	String select="select * from "+Column.TABEL_NAME+" where "+Column.COLUMN_TIME+" >=?"+" and " 
    	+Column.COLUMN_TIME+"<=?";
    	/**
    	 * 如果只有一个要求数据集使用String  data
    	 * 如果有多个要求数据集则使用String[] data
    	 * */
    	Cursor cur = dbase.rawQuery(select, new String[] {data[0],data[1]});
    	if (cur != null &&cur.moveToFirst() ) {
     	   
     		do {
     			// Only the time column is copied, one Foodtime per matching row, so a day with
     			// three entries appears three times.
     			Foodtime food = new Foodtime();

     			int cTime = cur.getColumnIndex(Column.COLUMN_TIME);
     			String sTime = cur.getString(cTime);
     			food.setFoodtime(sTime);
     			list.add(food);
     		} while (cur.moveToNext());
     	}
    	cur.close();
    	dbase.close();
    	return list;
  }
    }
