/*
 * Loads missing icons for the groups shown in the adapter's grid after a 500 ms pause, clearing
 * owner.visibleIcons while it runs. Records in state -1 get a local icon through loadLocalIcon,
 * and others with an icon URL are fetched through loadRemoteIcon with one BitmapCache shared for
 * the pass.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.Iterator;
import java.util.List;

public final class VisibleIconLoadThread2 extends Thread {

  private AppsGridAdapter2 owner;
  private int sleepMillis = 500;

  public VisibleIconLoadThread2(final AppsGridAdapter2 adapter) {
    super();
    owner = adapter;
  }

  @Override
  public final void run() {
	  try{
    owner.visibleIcons = false;
    if (sleepMillis > 0) {
      try {
        sleep(sleepMillis);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if ((owner.groupedApps != null) && (owner.groupedApps.size() > 0)) {
      int i = owner.gridView.getFirstVisiblePosition();
      int j = owner.gridView.getLastVisiblePosition();
      BitmapCache bitmapCache = new BitmapCache(owner.context);
      for (;;) {
        // Grid positions index dateKeys, one group per position; the scan stops after the last
        // visible position, at the end of dateKeys, or as soon as owner.refreshing is set.
        if ((owner.refreshing) || (i > j) || (i >= owner.dateKeys.size())) {
          break;
        }
        List<UserAppsSync> group = (owner.dateKeys.size() != i) ? owner.groupedApps.get(owner.dateKeys.get(i)) : null;
        if (group != null) {
          Iterator<UserAppsSync> iterator = group.iterator();
          while (iterator.hasNext()) {
            UserAppsSync sync = iterator.next();
            if ((sync != null) && (sync.getAppsState() != null) && (sync.getAppsState().intValue() == -1) && (sync.getIcon() == null)) {
              owner.loadLocalIcon(sync);
            } else 
                if (sync != null && sync.getIcon() == null && sync.getAppsIcon() != null && !"".equals(sync.getAppsIcon())) {
                  owner.loadRemoteIcon(sync, bitmapCache);
                }
          }
        }        
        i++;
      }
    }
    owner.visibleIcons = true;
	  }catch(Exception e){
	  }
  }
}
