package com.mobile.neng.apps.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.mobile.neng.apps.config.AppUrls;

/**
 * 个人中心
 */
public final class AppGridAdapter extends BaseAdapter {

	// 上下文环境
	Context context;
	AccountInfoView loadingView;
	private GridView gridView;
	
	public AppGridAdapter(Context context, GridView gridView) {
		this.context = context;
		setGridView(gridView);
	}
    /**
     * 设置登录情况
     */
	public final void reload() {
		if(loadingView != null){
			//获取登录信息再刷新登录状态
			loadingView.refreshLoginStatus();
		}
	}

	/**
	 * Attaches this adapter, forces one column and sets the item click listener on the given grid.
	 */
	public final void setGridView(GridView gridView) {
		this.gridView = gridView;
		this.gridView.setAdapter(this);
		this.gridView.setNumColumns(1);
		this.gridView.setOnItemClickListener(new EmptyItemClickListener(this));
	}

	public final int getCount() {
		return 1;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * The account view is built once and returned for every call, whatever convertView is. The
	 * user request runs only on that first build and needs a non-null AppUrls.userId; an empty
	 * string still starts it.
	 */
	public final View getView(int position, View convertView,ViewGroup parent) {
		if (loadingView == null) {
			loadingView = new AccountInfoView(context);
			if(AppUrls.userId!=null){
				UserRequestThread2 userRequestThread = new UserRequestThread2(this,AppUrls.userId);
				userRequestThread.start();
			}
		}
		View view = loadingView;
		// A new click listener is set on each call.
		view.setOnClickListener(new EmptyClickListener(this));
		return view;
	}

	Handler handler = new LoginInfoHandler(this);
}
