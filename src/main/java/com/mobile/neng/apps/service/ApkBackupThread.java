/*
 * Copies the APK of each listed, non-system installed package into a backup directory on external
 * storage, on its own thread. It reads the comma-separated package list and the Context from the
 * owning AppsUpdateService's fields. Before doing anything it asks DeviceUtil for free space in
 * megabytes. For each listed name only the first matching installed package is copied, and a
 * backup file that already exists is left as it is.
 */
package com.mobile.neng.apps.service;

import android.content.pm.PackageInfo;

import com.mobile.neng.apps.util.DeviceUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

final class ApkBackupThread
  extends Thread
{
  private AppsUpdateService service;
  
  ApkBackupThread(AppsUpdateService service)
  {
    this.service = service;
  }
  
  public final void run()
  {
    long freeSpace = DeviceUtil.getFreeSpace();
    // The condition reduces to freeSpace >= 50 or freeSpace < -1, so -1 and any value from 0 to 49
    // MB skip the whole backup. For example, 120 passes, while 30 and -1 do not.
    if (((freeSpace <= -1L) || (freeSpace >= 50L)) && (freeSpace != -1L))
    {
      List<PackageInfo> installedApps = this.service.serviceContext.getPackageManager().getInstalledPackages(0);
      // A null, empty or whitespace-only list means there is nothing to back up.
      if ((this.service.syncAppNames != null) && (!"".equals(this.service.syncAppNames.trim())))
      {
        String[] syncBackupAppNames = this.service.syncAppNames.split(",");
        if ((syncBackupAppNames != null) && (syncBackupAppNames.length > 0)) {
          for (String appName : syncBackupAppNames) {
            for (PackageInfo app : installedApps)
            {
              // Bit 0x1 of ApplicationInfo.flags is FLAG_SYSTEM, so system packages are skipped,
              // along with every package whose name differs from the requested one.
              if (((app.applicationInfo.flags & 0x1) > 0) || 
                  (!app.applicationInfo.packageName.equals(appName))) {
                continue;
              }
              String str = app.applicationInfo.sourceDir;
              File file = new File(str);
              BufferedOutputStream stream = null;
              FileInputStream fileInput = null;
              File backupFile = null;
              try
              {
                fileInput = new FileInputStream(file);
                File backupDir = new File("/sdcard/NengApps/MyNeng_Temp/apkback");
                if (!backupDir.exists()) {
                  backupDir.mkdir();
                }
                // The backup is named after the package, e.g. "com.example.app" becomes
                // "com.example.app.apk". If that file exists no copy is made, so an earlier backup
                // is never refreshed.
                backupFile = new File("/sdcard/NengApps/MyNeng_Temp/apkback" + File.separator + appName + ".apk");
                if (!backupFile.exists())
                {
                  stream = new BufferedOutputStream(new FileOutputStream(backupFile));
                  byte[] buf = new byte[1024];
                  int len = 0;
                  // Copies in 1 KB chunks until read returns -1 at the end of the source APK.
                  while ((len = fileInput.read(buf)) != -1) {
                    stream.write(buf, 0, len);
                  }
                }
              }
              catch (Exception e)
              {
                e.printStackTrace();
                // stream is non-null only once the output file was opened, so a partly written
                // backup is removed only when this run created it.
                if (stream != null) {
                  backupFile.delete();
                }
              }
              finally
              {
                try
                {
                  if (fileInput != null) {
                    fileInput.close();
                  }
                  if (stream != null)
                  {
                    // Flushing before close pushes the buffered last chunk to disk. A failure here
                    // also deletes the backup so no truncated file remains.
                    stream.flush();
                    stream.close();
                  }
                }
                catch (IOException e)
                {
                  e.printStackTrace();
                  if (stream != null) {
                    backupFile.delete();
                  }
                }
              }
              // Package names are unique, so the scan of installed packages stops at the first
              // match and moves on to the next requested name.
              break;
            }
          }
        }
      }
    }
  }
}
