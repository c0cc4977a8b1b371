/*
 * Lists download tasks with one inflated row per app id, built from the shared
 * DownloadConfig.downloadItems map in onCreate and then kept current by broadcasts. The receiver
 * registered in onCreate and unregistered in onDestroy either calls showDownloadItem to add or
 * refresh a row, or posts to uiHandler to remove rows. Each row's long press opens the action menu
 * for its item, and rows are found again by their app id tag.
 */
package com.mobile.neng.apps.ydmm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.ydmm.a.DownloadConfig;
import com.mobile.neng.apps.ydmm.a.DownloadItem;

public class ShowDownloadActivity extends Activity {
	private final int firstType = 0x000;
	private final int secondType = 0x001;
	//主线程ui更新的handler
	Handler uiHandler = new DownloadUiHandler(ShowDownloadActivity.this);
	//广播更新的接收者
	private BroadcastReceiver downloadReceiver = new DownloadReceiver(ShowDownloadActivity.this);
	//整个下载布局
	LinearLayout listLayout;
	/**
	 * 根据获取到的DownloadItem显示下载界面
	 * @param downitem
	 */
	final void showDownloadItem(DownloadItem downitem){
		// A row already tagged with this app id is updated in place; otherwise a new row is
		// inflated and added. This keeps one row per id.
		View downitemView = listLayout.findViewWithTag(downitem.getAppId());
		if(downitemView==null){
			downitemView = getLayoutInflater().inflate(R.layout.download_item, null);
			downitemView.setTag(downitem.getAppId());

			ProgressBar pg = (ProgressBar) downitemView.findViewById(R.id.down_progressbar);
			TextView namet = (TextView) downitemView.findViewById(R.id.down_title);
			TextView sizet = (TextView) downitemView.findViewById(R.id.down_message);
			TextView statust = (TextView) downitemView.findViewById(R.id.down_status);

			statust.setText(downitem.getStatusDescription());
			// Progress uses the raw byte counts. The size text shows whole kilobytes by integer
			// division; e.g. 1536000 of 3072000 bytes shows 1500K/3000K.
			pg.setMax(downitem.getTotalLength());
			pg.setProgress(downitem.getDownloadedLength());
			sizet.setText("已下载："+downitem.getDownloadedLength()/1024+"K/"+downitem.getTotalLength()/1024+"K");

			namet.setText(downitem.getAppName());

			// The listener is bound only when the row is created, to the item object seen at that
			// time; later updates change the shown values but not the listener's item.
			downitemView.setOnLongClickListener(new DownloadLongClickListener(ShowDownloadActivity.this, downitem));
			listLayout.addView(downitemView);
		}else {
			ProgressBar pg2 = (ProgressBar) downitemView.findViewById(R.id.down_progressbar);
			TextView sizet2 = (TextView) downitemView.findViewById(R.id.down_message);
			TextView statust2 = (TextView) downitemView.findViewById(R.id.down_status);
			pg2.setMax(downitem.getTotalLength());
			pg2.setProgress(downitem.getDownloadedLength());
			sizet2.setText("已下载："+downitem.getDownloadedLength()/1024+"K/"+downitem.getTotalLength()/1024+"K");
			statust2.setText(downitem.getStatusDescription());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_download);
		listLayout = (LinearLayout) findViewById(R.id.down_layout);
		// Rows are added in the map's key iteration order, and each item is looked up by its key's
		// string form.
		Object[] array = DownloadConfig.downloadItems.keySet().toArray();
		for(int i=0;i<array.length;i++){
			DownloadItem downitem = DownloadConfig.downloadItems.get(array[i].toString());
			showDownloadItem(downitem);
		}
		// Registered after the initial rows exist; it stays registered until onDestroy.
		registerReceiver(downloadReceiver, new IntentFilter("mm_apk_down_broadcast"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back closes the screen and reports the key as handled; other keys fall through to the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			flag = true;
		}else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
