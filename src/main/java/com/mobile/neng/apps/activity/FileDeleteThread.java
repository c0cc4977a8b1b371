package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.util.FileUtil;

import java.io.File;

/**
 * 删除用户文件缓存线程
 * 
 */
final class FileDeleteThread extends Thread
{
  final AccountActivity accountActivity;

  private String path;

  public FileDeleteThread(AccountActivity accountActivity, String path)
  {
    super();
    this.accountActivity = accountActivity;
    this.path = path;
  }

  @Override
  public void run()
  {
    // 清空展现的list
    accountActivity.uiHandler.post(new ClearListRunnable(this));

    // The list clear is posted to the UI thread first; deletion and onListLoaded then run on this
    // thread. E.g. "a.apk" becomes "<MyNeng dir>/a.apk".
    boolean result = FileUtil.deleteFile(com.mobile.neng.apps.NengApplication.getInstance().getMyNengDir()
        + File.separator + path);
    accountActivity.onListLoaded(result);
  }
}
