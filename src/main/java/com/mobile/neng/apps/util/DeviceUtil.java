/*
 * Static helpers for device state: free storage in megabytes (external storage first, the data
 * partition as fallback), whether any network is active, and a map of device, app and network
 * values keyed by hyphenated names. getDeviceInfo records the screen size through NengApplication
 * when given an Activity.
 */
package com.mobile.neng.apps.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;

import java.util.HashMap;

public final class DeviceUtil
{
  public static long getFreeSpace()
  {
    // -1 means external storage isn't mounted, and the data partition is measured instead, so the
    // caller can't tell which store the figure came from.
    long freeSpace = getExternalFreeSpace();
    if (freeSpace == -1L) {
      freeSpace = getDataFreeSpace();
    }
    return freeSpace;
  }
  
  public static boolean isNetworkAvailable(Context context)
  {
    boolean returnValue = false;
    
    // The result is false when there is no active network.
    ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService("connectivity");
    NetworkInfo info = connectivity.getActiveNetworkInfo();
    if (info != null) {
      returnValue = info.isAvailable();
    }
    return returnValue;
  }
  
  public static long getExternalFreeSpace()
  {
    long returnValue = -1L;
    if ("mounted".equals(Environment.getExternalStorageState()))
    {
      StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
      long blockSize = stat.getBlockSize();
      long availableBlocks = stat.getAvailableBlocks();
      // The block values are held in longs before multiplying, and integer division truncates. For
      // example, 25600 blocks of 4096 bytes give 104857600 bytes, which is 100 MB.
      returnValue = availableBlocks * blockSize / 1024L / 1024L;
    }
    return returnValue;
  }
  
  public static long getDataFreeSpace()
  {
    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    long blockSize = stat.getBlockSize();
    long availableBlocks = stat.getAvailableBlocks();
    return availableBlocks * blockSize / 1024L / 1024L;
  }
  
  public static HashMap<String, String> getDeviceInfo(Context context)
  {
    // A width of 0 means the screen size hasn't been recorded yet, and only an Activity can supply
    // it.
    if (AppUrls.screenWidth == 0) {
      if ((context instanceof Activity)) {
        NengApplication.recordScreenSize((Activity)context);
      }
    }
    PackageManager packageManager = context.getPackageManager();
    
    PackageInfo packageInfo = null;
    try
    {
      // Flag 1 is GET_ACTIVITIES; only versionCode is used.
      packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    int versionCode = packageInfo.versionCode;
    
    DisplayMetrics dm = new DisplayMetrics();
    if ((context instanceof Activity)) {
      ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }
    // Without an Activity the metrics keep their defaults, so width and height are sent as 0.
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    
    TelephonyManager phoneMgr = (TelephonyManager)context.getSystemService("phone");
    
    // These stay empty when there is no telephony service, and become "unknow" when the service
    // returns null.
    String vIMSI = "";
    String vIMEI = "";
    if (phoneMgr != null)
    {
      vIMSI = phoneMgr.getSubscriberId() != null ? phoneMgr.getSubscriberId() : "unknow";
      
      vIMEI = phoneMgr.getDeviceId() != null ? phoneMgr.getDeviceId() : "unknow";
      // Fall back to the Wi-Fi MAC address when no device id is available
      if ("unknow".equals(vIMEI))
      {
        WifiManager mWifiManager = (WifiManager)context.getSystemService("wifi");
        WifiInfo info = mWifiManager.getConnectionInfo();
        vIMEI = info.getMacAddress();
      }
    }
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("version-code", String.valueOf(versionCode));
    map.put("version-type", "1");
    map.put("network-operators", "cmcc");
    map.put("width", String.valueOf(width));
    map.put("height", String.valueOf(height));
    map.put("device-type", "1");
    map.put("device-name", Build.MODEL);
    map.put("plant-version", Build.VERSION.SDK);
    map.put("phone-number", phoneMgr.getLine1Number() == null ? "" : phoneMgr.getLine1Number());
    // The leading "v" is stripped, so version-name is "7.11".
    map.put("version-name", "v7.11".replace("v", ""));
    
    NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo2(context);
    
    // network-type is 1 only when the active network's type name is "WIFI", and 0 for any other
    // type or when there is no network.
    int isWifiConnected = (networkInfo != null) && (networkInfo.getTypeName().equals("WIFI")) ? 1 : 0;
    map.put("network-type", String.valueOf(isWifiConnected));
    map.put("language-code", "1");
    map.put("content-level", "4");
    map.put("imsi", vIMSI);
    map.put("imei", vIMEI);
    map.put("spread-code", "");
    // The map ends up with spread-code set to "1000".
    map.put("spread-code", "1000");
    return map;
  }
}
