/*
 * Holds the column names, table name, database file name, schema version and CREATE TABLE
 * statement that the SQLite helper and the data-access code share for the single food table.
 */
package com.dorlevel.foodish.data;

public class Column {
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NAME = "_name";
	public static final String COLUMN_DIR = "_dir";
	public static final String COLUMN_TIME = "_time";
	public static final String COLUMN_FEELING = "_feel";
	public static final String TABEL_NAME = "food";
	public static final String DATABASE_NAME = "foodlist.db";
	public static final int VERSION = 1;
	/**
	 * Creates an autoincrement integer key plus four nvarchar(30) text columns; the time column
	 * holds the day string that queries match on.
	 */
	public static final String CREATE_TABLE = "create table if not exists " + TABEL_NAME
	+ " (" + COLUMN_ID +" integer primary key autoincrement, "
	+ COLUMN_NAME + " nvarchar(30), "+COLUMN_DIR+" nvarchar(30), "+COLUMN_TIME+" nvarchar(30)"+","
	+COLUMN_FEELING
	+" nvarchar(30)"
	+")";
	}
