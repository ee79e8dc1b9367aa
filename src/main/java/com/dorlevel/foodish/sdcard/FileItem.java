/*
 * Classifies files by name suffix through type constants and extension lists, and offers static
 * helpers for week dates and directory creation. All three date helpers share one yyyyMMdd
 * formatter, so the strings from getStartDate and getEndDate can be parsed back by getdayforweek.
 */
package com.dorlevel.foodish.sdcard;

import android.net.ParseException;

import com.dorlevel.foodish.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileItem
{
	public static final int FILE_ITEM_TYPE_DIR = 1;
	public static final int FILE_ITEM_TYPE_IMAGE = 2;
	public static final int FILE_ITEM_TYPE_EXE = 3;
	public static final int FILE_ITEM_TYPE_TEXT = 4;
	public static final int FILE_ITEM_TYPE_UNKNOWN = 5;
	public static final int FILE_ITEM_TYPE_UP_DIR = 6;
	public String path;
	public int type;

	/**
	 * These are matched with String.endsWith, so the check is case-sensitive and a name must end
	 * in one of these exact suffixes.
	 */
	public static final String[] IMAGE =  {".png",".jpeg",".jpg",".gif",".bmp",".icon"};
	public static final String[] EXE = {".exe",".sh",".jar",".apk",".bat",".bin",".jad"};
	public static final String[] TEXT = {".txt",".doc",".excel",".ppt",".java",".cpp",".c",".jsp",".php",".html",".htm"};
	
	public static String getStartDate(Date date)
	{
		Calendar canlendar = Calendar.getInstance();
		canlendar.setTime(date);
		canlendar.setFirstDayOfWeek(Calendar.SUNDAY);
		// With Sunday set as the first day, setting DAY_OF_WEEK moves to the Sunday of the same
		// week; a Wednesday steps back three days.
		canlendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		String startdate = sdf.format(canlendar.getTime());	
		return startdate;
	}
	
	public static String getEndDate(Date date)
	{
		Calendar canCalendar = Calendar.getInstance();  
		canCalendar.setTime(date);
		canCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
		// Uses the same Sunday-first week as getStartDate, so the Saturday returned is six days
		// after that Sunday.
		canCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		String endTime = sdf.format(canCalendar.getTime());
		return endTime;
	}
	
	/**
	 * The methods above use this field although it is declared after them; it is set when the
	 * class loads, before any of them can run.
	 */
	static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	public static int getdayforweek(String time) throws ParseException, java.text.ParseException	
	{
		Calendar c=Calendar.getInstance();
		c.setTime(sdf.parse(time));
		int whatday;
		// Maps Calendar's Sunday=1..Saturday=7 onto Monday=1..Sunday=7, so Monday (2) gives 1 and
		// Sunday (1) gives 7.
		if (c.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY)
		{
			whatday=7;
		}
		else
		{
			whatday= c.get(Calendar.DAY_OF_WEEK)-1;
		}
		return whatday	;
	}
	public static void mkdir(String filepath)
	{
		File file = new File(filepath);
		// File.mkdir creates only the last path element, and its boolean result is not checked
		// here.
		if (file.exists())
		{
			if (file.isDirectory())
			{
				System.out.println(R.string.exist);
			}
			else
			{
				file.mkdir();
				System.out.println(R.string.creat);
			}
		}
		else
		{
			file.mkdir();
		}
	}
}
