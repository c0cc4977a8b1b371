package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
		// The footer adds one extra row while the server total exceeds the loaded records.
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
		// With no data, every position shows the same empty-message row.
		if (this.activity.noData) {
			itemView = this.activity.inflater.inflate(2130903045, null);
			((TextView) itemView.findViewById(2131427364)).setText("无应用程序信息");
		} else {
			// The footer row is shown before the first load, and as the last row while the total
			// exceeds the loaded records. Binding it starts a load unless one is running.
			if (this.activity.pageNo == 1 || position == this.getCount() - 1 && this.activity.total > this.activity.userAppsMap.size()) {
				itemView = this.activity.inflater.inflate(2130903085, null);
				if (this.activity.canLoad) {
					this.activity.canLoad = false;
					new AppsSyncLoadThread(this.activity).start();
				}
			} else {
				itemView = this.activity.inflater.inflate(2130903159, null);
				CommonIconImageView photoView = (CommonIconImageView) itemView.findViewById(2131427357);
				LinearLayout appsLayout = (LinearLayout) itemView.findViewById(2131427362);
				if (this.activity.getUserPhoto() != null && !this.activity.getUserPhoto().isRecycled()) {
					photoView.setPhotoImg(this.activity.getUserPhoto());
				}

				LinearLayout rowTemplate = (LinearLayout) this.activity.inflater.inflate(2130903043, null);
				int index = position;
				// Positions at or past the count fall back to the last row.
				if (position >= this.getCount()) {
					index = this.getCount() - 1;
				}

				String key = (String) this.activity.userKeys.get(index);
				List apps = (List) this.activity.userAppsMap.get(key);
				AccountBackupActivity.showBackupDate(this.activity, itemView, key);
				SocialFriendAppsSyncVO record = (SocialFriendAppsSyncVO) this.activity.friendSyncMap.get(key);

				((LinearLayout) itemView.findViewById(2131427772))
				.setOnClickListener(new LocationClickListener3(this.activity,
						key, record.getRecordId(), record.getDate(),
						AppUrls.userId));

				((TextView)itemView.findViewById(2131427774)).setText(new StringBuilder(String.valueOf(record.getUserComCount())).toString());
				ImageView appScore = (ImageView)itemView.findViewById(2131427773);

				 // A missing grade counts as 0, which matches no case and leaves the score image
				 // unset. Grades 1 to 5 each map to their own drawable.
				 int grade = record.getGraded() == null ? 0 : record.getGraded();

				 switch (grade) {
		            case 1:
		              appScore.setBackgroundResource(2130837601);
		              break;
		            case 2:
		              appScore.setBackgroundResource(2130837603);
		              break;
		            case 3:
		              appScore.setBackgroundResource(2130837595);
		              break;
		            case 4:
		              appScore.setBackgroundResource(2130837599);
		              break;
		            case 5:
		              appScore.setBackgroundResource(2130837597);
		        }

				// the icons are laid out in rows as wide as the row layout
				int appCount = apps.size();
				// The column count comes from the template's child count. A template with no
				// children would divide by zero.
				int columns = rowTemplate.getChildCount();
				int rows;
				// Rows are the ceiling of appCount / columns. For example, 7 apps in 4 columns
				// gives 2 rows, and the second row holds 3 icons.
				if (appCount % columns == 0)
					rows = appCount / columns;
				else
					rows = appCount / columns + 1;

				for (int row = 0; row < rows; ++row) {
					LinearLayout rowLayout = (LinearLayout) this.activity.inflater
							.inflate(2130903043, null);
					int end;
					if ((row + 1) * columns < appCount)
						end = (row + 1) * columns;
					else
						end = appCount;

					int appIndex = row * columns;

					// column restarts at 0 for each row, but appIndex keeps counting across rows.
					// Each icon therefore keeps its index in the full app list.
					for (int column = 0; appIndex < end; ++column) {
						UserAppsSync app = (UserAppsSync) apps
								.get(appIndex);
						ImageView iconView = (ImageView) rowLayout
								.getChildAt(column);
						iconView.setBackgroundResource(2130837515);
						iconView.setTag(app.getId());
						Integer appPosition = new Integer(appIndex);
						iconView.setOnClickListener(new AppItemClickListener3(
								this, app, iconView, key, appPosition));
						if (app.getIcon() != null
								&& !app.getIcon().isRecycled()) {
							iconView.setImageBitmap(app.getIcon());
						} else {
							iconView.setImageResource(2130837572);
						}

						++appIndex;
					}

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,
							-2);
					// The item view is always newly inflated, so no rows from an earlier bind need
					// clearing.
					appsLayout.addView(rowLayout, params);
				}
			}
		}
		return itemView;
	}
}
