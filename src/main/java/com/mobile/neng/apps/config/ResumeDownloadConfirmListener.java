/*
 * Queues a resume-download task and then requests that its app be uninstalled when the dialog is
 * confirmed. The task goes into the static AppUrls.resumeTaskPending collection first, so it is
 * already recorded when AppInfoUtil.uninstallApp runs with the task's package name.
 */
package com.mobile.neng.apps.config;

import android.content.Context;
import android.content.DialogInterface;

import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

/**
 * The task must be non-null, since its package name is read on click.
 */
final class ResumeDownloadConfirmListener implements android.content.DialogInterface.OnClickListener{

	private final ResumeDownloadTaskVO resumeDownloadTaskVO;
	private final Context context;

	ResumeDownloadConfirmListener(ResumeDownloadTaskVO resumeDownloadTaskVO, Context context) {
		this.resumeDownloadTaskVO = resumeDownloadTaskVO;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUrls.resumeTaskPending.add(resumeDownloadTaskVO);
		AppInfoUtil.uninstallApp(context, resumeDownloadTaskVO.getAppsPackage());
	}
}
