/*
 * Runs one background backup pass for the app list and hands the result to the UI thread. It
 * claims the holder through its running flag, waits briefly and builds the backup list once,
 * caching it in AppUrls. It then sends the list through UserAppsSyncApi and merges any returned
 * groups into the holder. The gathered rows go to AdapterRefreshRunnable5 via the holder's
 * handler, and an IconLoadThread is then started. holder.running works as a busy flag: it is
 * cleared at the start of a pass and set back to true at the end.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.DateSorter;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsInfoBackupResultVO;
import com.mobile.neng.apps.vo.AppsInfoBackupVO;

import java.util.ArrayList;
import java.util.List;

final class AppsBackupThread extends Thread {
    final AppListHolder holder;
    /** This run's rows, which AdapterRefreshRunnable5 adds to the holder on the UI thread. */
    final List<AppsInfo> rows = new ArrayList<AppsInfo>();
    /**
     * Stays false unless the backup response carried a non-empty update map; it travels with this
     * thread to AdapterRefreshRunnable5.
     */
    boolean updated;

    AppsBackupThread(AppListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // A pass already in progress has cleared running, so a thread started meanwhile returns
        // here without doing anything.
        if (!this.holder.running) {
            return;
        }

        AppListHolder appListHolder = this.holder;
        appListHolder.running = false;
        try {
            // Waits 500 ms before ending the first load; an interrupt is only printed and the pass
            // goes on.
            Thread.sleep(500);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AppListHolder.endFirstLoad(this.holder);

        // The backup list is built only while the static AppUrls.appsInfoBackupList is null; once
        // it is set, later passes reuse it.
        if (AppUrls.appsInfoBackupList == null) {
            Context context = holder.context;
            // Google 应用包名
            List<String> packages = new ArrayList<String>();
            packages.add("com.android.vending");
            packages.add("com.google.android.apps.walletnfcrel");
            packages.add("com.google.android.apps.body");
            packages.add("com.google.android.voicesearch");
            packages.add("com.google.android.carhome");
            packages.add("com.google.android.inputmethod.pinyin");
            packages.add("com.google.android.stardroid");

            packages.add("com.google.android.gm");
            packages.add("com.google.android.googlequicksearchbox");
            packages.add("com.google.android.apps.maps");
            packages.add("com.google.android.street");

            packages.add("com.google.android.youtube");
            packages.add("com.google.android.apps.books");
            packages.add("com.google.earth");
            packages.add("com.google.android.music");
            packages.add("com.google.android.videos");
            packages.add("com.google.android.apps.googlevoice");
            AppUrls.appsInfoBackupList = AppListHolder.collectBackupApps(
                    context, packages);
        }
        List<AppsInfoBackupVO> appsInfoBackupList = AppUrls.appsInfoBackupList;
        // A null or empty backup list skips the network call, but the adapter refresh and icon
        // loading below still run.
        if (appsInfoBackupList != null && appsInfoBackupList.size() > 0) {
            // 备份应用列表
            AppsInfoBackupResultVO backupResult = UserAppsSyncApi
                    .backupApps(holder.context,appsInfoBackupList);
            if (backupResult != null && backupResult.getUpdateMap() != null
                    && backupResult.getUpdateMap().size() > 0) {
                AppUrls.syncedAppCount = AppListHolder.countApps(backupResult.getUpdateMap());
                this.holder.groups.putAll(backupResult.getUpdateMap());
                if (this.holder.appList == null) {
                    this.holder.appList = new ArrayList<AppsInfo>();
                }
                // Walks every group now in holder.groups, not only the ones just returned, so rows
                // collects the apps of all merged groups.
                for (String type : this.holder.groups.keySet()) {
                    this.holder.dates.add(type);
                    List<AppsInfo> appsInfoBackupVOs = this.holder.groups
                            .get(type);
                    if (appsInfoBackupVOs != null) {
                        rows.addAll(appsInfoBackupVOs);
                    }
                }

                // The dates are re-sorted with DateSorter after each merge, which replaces the
                // holder's list reference.
                if (holder.dates != null
                        && holder.dates.size() > 0) {
                    holder.dates = DateSorter
                            .sortDates(holder.dates);
                }

                // State is saved (on the UI thread, with the rows) only when the response carried
                // at least one update.
                updated = true;
            }
        }
        // The refresh, the icon loading and the reset of running happen on every pass that got
        // past the first check, whether or not the backup returned anything.
        this.holder.handler.post(new AdapterRefreshRunnable5(this));
        new IconLoadThread(this.holder).start();
        this.holder.running = true;
    }
}
