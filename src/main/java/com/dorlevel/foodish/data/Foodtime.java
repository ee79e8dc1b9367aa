/*
 * Holds the day string of one row returned by the date-range query.
 */
package com.dorlevel.foodish.data;

public class Foodtime {

	private String Foodtime ; 

	public String getFoodtime() {
		return Foodtime;
	}
	public void setFoodtime(String Foodtime) {
		this.Foodtime = Foodtime;
	}
	

}
