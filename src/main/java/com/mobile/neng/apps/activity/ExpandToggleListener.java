/*
 * Toggles the app description between full height and six lines, using the button label as the
 * current state. Expanding inflates a version bar, fills it from appsInfo (version, update date,
 * price, size, language) and adds it to detailRow. Collapsing removes that bar and scrolls
 * mainDetailView back to the top of updateRow.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import com.mobile.neng.apps.R;

final class ExpandToggleListener implements View.OnClickListener {
   private AppDetailsActivity activity;

   ExpandToggleListener(AppDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
	   String fs = null;
      // No separate flag is kept, so the expand branch runs only while the label reads exactly
      // "展开".
      if(this.activity.detailButton.getText().equals("展开")) {
         this.activity.detailText.setMaxLines(Integer.MAX_VALUE);
         this.activity.detailButton.setText("收起");
         this.activity.bottomBar = (RelativeLayout)this.activity.inflater.inflate(R.layout.app_details_version_info, null);

         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
         ((TextView)this.activity.bottomBar.findViewById(R.id.app_version_code)).setText(String.valueOf(this.activity.appsInfo.getVersionName()));
         // If formatting the date throws, for example on a null date, the date field keeps
         // whatever the layout gives it.
         try {
             ((TextView)this.activity.bottomBar.findViewById(R.id.app_update_date)).setText(dateFormat.format(this.activity.appsInfo.getUpdateDate()));
         } catch (Exception ignored) {
         }

          ((TextView)this.activity.bottomBar.findViewById(R.id.app_price)).setText(this.activity.appsInfo.getAppsPrice());

         // 读取文件大小
          String fileSize = this.activity.appsInfo.getFileSize();
          // The size string is taken to end in two unit characters, which are cut off before
          // counting decimals. For "12.3456MB", fs is "12.3456"; its decimals "3456" are longer
          // than 2, so it becomes "12.34MB". "1.5MB" keeps one decimal and is shown unchanged. A
          // value without a dot after its first character leaves fs null, which shows as "未知".
          if (fileSize != null && !"".equals(fileSize.trim()) && fileSize.indexOf(".") > 0) {
          		fs = fileSize.substring(0, fileSize.length() - 2);

          	if (fs.substring(fs.indexOf(".")+1).length() > 2) {
          		fs = fileSize.substring(0, fileSize.indexOf(".") + 3) + "MB";
          	} else {
          		fs = fileSize;
          	}
          }

         ((TextView)this.activity.bottomBar.findViewById(R.id.app_size)).setText(fs==null?"未知":fs);
         ((TextView)this.activity.bottomBar.findViewById(R.id.app_language)).setText(this.activity.appsInfo.getAppsLanguage());
         // Each expand inflates a new bar, and bottomBar holds only the latest, which is the one
         // collapse removes.
         this.activity.detailRow.addView(this.activity.bottomBar);
      } else {
         this.activity.detailText.setMaxLines(6);
         this.activity.detailButton.setText("展开");
         if(this.activity.bottomBar != null) {
            this.activity.detailRow.removeView(this.activity.bottomBar);
         }

         this.activity.mainDetailView.scrollTo(0, this.activity.updateRow.getTop());
      }
   }
}
