/*
 * Collects dates into a fixed-size array in the order they are added, then sorts the filled part
 * in place with a quicksort.
 */
package com.mobile.neng.apps.util;

import java.util.Date;

final class DateSorter2 {
  private Date[] dates;
  private int size;

  public DateSorter2(int numRecords) {
    // The capacity is fixed; adding more than numRecords dates throws
    // ArrayIndexOutOfBoundsException.
    dates = new Date[numRecords];
    size = 0;
  }

  public void add(Date date) {
    dates[size] = date;
    size++;
  }

  public Date[] getDates() {
	  // Returns the internal array itself, including null slots beyond the filled size.
	  return dates;
  }

  public void sort() {
    quickSort(0, size - 1);
  }

  // 按日期从新到旧排序
  private void quickSort(int aStart, int aEnd) {
    while (aEnd - aStart > 0) {
      // The last element is the pivot and ends up in its final slot. The left side is sorted
      // recursively, while the loop carries on with the right side instead of making a second
      // recursive call.
      Date dividingValue = dates[aEnd];
      int startPtr = aStart - 1;
      int endPtr = aEnd;
      while (true) {
        while (dates[++startPtr].after(dividingValue)) {
        }
        while (endPtr > 0 && dates[--endPtr].before(dividingValue)) {
        }
        if (startPtr >= endPtr) {
          break;
        } else {
          swap(startPtr, endPtr);
        }
      }
      swap(startPtr, aEnd);
      quickSort(aStart, startPtr - 1);
      aStart = startPtr + 1;
    }
  }

  private void swap(int index1, int index2) {
	  Date temp = dates[index1];
	  dates[index1] = dates[index2];
	  dates[index2] = temp;
  }
}
