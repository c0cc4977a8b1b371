/*
 * Builds the rows of the account backup list from state held on AccountBackupActivity. Each row
 * shows one key's backup date, comment count, grade icon and a grid of app icons. The adapter
 * stores nothing itself: it reads userKeys, userAppsMap, friendSyncMap, total, pageNo,
 * footerCount, noData and canLoad from the activity, and AppsSyncLoadThread fills them. When a
 * progress row is drawn while canLoad is set, getView clears canLoad and starts
 * AppsSyncLoadThread. That thread sets canLoad again when it finishes, so one fetch starts per
 * cleared flag.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

public final class AccountBackupAdapter extends BaseAdapter {
	final AccountBackupActivity	activity;

	public AccountBackupAdapter(AccountBackupActivity accountBackupActivity) {
		activity = accountBackupActivity;
	}

	@Override
	public final int getCount() {
		// The count is the number of loaded keys plus footerCount. For example, 5 keys and a
		// footer of 1 give 6 rows, and position 5 becomes the progress row.
		return this.activity.userAppsMap.size() + this.activity.footerCount;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		// noData is set by AppsSyncLoadThread when page 1 comes back empty; from then on every
		// position draws the empty banner.
		if (this.activity.noData) {
			itemView = this.activity.inflater.inflate(R.layout.account_app_sync_list_empty_item, null);
			((TextView) itemView.findViewById(R.id.banner_text)).setText("无应用程序信息");
		} else {
			// && binds tighter than ||, so a progress row is drawn either while pageNo is still 1
			// (the load thread raises it after the first page arrives) or at the last position
			// while more records exist. For example, with total 30, 10 keys and footer 1, position
			// 10 shows the spinner.
			if (this.activity.pageNo == 1 || position == this.getCount() - 1 && this.activity.total > this.activity.userAppsMap.size()) {
				itemView = this.activity.inflater.inflate(R.layout.app_list_progress_bar_item, null);
				// Clearing canLoad before starting the thread keeps further redraws of the
				// progress row from starting more loads.
				if (this.activity.canLoad) {
					this.activity.canLoad = false;
					new AppsSyncLoadThread(this.activity).start();
				}
			} else {
				itemView = this.activity.inflater.inflate(R.layout.my_social_myapp_list_item, null);
				CommonIconImageView photoView = (CommonIconImageView) itemView.findViewById(R.id.backup_user_photo_info);
				LinearLayout appsLayout = (LinearLayout) itemView.findViewById(R.id.backup_app_info);
				if (this.activity.getUserPhoto() != null && !this.activity.getUserPhoto().isRecycled()) {
					photoView.setPhotoImg(this.activity.getUserPhoto());
				}

				// This copy is never added to the view; it is inflated only to learn how many icon
				// slots one row layout holds.
				LinearLayout rowTemplate = (LinearLayout) this.activity.inflater.inflate(R.layout.account_app_layout, null);
				// Clamps the index to the last row so the userKeys lookup stays in range.
				int index = position;
				if (position >= this.getCount()) {
					index = this.getCount() - 1;
				}

				String key = this.activity.userKeys.get(index);
				List apps = (List) this.activity.userAppsMap.get(key);
				AccountBackupActivity.showBackupDate(this.activity, itemView, key);
				// record is used without a null check, so every key in userKeys needs an entry in
				// friendSyncMap.
				SocialFriendAppsSyncVO record = this.activity.friendSyncMap.get(key);

				((LinearLayout) itemView.findViewById(R.id.gao_moment_emotion_button))
				.setOnClickListener(new LocationClickListener3(this.activity,
						key, record.getRecordId(), record.getDate(),
						AppUrls.userId));

				((TextView)itemView.findViewById(R.id.user_com_count)).setText(new StringBuilder(String.valueOf(record.getUserComCount())).toString());
				ImageView appScore = (ImageView)itemView.findViewById(R.id.graded_img);

				 // A null grade is treated as 0, and 0 or any value outside 1–5 leaves the grade
				 // image without a background.
				 int grade = record.getGraded() == null ? 0 : record.getGraded();

				 switch (grade) {
		            case 1:
		              appScore.setBackgroundResource(R.drawable.gao_emotion_icn_smile_extrasmall);
		              break;
		            case 2:
		              appScore.setBackgroundResource(R.drawable.gao_emotion_icn_wink_extrasmall);
		              break;
		            case 3:
		              appScore.setBackgroundResource(R.drawable.gao_emotion_icn_gasp_extrasmall);
		              break;
		            case 4:
		              appScore.setBackgroundResource(R.drawable.gao_emotion_icn_sad_extrasmall);
		              break;
		            case 5:
		              appScore.setBackgroundResource(R.drawable.gao_emotion_icn_heart_extrasmall);
		        }

				// the icons are laid out in rows as wide as the row layout
				int appCount = apps.size();
				// Rounds up so a partial last row still gets laid out. For example, 7 apps in 4
				// slots give 7 % 4 = 3, so rows = 1 + 1 = 2.
				int columns = rowTemplate.getChildCount();
				int rows;
				if (appCount % columns == 0)
					rows = appCount / columns;
				else
					rows = appCount / columns + 1;

				for (int row = 0; row < rows; ++row) {
					LinearLayout rowLayout = (LinearLayout) this.activity.inflater
							.inflate(R.layout.account_app_layout, null);
					int end;
					// end is the exclusive index for this row. With 7 apps and 4 columns, row 0
					// covers 0–3, and row 1 covers 4–6 because 8 is not below 7.
					if ((row + 1) * columns < appCount)
						end = (row + 1) * columns;
					else
						end = appCount;

					int appIndex = row * columns;

					// column walks the slots of the fresh row while appIndex walks the flat app
					// list; on a short last row the remaining slots are left as inflated.
					for (int column = 0; appIndex < end; ++column) {
						UserAppsSync app = (UserAppsSync) apps
								.get(appIndex);
						ImageView iconView = (ImageView) rowLayout
								.getChildAt(column);
						iconView.setBackgroundResource(R.drawable.app_detail_backgroud);
						iconView.setTag(app.getId());
						Integer appPosition = new Integer(appIndex);
						// The listener receives the app's flat index in the key's list, not its
						// column.
						iconView.setOnClickListener(new AppItemClickListener3(
								this, app, iconView, key, appPosition));
						// A missing or recycled bitmap falls back to the default icon.
						if (app.getIcon() != null
								&& !app.getIcon().isRecycled()) {
							iconView.setImageBitmap(app.getIcon());
						} else {
							iconView.setImageResource(R.drawable.default_icon);
						}

						++appIndex;
					}

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					appsLayout.addView(rowLayout, params);
				}
			}
		}
		return itemView;
	}
}
