/*
 * Converts between epoch milliseconds and date strings in the three patterns held as constants,
 * splits a duration into days, hours, minutes and seconds, and shifts a date by whole days. A
 * value of 0 ms is treated as "no date" and formats to an empty string. Parsing and formatting use
 * the device's default time zone and locale.
 */
package com.belrador.attractinvestmentnote.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

	public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
	public static final String yyyyYearMMMonthddDay = "yyyy年MM月dd日";
	public static final String yyyy_MM_dd = "yyyy-MM-dd";

	/**
	 * 毫秒转换为时间显示
	 * 
	 * @param milliseconds
	 * @return
	 */
	public static String millisecondsFormatDateStr(long milliseconds) {
		if (milliseconds == 0)
			return "";
		return millisecondsFormatDateStr(milliseconds, yyyyYearMMMonthddDay);
	}
	/**
	 * Parses a yyyy年MM月dd日 string to midnight of that day. If parsing fails, the stack trace is
	 * printed and the current time is returned, because the Calendar still holds now.
	 */
	public static long strtomillis(String s) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat(yyyyYearMMMonthddDay).parse(s));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c.getTimeInMillis();
	}
	/**
	 * Same as above, but with a pattern chosen by the caller.
	 */
	public static long strtomillis(String s,String formType) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat(formType).parse(s));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c.getTimeInMillis();
	}
	/**
	 * An invalid pattern makes the SimpleDateFormat constructor throw, which is caught here, so
	 * the result is "" just as for 0.
	 */
	public static String millisecondsFormatDateStr(long milliseconds,
			String formType) {
		String hires = "";
		if (milliseconds == 0) {
			return hires;
		}
		Date mDate = new Date(milliseconds);
		try {
			SimpleDateFormat format = new SimpleDateFormat(formType);
			hires = format.format(mDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hires;
	}

	/**
	 * 将毫秒转换成天，时，分，秒（天，时，分，秒）
	 * 
	 * @param millisSeconds
	 * @return 天，时，分，秒（天，时，分，秒）
	 */
	public static long[] getStringFromMillisSeconds(long millisSeconds) {
		// 毫秒（毫秒、秒、分、时、日）
		long day = millisSeconds / 1000 / 60 / 60 / 24;
		// Each step subtracts the larger units already taken. For 90061000 ms: 1 day leaves
		// 3661000, 1 hour leaves 61000, 1 minute leaves 1000, giving {1, 1, 1, 1}. Milliseconds
		// below a second are dropped.
		long hour = (millisSeconds - day * 24 * 60 * 60 * 1000) / 1000 / 60 / 60;
		long mint = (millisSeconds - day * 24 * 60 * 60 * 1000 - hour * 60
				* 60 * 1000)
				/ 1000 / 60;
		long secd = (millisSeconds - day * 24 * 60 * 60 * 1000 - hour * 60
				* 60 * 1000 - mint * 60 * 1000)
				/ 1000;
		return new long[] { day, hour, mint, secd};
	}
	public static Date addDate(Date date,int num){
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTime(date);
		// Calendar.add carries into the month and year, so Jan 30 plus 3 gives Feb 2; a negative
		// num moves back.
		rightNow.add(Calendar.DAY_OF_MONTH, num);
		Date dt1 = rightNow.getTime();
		return dt1;
	}
}
