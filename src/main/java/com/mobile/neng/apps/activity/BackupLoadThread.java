package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.List;

final class BackupLoadThread extends Thread
{
  List<BackupCommonVO> backups = null;

  final AccountBackupActivity activity;

  BackupLoadThread(AccountBackupActivity accountBackupActivity)
  {
    this(accountBackupActivity, (byte)0);
  }

  private BackupLoadThread(AccountBackupActivity accountBackupActivity, byte b)
  {
    this.activity = accountBackupActivity;
  }

  @Override
  public final void run()
  {
    // The refresh is posted to handler before the blocking fetch, and the list update after it.
    // fetchBackupList runs on this thread.
    this.activity.handler.post(new PageRefreshRunnable(this));
    this.backups = BackupTransfer.fetchBackupList(this.activity, AppUrls.addressBookBackupListUrl);
    this.activity.handler.post(new ContactBackupUpdater(this));
  }
}
