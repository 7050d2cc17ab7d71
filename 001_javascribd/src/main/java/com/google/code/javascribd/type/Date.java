package com.google.code.javascribd.type;

/**
 * A calendar day (year, month, day), as the API writes dates.
 */
public class Date {

    private final int year;

    private final int month;

    private final int day;

    /**
     * Create Date.
     * 
     * @param year
     *            year
     * @param month
     *            month, 1 to 12
     * @param day
     *            day of the month
     */
    public Date(final int year, final int month, final int day) {
	this.year = year;
	this.month = month;
	this.day = day;
    }

    public int getYear() {
	return year;
    }

    public int getMonth() {
	return month;
    }

    public int getDay() {
	return day;
    }

}
