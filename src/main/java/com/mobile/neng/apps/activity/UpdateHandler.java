/*
 * Applies SyncAppsAdapter messages on the handler's thread. 0 redraws, 1 starts a load and 2
 * starts AppsSyncThread3. 3 merges a fetched page and updates the load state.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.AppsSyncPageVO;

import java.util.ArrayList;

/**
 * 用户应用同步数据加载事件处理
 *
 */
final class UpdateHandler extends Handler {
	/**当前适配器*/
	private SyncAppsAdapter syncAppsAdapter;

	/**
	 * 构造函数
	 * @param 用户应用同步数据适配器
	 */
	UpdateHandler(SyncAppsAdapter adapter){
		syncAppsAdapter = adapter;
	}

	/**
	 * 事件处理
	 * @param msg 消息内容
	 */
	@Override
	public final void handleMessage(Message msg) {
		if(msg.what == 0) {   //直接刷新当前数据
			syncAppsAdapter.notifyDataSetChanged();
		} else if(msg.what == 1) {   //启动载入
			syncAppsAdapter.startLoad();
		} else if(msg.what == 2) {   //启动同步数据
			new AppsSyncThread3(syncAppsAdapter, 500L).start();
		} else if(msg.what == 3) {   //获取到数据，刷新界面
			if(msg.obj != null) {
				AppsSyncPageVO temp = (AppsSyncPageVO)msg.obj;
				syncAppsAdapter.syncPage.setPageSize(temp.getPageSize());
				syncAppsAdapter.syncPage.setTotal(temp.getTotal());

				// A page merges only when its number matches the expected one. Example: when 2 is
				// expected, page 2 is appended and 3 becomes expected; a repeated page 2 only
				// updates page size and total.
				if(syncAppsAdapter.syncPage.getPageNO() == temp.getPageNO()) {
					syncAppsAdapter.syncPage.setPageNO(temp.getPageNO() + 1);
					if(temp.getSyncAppsList() != null) {
						if(syncAppsAdapter.syncPage.getSyncAppsList() == null) {
							syncAppsAdapter.syncPage.setSyncAppsList(new ArrayList<>());
						}
						syncAppsAdapter.syncPage.getSyncAppsList().addAll(temp.getSyncAppsList());
					}
				}
			}

			 // 载入完成
			if (syncAppsAdapter.loadState == 1) {
				// 表示没有更多加载
				if (syncAppsAdapter.refreshState >= syncAppsAdapter.getCount()) {
					syncAppsAdapter.loadState = 0;
				}
			}
			syncAppsAdapter.refreshState = syncAppsAdapter.getCount();
			syncAppsAdapter.notifyDataSetChanged();
			syncAppsAdapter.hasMore = true;
		}
	}

}
