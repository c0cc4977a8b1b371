/*
 * Item-click listener for the download list whose onItemClick does nothing, so taps routed through
 * it have no effect.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 下载列表项单击（空实现）
 */
final class DownloadListItemClickListener implements AdapterView.OnItemClickListener {
	private ResumeDownloadAdapter activity;

	DownloadListItemClickListener(ResumeDownloadAdapter info) {
		this.activity = info;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long ll) {
	}
}
