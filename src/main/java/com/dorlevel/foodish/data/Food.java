/*
 * Carries one food table row as read back by DataBase: name, image path, day string, feeling word
 * and row id, through plain getters and setters.
 */
package com.dorlevel.foodish.data;

public class Food {
	
	private String sName;
	private String sDir;
	private String STime;
	/**
	 * Adapter and CalendarDateActivity compare this against the words bad, general, satisfied and
	 * happy.
	 */
	private String cFeel; 
	private int Food_id;
	/**
	 * 
	 * @return image file path
	 */
	public String getsDir() {
		return sDir;
	}
	public void setsDir(String sDir) {
		this.sDir = sDir;
	}
	public String getcFeel() {
		return cFeel;
	}
	public void setcFeel(String cFeel) {
		this.cFeel = cFeel;
	}
	public String getsName() {
		return sName;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public String getSTime() {
		return STime;
	}
	public void setSTime(String time) {
		STime = time;
	}
	public int getFood_id() {
		return Food_id;
	}
	public void setFood_id(int food_id) {
		Food_id = food_id;
	}

	
	
}
