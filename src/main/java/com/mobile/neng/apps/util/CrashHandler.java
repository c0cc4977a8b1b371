/*
 * Process-wide handler for uncaught exceptions. init stores the application context and registers
 * the singleton as the default handler, so it must run before any crash. On a crash it builds a
 * key=value text report from package, version and phone identifiers, every Build field, the time
 * and the stack trace with each cause. It writes the report to a new file in the application's
 * crash log directory, then opens CrashReportActivity in a new task and kills the process.
 */
package com.mobile.neng.apps.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.activity.CrashReportActivity;
import com.mobile.neng.apps.config.AppUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  /**
   * Created lazily on the first getInstance call and reused after that.
   */
  private static CrashHandler instance;
  private Context context;
  private NengApplication app;
  /**
   * collectDeviceInfo and saveCrashReport both append to this buffer, and its whole content is
   * written to the file.
   */
  private StringBuffer report = new StringBuffer();
  
  private CrashHandler() {}
  
  public static CrashHandler getInstance()
  {
    if (instance == null) {
      instance = new CrashHandler();
    }
    return instance;
  }
  
  private String saveCrashReport(Throwable ex)
  {
    StringWriter info = new StringWriter();
    PrintWriter printWriter = new PrintWriter(info);
    Throwable cause = ex;
    // Prints the exception and then each cause in turn. For example, a RuntimeException wrapping
    // an IOException adds two traces.
    do
    {
      cause.printStackTrace(printWriter);
      cause = cause.getCause();
    } while (cause != null);
    String result = info.toString();
    printWriter.close();
    
    String fileName = null;
    
    File file = null;
    
    // Device data is appended first, so it comes before crashTime and STACK_TRACE in the file.
    collectDeviceInfo(this.context);
    
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    this.report.append("crashTime=").append(formatter.format(new Date())).append("\n");
    this.report.append("STACK_TRACE=").append(result);
    try
    {
      // The name is "crash-" plus the current milliseconds plus ".log"; the ".log" suffix is the
      // one CrashLogUploadThread filters on.
      fileName = "crash-" + System.currentTimeMillis() + ".log";
      
      String crashLogDir = this.app.getCrashLogDir();
      // If the application hasn't set its crash directory yet, its directories are initialised and
      // the path is read again.
      if ((crashLogDir == null) || ("".equals(crashLogDir.trim()))) {
        this.app.initDirectories();
        crashLogDir = this.app.getCrashLogDir();
      }
      file = new File(crashLogDir);
      if (!file.exists()) {
        file.mkdirs();
      }
      File crashLog = new File(crashLogDir, fileName);
      FileOutputStream fos = new FileOutputStream(crashLog);
      try
      {
        fos.write(this.report.toString().getBytes("utf-8"));
        fos.flush();
      }
      finally
      {
        fos.close();
      }
    }
    catch (Exception e)
    {
      Log.e("CrashHandler", "an error occured while writing report file...", e);
      // Any failure while writing yields null instead of a file name; uncaughtException does not
      // use the return value.
      fileName = null;
    }
    return fileName;
  }
  
  private void collectDeviceInfo(Context context)
  {
    try
    {
      PackageManager pm = context.getPackageManager();
      // Flag 1 is PackageManager.GET_ACTIVITIES; only the version fields are read.
      PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 1);
      if (pi != null)
      {
        String versionName = pi.versionName == null ? "not set" : pi.versionName;
        String versionCode = String.valueOf(pi.versionCode);
        // The nickname from AppUrls is used when set; otherwise the device model is used.
        String petName = (AppUrls.nickname == null) || ("".equals(AppUrls.nickname)) ? Build.MODEL : AppUrls.nickname;
        
        this.report.append("petName=").append(petName).append("\n");
        this.report.append("versionName=").append(versionName).append("\n");
        this.report.append("versionCode=").append(versionCode).append("\n");
        this.report.append("SDK_VERSION=").append(Build.VERSION.SDK_INT).append("\n");
        this.report.append("RELEASE=").append(Build.VERSION.RELEASE).append("\n");
      }
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Log.e("CrashHandler", "Error while collect package info", e);
    }
    // "phone" is the telephony service. A missing identifier is written as "unknow", and any
    // exception from these calls is logged while the report continues.
    TelephonyManager phoneMgr = (TelephonyManager)context.getSystemService("phone");
    if (phoneMgr != null)
    {
      try
      {
        String vIMSI = phoneMgr.getSubscriberId() != null ? phoneMgr.getSubscriberId() : "unknow";
        String vIMEI = phoneMgr.getDeviceId() != null ? phoneMgr.getDeviceId() : "unknow";
        this.report.append("imsi=").append(vIMSI).append("\n");
        this.report.append("imei=").append(vIMEI).append("\n");
      }
      catch (Exception e)
      {
        Log.e("CrashHandler", "Error while collect phone info", e);
      }
    }
    // Build's fields are static, so get(null) reads them. A field that can't be read is logged and
    // skipped.
    Field[] fields = Build.class.getDeclaredFields();
    for (Field field : fields) {
      try
      {
        field.setAccessible(true);
        
        Object name = field.getName();
        this.report.append(name + "=").append(field.get(null)).append("\n");
      }
      catch (Exception e)
      {
        Log.e("CrashHandler", "Error while collect crash info", e);
      }
    }
  }
  
  public void init(Context context)
  {
    this.context = context;
    this.app = ((NengApplication)context);
    Thread.setDefaultUncaughtExceptionHandler(this);
  }
  
  /**
   * Saving comes first and its failure is only logged, so the report screen still opens and the
   * process still exits.
   */
  public void uncaughtException(Thread thread, Throwable ex)
  {
    try
    {
      saveCrashReport(ex);
    }
    catch (Exception e)
    {
      Log.e("CrashHandler", "an error occured while saving crash report...", e);
    }
    Intent intent = new Intent(this.context, CrashReportActivity.class);
    // The context is the Application, not an Activity, and starting an activity from it requires
    // FLAG_ACTIVITY_NEW_TASK.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(intent);
    // Ending the process here means no other uncaught-exception handler runs.
    Process.killProcess(Process.myPid());
  }
}
