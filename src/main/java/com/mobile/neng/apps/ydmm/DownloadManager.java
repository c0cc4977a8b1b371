/*
 * A lazily created single instance that starts a download request for one app. setActivity has to
 * be called before startDownload, because the DAO, the toasts and the system service lookups all
 * use the stored activity. startDownload restores saved tasks into the shared
 * DownloadConfig.downloadItems map, checks SD card, network and SIM, then builds the order URL and
 * starts a UrlFetchThread. That thread parses the reply into responseHandler and signals
 * messageHandler, which reads the result back through this manager's package-private fields.
 */
package com.mobile.neng.apps.ydmm;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.ydmm.a.DownloadConfig;
import com.mobile.neng.apps.ydmm.a.DownloadItem;
import com.mobile.neng.apps.ydmm.b.OrderResponseHandler;
import com.mobile.neng.apps.ydmm.b.XmlUtils;
import com.mobile.neng.apps.ydmm.c.DownloadDao;

import java.io.File;
import java.util.List;

/**
 * 下载管理，单例
 *
 */
public final class DownloadManager {
    private static boolean initialized = false;
    private static DownloadManager instance = null;

    private DownloadManager() {
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 当前下载的APP信息
     */
    private ResumeDownloadTaskVO currentTask;
    /**
     * 当前项目Activity
     */
    Activity activity;
    /**
     * 设置activity
     * @param activity
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 数据库操作接口
     */
    private DownloadDao database;
    private XmlUtils taskStore;
    /**
     * 解析下载链接xml文件工具
     */
    OrderResponseHandler responseHandler;

    /**
     * 开始下载
     * @param app
     */
    public final void startDownload(ResumeDownloadTaskVO app) {
        // The task is stored before any check, so it is kept even when a later check returns
        // early.
        currentTask = app;
        //初始化
        if(database==null) {
            database = new DownloadDao(activity);
        }

        if(responseHandler==null) {
            responseHandler = new OrderResponseHandler();
        }

        if(taskStore==null) {
            taskStore = new XmlUtils();
        }

        //读取已保存的下载任务，恢复完成和暂停状态
        if(DownloadConfig.downloadItems.size()<=0){
            List<DownloadItem> downloadItems = database.findAll();

            for(int i=0;i<downloadItems.size();i++){
                File file = new File(downloadItems.get(i).getLocalPath());
                // Rows whose local file no longer exists are deleted from the database and not
                // restored.
                if(!file.exists()){
                    database.delete(downloadItems.get(i));
                    continue;
                }
                // A partial file becomes status 4 and a complete file with positive length becomes
                // status 2; e.g. 300 of 1000 bytes gives 4, and 1000 of 1000 gives 2. A row with
                // total 0 and downloaded 0 keeps its stored status.
                if(downloadItems.get(i).getDownloadedLength()<downloadItems.get(i).getTotalLength()){
                    downloadItems.get(i).setStatus(4);
                }else if(downloadItems.get(i).getTotalLength()>0&&downloadItems.get(i).getDownloadedLength()==downloadItems.get(i).getTotalLength()){
                    downloadItems.get(i).setStatus(2);
                }
                // Entries are keyed by app id, so for a duplicate id the later row wins.
                DownloadConfig.downloadItems.put(downloadItems.get(i).getAppId(), downloadItems.get(i));
            }
        }

        //校验SD卡
        if(!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
            Toast.makeText(activity, "当前无SD卡！", Toast.LENGTH_SHORT).show();
            return;
        }

        //校验网络
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if(networkInfo==null||!networkInfo.isAvailable()){
            Toast.makeText(activity, "当前无网络！",	Toast.LENGTH_SHORT).show();
            return;
        }

        // A null app is checked only after the restore and the storage and network checks, so
        // those still run and may show their toasts.
        if(app==null){
            return;
        }

        //校验SIM卡
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service is handled the same way as a missing SIM.
        String imsi = telephonyManager == null ? null : telephonyManager.getSubscriberId();
        if (imsi==null){
            Toast.makeText(activity, "请插入手机卡",	Toast.LENGTH_SHORT).show();
            return;
        }

        //获取mmAPI下载链接
        String url = DownloadConfig.orderApiUrl + app.getYdmmAppId() + "&channelId=2100000034&imsi=" + imsi;
        // Set before the fetch thread starts, because that thread parses into this same handler
        // object.
        this.responseHandler.setAppId(app.getYdmmAppId());
        showToast("正在请求,请稍后...");
        // Each call starts a new thread; the result arrives later through messageHandler.
        new UrlFetchThread(this, url).start();
    }

    /**
     * 显示Toast
     * @param msg
     */
    void showToast(String msg){
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 处理下载链接请求结果
     */
    Handler messageHandler = new DownloadMessageHandler(DownloadManager.this);
}
