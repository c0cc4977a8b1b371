/*
 * Reinstalls a backed-up app from its popup menu item. After closing the popup it looks for an APK
 * named after the app's package in a local backup folder and, if found, opens the package
 * installer on it; otherwise it opens a market search for the package name.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.io.File;

final class InstallBackupClickListener implements View.OnClickListener
{

	public void onClick(View v)
	{
		activity.popupWindow.dismiss();
		//下载应用市场上的应用
		//判断本地是否有安装包
		File file = new File("/sdcard/NengApps/MyNeng_Temp/apkback"+File.separator+this.sync.getAppsPackage()+".apk");
		if(file.exists()){
			//安装应用
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			activity.context.startActivity(intent);
			return ;
		}
		try{
			Uri uri = Uri.parse("market://search?q=pname:"+this.sync.getAppsPackage());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.context.startActivity(intent);
		}catch(Exception e){
			Toast.makeText(activity.context, R.string.market_not_found, Toast.LENGTH_SHORT).show();
			return;
		}
	
	}

	private final UserAppsSync sync;
	private AccountBackupActivity activity;

	InstallBackupClickListener(AccountBackupActivity context, UserAppsSync sync) {
		super();
		this.activity = context;
		this.sync = sync;
	}

}
