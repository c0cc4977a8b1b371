/*
 * Click listener for the empty synced-apps list; it holds the adapter, and a click has no effect.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 应用程序空列表时点击事件
 *
 */
final class EmptyClickListener3 implements View.OnClickListener {
	/**当前用户同步应用程序适配器*/
	private SyncAppsAdapter adapter;
	
	/**
	 * 构造函数
	 * @param 同步应用适配器
	 */
	EmptyClickListener3(SyncAppsAdapter adapterp) {
		this.adapter = adapterp;
	}

	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
	}

}
