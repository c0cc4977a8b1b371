/*
 * Starts the zxing barcode scanner. The flag lets the system clear the scanner from the task when
 * the task is reset.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

final class ScanClickListener
  implements View.OnClickListener
{
  private AppDownloadManagerActivity activity;

  ScanClickListener(AppDownloadManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity.context, CaptureActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    this.activity.context.startActivity(intent);
  }
}
