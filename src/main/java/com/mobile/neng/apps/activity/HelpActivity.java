/*
 * Help screen that shows a cancelable loading dialog and then starts HelpContentThread.
 * showHelpPages builds the paged help view from contentUrl, links the page indicator to it and
 * closes the dialog.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.MyViewGroup;
import com.mobile.neng.apps.components.PageControlView;
import com.mobile.neng.apps.config.DialogFactory;

/**
 *
 * 帮助，动态加载
 *
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help);

		loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(true);
		loadingDialog.show();

		new HelpContentThread(this).start();
	}

	/**
	 * Builds the help pages from the loaded content and closes the loading dialog.
	 */
	static void showHelpPages(HelpActivity activity) {
		// contentUrl starts as "", so an unset value shows the exit dialog; the pages are still
		// built afterwards.
		if (activity.contentUrl == null || "".equals(activity.contentUrl)) {
			AlertDialog dialog = DialogFactory.createExitDialog(activity);
			dialog.setOnKeyListener(new KeyIgnoreListener(activity));
			dialog.show();
		}
		activity.pageContainer = (MyViewGroup) activity.findViewById(R.id.myViewGroup);
		activity.pageContainer.start(activity.contentUrl, activity);
		activity.pageControl = (PageControlView) activity.findViewById(R.id.pageControl);
		// The indicator gets one entry per child page and starts on the first; the container
		// reports later page changes to it.
		activity.pageControl.setCount(activity.pageContainer.getChildCount());
		activity.pageControl.generatePageControl(0);
		activity.pageContainer.setScrollToScreenCallback(activity.pageControl);
		// The user may already have closed the dialog, since it is cancelable.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	ProgressDialog loadingDialog;

	String contentUrl="";

	Handler handler = new Handler();

	PageControlView pageControl;

	MyViewGroup pageContainer;
}
