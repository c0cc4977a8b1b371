/*
 * Static helpers for rounding a double to two places, parsing integers with 0 as the fallback,
 * reading one part of a yyyy-MM-dd date string, and naming a weekday in Chinese. The weekday that
 * getDatePart returns (0 for Sunday) is the same number getChineseWeekday expects.
 */
package com.mobile.neng.apps.util;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {       

   public static double roundTwoDecimals(double d) {
   	// new BigDecimal(d) keeps the double's exact binary value. For example, 2.675 is stored
   	// slightly below itself, so HALF_UP gives 2.67 rather than 2.68.
   	BigDecimal bd =  new BigDecimal(d);
   	BigDecimal bd2= bd.setScale(2, BigDecimal.ROUND_HALF_UP); 
       return bd2.doubleValue();
   }
   
   public static int parseInt(String s) {
       // Null, empty or non-numeric text gives 0, so a real "0" cannot be told apart from bad
       // input.
       return parseIntOrZero(s);
   }
   /**
    * Get a part of a date string.
    *
    * @param date a date string in the format yyyy-MM-dd.
    * @param datePartType YEAR, MONTH, DAY or WEEKDAY (0 for Sunday).
    * @return the value of the date part, or 0 if the date cannot be parsed.
    */
   public static int getDatePart(String date, int datePartType) {
       try {
           // A new formatter is made for each call. It is lenient by default, so a month of 13
           // rolls over into January of the next year instead of failing.
           DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

           Date exDate = format.parse(date);

           Calendar cal = Calendar.getInstance();
           cal.setTime(exDate);
           switch(datePartType){
           case 0:
           	return cal.get(Calendar.YEAR);
           case 1:
        	   // Calendar months start at 0, so 1 is added; a March date gives 3.
        	   return cal.get(Calendar.MONTH)+1;
           case 2:
               return cal.get(Calendar.DAY_OF_MONTH);
           case 3:
               // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 gives 0 to 6,
               // with Sunday as 0.
               return cal.get(Calendar.DAY_OF_WEEK)-1;
           default:
        	   break;
           }          

       }
       catch (Exception e) {
           e.printStackTrace();
       }

       // A parse failure and an unknown part type both end here with 0.
       return 0;
   }
   
   /**
    * getDatePart switches on the literal values 0 to 3, which these fields hold.
    */
   public static int YEAR = 0;
   public static int MONTH = 1;
   public static int DAY = 2;
   public static int WEEKDAY = 3;
   
   /**
    * 返回星期表示，对应星期取值(1, 2, 3, 4, 5, 6, 0)
    * 
    * @param weekday
    * @return
    */
   public static String getChineseWeekday(int weekday) {
	   String dPart = null;
       switch(weekday){
       case 1:
    	   dPart = "星期一";
    	   break;
       case 2:
    	   dPart = "星期二";
    	   break;
       case 3:
    	   dPart = "星期三";
    	   break;
       case 4:
    	   dPart = "星期四";
    	   break;
       case 5:
           dPart = "星期五";
           break;
       case 6:
           dPart = "星期六";
           break;
       // Any value outside 1 to 6, including 0 and 7, is named Sunday.
       default:
           dPart = "星期日";
           break;
       }
       
       return dPart;
   }
   
   private static int parseIntOrZero(String val) {
       if (val == null || val.length() == 0) {
           return 0;
       }
       try {
           return Integer.parseInt(val);
       }
       catch (NumberFormatException e) {
           return 0;
       }
   }

    private static Long zeroLong = new Long(0);
	private static Long oneLong = new Long(1);
	private static Long minusOneLong = new Long(-1);

	private static Integer zeroInteger = new Integer(0);
	private static Integer oneInteger = new Integer(1);
	private static Integer minusOneInteger = new Integer(-1);

	private static Short zeroShort = new Short((short) 0);
	private static Short oneShort = new Short((short) 1);
	private static Short minusOneShort = new Short((short) -1);

	private static Byte zeroByte = new Byte((byte) 0);
	private static Byte oneByte = new Byte((byte) 1);
	private static Byte minusOneByte = new Byte((byte) -1);

	private static Double zeroDouble = new Double(0);
	private static Double oneDouble = new Double(1);
	private static Double minusOneDouble = new Double(-1);

	private static Float zeroFloat = new Float(0);
	private static Float oneFloat = new Float(1);
	private static Float minusOneFloat = new Float(-1);
}
