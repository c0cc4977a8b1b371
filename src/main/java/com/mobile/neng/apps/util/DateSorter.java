/*
 * Parses "yyyy-MM-dd" strings, lets DateSorter2 order the dates, and rewrites the same vector with
 * them formatted back in that order, returning it. Null or empty input returns null. Entries that
 * fail to parse are printed and dropped from the result.
 */
package com.mobile.neng.apps.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public final class DateSorter
{
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  
  public static Vector<String> sortDates(Vector<String> dateList)
  {
    Logger.debug("========================getDateSort");
    Vector<String> returnValue = null;
    if ((dateList != null) && (dateList.size() > 0))
    {
      // The sorter is sized to the number of input strings.
      DateSorter2 dateSorter = new DateSorter2(dateList.size());
      for (int i = 0; i < dateList.size(); i++) {
        try
        {
          dateSorter.add(dateFormat.parse(dateList.get(i)));
        }
        catch (ParseException e)
        {
          e.printStackTrace();
        }
      }
      dateSorter.sort();
      Date[] sortedDates = dateSorter.getDates();
      // The caller's vector is cleared and refilled in place. If any exception occurs while
      // refilling, the entries added so far are kept.
      dateList.clear();
      try
      {
        for (int i = 0; i < sortedDates.length; i++) {
          dateList.add(dateFormat.format(sortedDates[i]));
        }
      }
      catch (Exception e) {}
      returnValue = dateList;
    }
    return returnValue;
  }
}
