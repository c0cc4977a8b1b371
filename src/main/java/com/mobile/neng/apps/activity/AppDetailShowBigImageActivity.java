/*
 * Shows full-size app images in a swipeable group with a page indicator, starting at the "index"
 * extra. A missing or empty "imgs" extra opens an exit dialog, but setup still goes on.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.MyViewGroup;
import com.mobile.neng.apps.components.PageControlView;
import com.mobile.neng.apps.config.DialogFactory;

/**
 * Apps图片预览界面
 *
 */

public class AppDetailShowBigImageActivity extends BaseActivity{

	private MyViewGroup imageGallery;
	private PageControlView pageControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail_show_big_image);
		Intent intent = getIntent();
		String msg = intent.getStringExtra("imgs");
		int item=0;
		try{
			item=intent.getIntExtra("index", 0);
		}catch (Exception e) {
		}
		if(msg==null || "".equals(msg)){
			AlertDialog dialog = DialogFactory.createExitDialog(this);

			dialog.setOnKeyListener(new BigImageKeyListener(this));

			dialog.show();
		}
		
		imageGallery = (MyViewGroup) findViewById(R.id.myGroup);
		// The gallery must be started before its child count is read, since the indicator's page
		// count comes from it.
		imageGallery.start(msg, item , this);

		pageControl = (PageControlView) findViewById(R.id.pageControl);
		pageControl.setCount(imageGallery.getChildCount());
		pageControl.generatePageControl(item);

		// Scroll events from the gallery update the page indicator.
		imageGallery.setScrollToScreenCallback( pageControl);
	}
}
