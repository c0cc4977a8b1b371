/*
 * Click listener built with an activity, a label and three texts; on click it reads the clicked
 * view's position on screen, as x and y, into a two-element array.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 获取被点击视图屏幕坐标的监听器
 */
final class LocationClickListener3 implements View.OnClickListener {
	
	private String firstText;
	private String secondText;
	private String thirdText;
	private String label;
	private AccountBackupActivity activity;
	
	public LocationClickListener3(AccountBackupActivity activity, String label, String firstText, String secondText, String thirdText){
		this.activity = activity;
		// These defaults are overwritten at once by the arguments, so a null argument still leaves
		// the field null.
		this.firstText = "";
		this.secondText = "";
		this.thirdText = "";
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.label = label;
	}

	@Override
	public void onClick(View v) {
		// 创建一个数组用来存放视图的位置信息
		int[] location = new int[2];
		// 获取在整个屏幕内的绝对坐标
		v.getLocationOnScreen(location);
	}

}
