package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.util.DateSorter;
import com.mobile.neng.apps.util.FileUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * Runs off the UI thread: it loads the Neng apps, merges the app files found under
 * the MyNeng directory, then hands off to the UI and to icon preloading.
 */
final class MyNengLoadThread extends Thread
  {
    final AccountActivity activity;

    MyNengLoadThread(AccountActivity activity) {
      this.activity = activity;
    }

    public final void run() {
      // downloadCleanup stays false for the whole load and is set back to true only after icon
      // preloading has started.
      activity.downloadCleanup = false;
      try
      {
        // If the sleep is interrupted, the exception is printed and loading goes on.
        Thread.sleep(500L);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      // The downloaded APKs are being listed now, so the footer stops asking for another load.
      activity.downloadsPending = false;

      Map files = FileUtil.listAppFiles(com.mobile.neng.apps.NengApplication.getInstance().getMyNengDir()); // where the download service saves them (the SD card, or internal storage without one)
      if ((files != null) && (files.size() > 0)) {
        // The found files are merged into the existing map, and every key of the merged map is
        // then added to the category list.
        activity.downloadsByCategory.putAll(files);
        Iterator iterator = activity.downloadsByCategory.keySet().iterator();
        while (iterator.hasNext())
          activity.downloadCategories.add((String) iterator.next());
        // The list is sorted only when it has entries, and paging restarts at page 0 whenever
        // files were found.
        if (activity.downloadCategories != null && activity.downloadCategories.size() > 0)
          activity.downloadCategories = DateSorter.sortDates(activity.downloadCategories);
        activity.downloadPage = 0;
      }

      activity.uiHandler.post(new FriendListRefreshTask(this));
      activity.listLoaded = true;
      new IconPreloadThread(activity).start();
      activity.downloadCleanup = true;

    }

  }
