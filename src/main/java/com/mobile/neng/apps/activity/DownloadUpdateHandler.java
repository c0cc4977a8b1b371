/*
 * Handler for the base activity's UI updates. It refreshes the info, appends a fans and followings
 * summary parsed from a user detail response, and drives the update dialog, the progress bar and
 * the install step from progress values.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.api.UserDetailParser;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

import java.io.File;

final class DownloadUpdateHandler extends Handler {
	private BaseActivity activity;
	
	DownloadUpdateHandler(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		final Bundle datas = msg.getData();
		switch (msg.what) {
			case 1001: {
				activity.refreshInfo();
				break;
			}
			case 109: {
				// msg.obj must be a ServiceResponse or null here; a null response, body or parse
				// result leaves the UI unchanged.
				ServiceResponse serviceResponse = (ServiceResponse) msg.obj;
				if (serviceResponse != null) {
					String content = serviceResponse.getResponseBody();
					if (content != null) {
						UserDeatailInfoVO vo = UserDetailParser.parseUserDetail(content);
						if (vo != null) {
							activity.titleBuffer.append("您有" + vo.getFansCount() + "位粉丝，关注了" + vo.getAttentionCount() + "位好友。");
							activity.refreshInfo();
						}
					}
				}
				break;
			}
			case 96: {/*下载进度*/
				// Negative values dismiss the dialog and 1000 marks completion; any other value
				// from 0 up is shown as progress, e.g. 350 sets the bar to 350.
				int percentage = datas.getInt("update_offset");//进度条更新
				if(percentage < 0){
					if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
						activity.updateDialog.dismiss();
					}
				}else if(percentage == 1000){	//下载完成,自动安装
					if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
						activity.updateDialog.dismiss();
					}
					// downloading is cleared before the installer is opened.
					activity.downloading = false;
					String apkPath = datas.getString("apkFilePaht");	//更新文件路径
					// The path comes from the "apkFilePaht" extra and is opened with the package
					// archive MIME type; the activity finishes right after it starts the
					// installer.
					Uri uri = Uri.fromFile(new File(apkPath));
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					activity.startActivity(intent);
					activity.finish ();
				}else{
					activity.downloadProgress = percentage;
					if (activity.progressBar != null) {
						activity.progressBar.setProgress(activity.downloadProgress);
					}
				}
				break;
			}
		}
	}
}
