package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Handles a tap on an app icon in the downloaded-apps grid. While the host's popupEnabled flag is
 * false, it only shows a "loading, please wait" toast. Once the flag is set, it looks up the APK
 * label from the stored path and toasts it if the label is non-empty. It then opens the host's
 * action popup anchored at the tapped icon, passing the entry, its path and its position.
 */
final class AppIconClickListener3 implements  View.OnClickListener {
	
	private AppDataHost host;
	private final AppsInfo info;
	private final ImageView icon;
	private final String path;
	private final Integer position;
	
	AppIconClickListener3(AppDataHost host,AppsInfo info,ImageView icon,String path,Integer position){
		this.host = host;
		this.info = info;
		this.icon = icon;
		this.path = path;
		this.position = position;
	}
	 
	 @Override
	 public final void onClick(View v) {
         if (!this.host.popupEnabled)
           Toast.makeText(this.host.context, "数据载入中，请稍后", Toast.LENGTH_SHORT).show();
         else {
           // The label is read from the file at the app-icon path, so the label toast is skipped
           // when no label can be read there. The popup opens either way.
           String label = AppInfoUtil.getApkLabel(this.host.context, this.info.getAppIconPath());
           if ((label != null) && (!("".equals(label))))
        	   Toast.makeText(this.host.context, label, Toast.LENGTH_SHORT).show();
           this.host.showActionPopup(this.icon, this.info, this.path, this.position);
         }
       }

}
