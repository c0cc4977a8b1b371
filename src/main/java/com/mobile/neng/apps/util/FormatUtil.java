/*
 * Static text helpers. formatDate renders a date (the current time when null) with the pattern the
 * caller passes, and returns the empty string if the pattern is invalid. Two checks test whether a
 * string starts with a digit and whether it looks like an email address.
 */
package com.mobile.neng.apps.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字格式化处理的工具类
 * 
 *
 */
public final class FormatUtil {


	/**
	 * 格式化SimpleDate到string
	 * 
	 * @param d 待格式化的date,可空，空则为当前时间
	 * @param format 格式字符串
	 * @return
	 */
	public static String formatDate(Date d, String format) {
		String dateOut = "";
		try {
			if (d == null) {
				d = new Date();
			}
			SimpleDateFormat df = new SimpleDateFormat(format);
			dateOut = df.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dateOut;
	}
	
	private static String timeFormat = "E的a hh:mm";
	private static String gmtPrefix = "GM";
    private static String dateTimeFormat = "yyyy-MM-dd hh:mm:ss";
    
    /**
     * 判断指定字符串是否数字开头
     */
    public static boolean startsWithDigit(String str) {
		boolean result = true;
		if (str == null || "".equals(str)) {
			result = false;
		}else {
			// Only the first character is matched, so "7abc" is true while null and "" are false.
			String first = str.substring(0,1);
			String pattern = "[0-9]";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(first);
			result = m.find();
		}
		
		return result;
	}
    
    /**
     * 判断指定字符串是否邮箱地址
     * 
     * @param str 待验证字符串
     * @return
     */
    public static boolean isEmail(String str) {
		boolean result = true;
		if (str == null || "".equals(str)) {
			result = false;
		}else {
			// The part before @ is runs of letters and digits, each optionally followed by one
			// '-', '|' or '.', and it must end in a letter or digit. The domain is labels with an
			// optional inner hyphen, followed by two or more letters. The ^ and $ anchors make
			// find check the whole string.
			String pattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(str);
			result = m.find();
		}
		
		return result;
	}
    
}
