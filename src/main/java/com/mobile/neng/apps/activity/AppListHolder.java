/*
 * One-column grid adapter that lists app updates and builds backup records of installed apps.
 * While footerCount is 1, every row is a single status row: a loading view that starts an
 * AppsBackupThread when autoLoad is set, or an empty view once hasHistory is cleared. With
 * footerCount at 0, rows come from appList by position. Icons are fetched by IconLoadThread
 * through loadNetworkIcon and applied through runnables posted to handler. The static setters let
 * helper classes flip the shared flags, and downloadApp picks a download route for each tapped
 * app.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.HexUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.Md5Util;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsInfoBackupVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.ydmm.DownloadManager;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class AppListHolder extends BaseAdapter {
    /**
     * Set by setupGrid, which also points the grid's adapter, scroll listener and item-click
     * listener at this holder.
     */
    GridView gridView;

    /**
     * Held softly so the photo bitmap can be reclaimed under memory pressure; a null photo leaves
     * the previous reference in place.
     */
    private SoftReference<Bitmap> photoRef;

    Context context;

    private LayoutInflater inflater;

    /**
     * Rows shown when footerCount is 0; getView indexes it by position, and getCount treats a null
     * list as empty.
     */
    List<AppsInfo> appList;

    AppListHolder self = this;

    boolean firstLoad = true;

    /**
     * Status rows added to getCount: 1 shows the loading or empty row, 0 shows only apps;
     * dropFooter sets it to 0.
     */
    int footerCount = 1;

    /**
     * Chooses between the loading row (true) and the empty row (false) while footerCount is 1.
     */
    boolean hasHistory = true;

    /** False while an IconLoadThread runs. */
    boolean iconLoadIdle = true;

    /** False while an AppsBackupThread runs, so a second one returns at once. */
    boolean running = true;

    /**
     * When false, the loading row is drawn without starting an AppsBackupThread.
     */
    boolean autoLoad = true;

    /**
     * Apps grouped under date strings; countApps totals them, and setupGrid starts icon loading
     * only when it holds at least one group.
     */
    Map<String, List<AppsInfo>> groups = new HashMap();

    Vector<String> dates = new Vector();

    /**
     * Created with the holder, so its messages and runnables run on the thread that built the
     * holder.
     */
    Handler handler = new Handler();

    /** Set during a fling; icon loading stops until the list settles. */
    boolean flinging = false;

    private AbsListView.OnScrollListener scrollListener = new AppListScrollListener3(this);

    public AppListHolder(Context context, LayoutInflater inflater, GridView gridView, Bitmap photo) {
        this.context = context;
        this.inflater = inflater;
        // Field initializers have already run here, so groups is an empty map and setupGrid starts
        // no icon thread during construction.
        setupGrid(gridView);
        setPhoto(photo);
    }

    /**
     * Sums list sizes over all date keys and skips null lists; an empty map gives 0, and one key
     * with 2 apps plus one key with a null list gives 2.
     */
    public static int countApps(Map<String, List<AppsInfo>> groups) {
        int result = 0;

        for (String date : groups.keySet()) {
            List<AppsInfo> apps = (List) groups.get(date);

            if (apps != null) {
                result += apps.size();
            }
        }

        return result;
    }

    /**
     * Builds a backup record from an installed package: label, version, package name, an install
     * marker and an MD5 of the signing certificate. A missing label or version name becomes an
     * empty string.
     */
    private static AppsInfoBackupVO toBackupVO(Context context, PackageInfo packageInfo) {
        AppsInfoBackupVO result = new AppsInfoBackupVO();
        String packageName = packageInfo.applicationInfo.packageName;
        int versionCode = packageInfo.versionCode;

        result.setAppsName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()) == null ? ""
                : packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
        result.setVersionName(packageInfo.versionName == null ? "" : packageInfo.versionName);
        result.setVersionCode(versionCode);
        result.setAppsPackage(packageName);

        // The APK file's modification time is used as the install date; the marker is 1 when it is
        // later than AppUrls.lastTime, otherwise 2.
        File apk = new File(packageInfo.applicationInfo.publicSourceDir);
        long lastMod = apk.lastModified();

        result.setIsExistGetIt(lastMod > AppUrls.lastTime ? 1 : 2);
        result.setInstallDateLong(lastMod);

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo2;

            try {
                // A second lookup requests signatures, which the flag-0 listing in
                // collectBackupApps leaves out; if the package is gone, the record is returned
                // with no digest set.
                packageInfo2 = pm.getPackageInfo(packageInfo.packageName, 64);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();

                return result;
            }

            Signature[] signatures = packageInfo2.signatures;
            String digest = "";

            // Only the first signature counts: its hex character form is turned back into bytes
            // and Base64-encoded, and the MD5 of that text is stored. With no signatures the
            // digest stays empty.
            if ((signatures != null) && (signatures.length > 0)) {
                byte[] s = HexUtil.hexToBytes(signatures[0].toCharsString());
                digest = Md5Util.md5(new String(org.apache.commons.codec.binary.Base64.encodeBase64(s)));
            }

            result.setAppsSignMD5(digest);

            return result;
        } finally {
            // Runs on every exit, including the early return above, so the previous update time is
            // saved once per package; a context that is neither an Activity nor a Service skips
            // this.
            if ((context instanceof Activity)) {
                ((NengApplication) ((Activity) context).getApplication()).savePreviousUpdateTime();
            } else if ((context instanceof Service)) {
                ((NengApplication) ((Service) context).getApplication()).savePreviousUpdateTime();
            }
        }
    }

    /**
     * Keeps each installed package that is named in systemApps or lacks bit 0x1 (the system flag)
     * in applicationInfo.flags, and converts every kept package with toBackupVO.
     */
    public static List<AppsInfoBackupVO> collectBackupApps(Context context, List<String> systemApps) {
        List installed = context.getPackageManager().getInstalledPackages(0);
        List result = new ArrayList();
        Iterator iterator = installed.iterator();

        // The outer loop runs once: the inner loop drains the iterator and the return follows.
        while (true) {
            while (iterator.hasNext()) {
                PackageInfo app = (PackageInfo) iterator.next();

                if (systemApps.contains(app.applicationInfo.packageName)) {
                    result.add(toBackupVO(context, app));
                } else if ((app.applicationInfo.flags & 0x1) == 0) {
                    result.add(toBackupVO(context, app));
                }
            }

            return result;
        }
    }

    /**
     * Together with the three setters below, each sets a single shared field so helper classes can
     * change this holder's state.
     */
    static void endFirstLoad(AppListHolder holder) {
        holder.firstLoad = false;
    }

    static void dropFooter(AppListHolder holder) {
        holder.footerCount = 0;
    }

    static void clearHistory(AppListHolder holder) {
        holder.hasHistory = false;
    }

    static void markIconLoadIdle(AppListHolder holder) {
        holder.iconLoadIdle = true;
    }

    public final void setPhoto(Bitmap photo) {
        if (photo != null) {
            this.photoRef = new SoftReference(photo);
        }
    }

    /**
     * Can be called again with a new grid; icon loading starts only if groups already holds data.
     */
    public final void setupGrid(GridView gridView) {
        this.gridView = gridView;
        this.gridView.setNumColumns(1);
        this.gridView.setAdapter(this);
        this.gridView.setOnScrollListener(this.scrollListener);
        this.gridView.setOnItemClickListener(new AppItemClickListener4(this));

        if ((groups != null) && (groups.size() > 0)) {
            IconLoadThread loadThread = new IconLoadThread(self);
            loadThread.start();
        }
    }

    /**
     * Picks one route per tap: an info dialog when higherSdk is "1", a resume dialog when the
     * signature changed, DownloadManager when a ydmm id is present, a market search when there is
     * no download URL, and the download service otherwise.
     */
    public final void downloadApp(AppsInfo appsInfo, View v) {
        EventLogger.logEvent(context, "download_apps", "应用更新");

        if (!"1".equals(appsInfo.getHigherSdk())) {
            if (AppInfoUtil.isSignatureChanged(context, appsInfo)) {
                DialogFactory.createResumeDownloadDialog(context, appsInfo).show();
            } else if ((appsInfo.getYdmmAppId() == null) || ("".equals(appsInfo.getYdmmAppId()))) {
                if ((appsInfo.getDownloadUrl() == null) || ("".equals(appsInfo.getDownloadUrl()))) {
                    Uri uri = Uri.parse("market://search?q=pname:" + appsInfo.getAppsPackage());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    context.startActivity(intent);

                    return;
                }

                long freespace = DeviceUtil.getFreeSpace();

                // Free space from 0 to 49 only raises a notification and the download still goes
                // ahead; -1 shows a toast and returns before the button or the service is touched.
                if ((freespace > -1) && (freespace < 50)) {
                    NotificationHelper.show(context, "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
                } else {
                    if (freespace == -1) {
                        Toast.makeText(context, "无剩余可用空间，请删除部分软件后重试。", Toast.LENGTH_LONG).show();

                        return;
                    }

                    boolean exist = false;

                    // An app already in resumeTaskList gets a toast; otherwise a start toast is
                    // shown and a message is sent to handler two seconds later. Both paths go on
                    // to the service start below.
                    for (ResumeDownloadTaskVO each : AppUrls.resumeTaskList) {
                        if (appsInfo.equals(each)) {
                            Toast.makeText(context, "该应用程序已在下载列表中", Toast.LENGTH_SHORT).show();
                            exist = true;

                            break;
                        }
                    }

                    if (!exist) {
                        Toast.makeText(context, "下载即将开始", Toast.LENGTH_SHORT).show();
                        Message msg = handler.obtainMessage();
                        Bundle b = new Bundle();
                        b.putString("text", "将下载您选择的应用程序");
                        msg.setData(b);
                        handler.sendMessageDelayed(msg, 2000L);
                    }
                }

                // Disables and relabels the tapped view, which must be a TextView for this cast.
                v.setEnabled(false);
                ((TextView) v).setText("正在下载");

                Intent intent = new Intent(context, NengApkDownloadService.class);

                intent.setAction("apk_download_action");

                Bundle b = new Bundle();
                String time = String.valueOf(System.currentTimeMillis());
                // The notification id is the current millisecond clock with its first six digits
                // dropped, so 1234567890123 gives 7890123.
                b.putInt("notificationId", Integer.parseInt(time.substring(6, time.length())));

                b.putParcelable("AppVO", appsInfo);
                intent.putExtras(b);
                context.startService(intent);
            } else {
                // The context must be an Activity for this cast.
                DownloadManager.getInstance().setActivity((Activity) context);
                DownloadManager.getInstance().startDownload(appsInfo);
                Logger.debug("移动MM下载");
            }
        } else {
            DialogFactory.createInfoDialog(context).show();
        }
    }

    /**
     * Blocks the calling thread while it fetches the icon, then pads fast fetches with a sleep:
     * 100 ms when the fetch took under 50 ms, 50 ms when under 100 ms. A 30 ms fetch takes about
     * 130 ms in all; a 150 ms fetch gets no pause.
     */
    public final void loadNetworkIcon(AppsInfo vo, BitmapCache bitmapCache) {
        long start = System.currentTimeMillis();
        Bitmap bmp = bitmapCache.fetchBitmap(vo.getAppsIcon());
        long end = System.currentTimeMillis();

        if ((end - start < 50L)) {
            try {
                Thread.sleep(100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (end - start < 100L) {
            try {
                Thread.sleep(50L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null bitmap leaves the item unchanged; otherwise the icon is stored on the item and
        // applied by a runnable posted to handler.
        if (bmp != null) {
            vo.setIcon(bmp);
            this.handler.post(new AppIconApplyRunnable(this, vo, bitmapCache));
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The status row ignores position and convertView and is inflated fresh on each call.
        if ((footerCount == 1) && (hasHistory)) {
            convertView = inflater.inflate(R.layout.common_loading, null);

            convertView.setTag("loading");

            // A new AppsBackupThread is created every time the loading row is drawn while autoLoad
            // holds.
            if (this.autoLoad) {
                AppsBackupThread thread = new AppsBackupThread(this);
                thread.start();
            }
        } else if ((footerCount == 1) && (!hasHistory)) {
            convertView = inflater.inflate(R.layout.common_empty, null);

            convertView.setTag("empty");

            TextView textView = (TextView) convertView.findViewById(R.id.text_info);

            textView.setText("无应用更新");
        } else {
            // Only a recycled view tagged "body" is reused, so a loading or empty view is never
            // bound as an app row.
            if ((convertView == null) || (!"body".equals(convertView.getTag()))) {
                convertView = inflater.inflate(R.layout.update_list_app_item, null);
            }

            convertView.setTag("body");

            final AppsInfo vo = appList.get(position);

            ImageView appImageView = (ImageView) convertView.findViewById(R.id.app_image);
            // Tagged with the item id so this image view can be found later by that id.
            appImageView.setTag(vo.getId());

            TextView developerView = (TextView) convertView.findViewById(R.id.text_developer);
            TextView titleView = (TextView) convertView.findViewById(R.id.text_app_title);
            TextView versionView = (TextView) convertView.findViewById(R.id.app_version);
            convertView.findViewById(R.id.text_type);
            TextView dateView = (TextView) convertView.findViewById(R.id.app_release_date);
            Bitmap icon;

            // A missing or recycled icon falls back to the default drawable.
            if ((vo.getIcon() == null) || (vo.getIcon().isRecycled())) {
                appImageView.setBackgroundResource(R.drawable.ic_default_user);
            } else {
                icon = vo.getIcon();
                appImageView.setBackgroundDrawable(new BitmapDrawable(icon));
            }

            String appsName = vo.getAppsName();
            String appsVersionName = vo.getVersionName();
            String appsReleasesDate = vo.getReleaseDate();
            // Titles are numbered from 1: position 0 with name Foo shows "1.Foo".
            titleView.setText(new StringBuilder(String.valueOf(position + 1)).append(".").append(appsName).toString());

            String versionText = new StringBuilder(String.valueOf(context.getString(R.string.app_version))).append(appsVersionName == null ? ""
                    : appsVersionName).append(appList.get(position).getSpread()).toString();
            String title1 = "官方正版";
            int index;
            SpannableStringBuilder builder;
            // Finds title1 in the version line without regard to case and colours that stretch
            // with tips_color; without a match the line stays plain. The length check skips the
            // search when the line is shorter than title1.
            if ((versionText != null) && (versionText.length() >= title1.length()) && ((index = versionText.toLowerCase().indexOf(title1.toLowerCase())) >= 0)) {
                int end = index + title1.length();
                builder = new SpannableStringBuilder(versionText);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tips_color)), index, end, 34);
            } else {
                builder = new SpannableStringBuilder(versionText == null ? ""
                        : new StringBuilder("").append(versionText).toString());
            }

            // " | " is appended on both branches.
            versionView.setText(builder.append(" | "));
            dateView.setText(new StringBuilder(String.valueOf(context.getString(R.string.update_date))).append(appsReleasesDate != null ? appsReleasesDate : "").toString());

            // A null or empty developer name shows the fixed placeholder instead.
            developerView.setText((vo.getDeveloperName() == null) || ("".equals(vo.getDeveloperName())) ? "未知"
                    : vo.getDeveloperName());

            boolean resumeOrNot = false;
            TextView downloadBtn = (TextView) convertView.findViewById(R.id.btn_download);

            // An item equal to any pending resume task gets a disabled downloading button;
            // otherwise the button is enabled with a new click listener for this item.
            for (ResumeDownloadTaskVO each : AppUrls.resumeTaskList) {
                if (vo.equals(each)) {
                    resumeOrNot = true;

                    break;
                }
            }

            if (resumeOrNot) {
                downloadBtn.setText("正在下载");
                downloadBtn.setEnabled(false);
            } else {
                downloadBtn.setText("    更新    ");
                downloadBtn.setEnabled(true);
                downloadBtn.setOnClickListener(new AppItemIconClickListener(this, vo));
            }
        }

        return convertView;
    }

    @Override
    public final int getCount() {
        // With a null list and footerCount 1, this returns 1, a single status row.
        return (this.appList == null ? 0 : this.appList.size()) + footerCount;
    }

    @Override
    public final Object getItem(int position) {
        // Always null; getView reads rows straight from appList.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

}
