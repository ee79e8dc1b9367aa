/*
 * Carries the food table row that DataBase writes, updates or deletes: name, image path, day
 * string, feeling word and row id.
 */
package com.dorlevel.foodish.data;

public class foodlist {

	private String name;
	private String dir;
	private String time;
	private String feel;
	private int id;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDir() {
		return dir;
	}
	public void setDir(String dir) {
		this.dir = dir;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getFeel() {
		return feel;
	}
	public void setFeel(String feel) {
		this.feel = feel;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

}
