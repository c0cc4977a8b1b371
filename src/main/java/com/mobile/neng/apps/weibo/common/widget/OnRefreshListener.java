/*
 * Callback contract with a single onRefresh method taking no arguments.
 */
package com.mobile.neng.apps.weibo.common.widget;

public interface OnRefreshListener {
	
	public abstract void onRefresh();

}
