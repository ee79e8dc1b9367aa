/*
 * Opens, or on first use creates, the foodlist.db SQLite file at the version given in Column,
 * building the food table when the file is created.
 */
package com.dorlevel.foodish.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataFoodHelper extends SQLiteOpenHelper{
  public SQLiteDatabase mdb;
  String print="";
  public DataFoodHelper(Context context) {
	super(context, Column.DATABASE_NAME, null, Column.VERSION);
	   
}
  //当创建时调用在这创建表
  @Override
public void onCreate(SQLiteDatabase db) {

    // Runs only on first creation; onUpgrade is empty, so raising VERSION leaves existing tables
    // as they are.
    db.execSQL(Column.CREATE_TABLE);
    Log.i("creat table", db+"---------"+Column.CREATE_TABLE);
  }
  //当更新数据库时执行此方法
  @Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

}
