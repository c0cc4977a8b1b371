/*
 * Builds the rows of an app list from the state of a MoreActivity. Each content row pairs two
 * entries of activity.moreApps side by side, with a divider between them. For each position,
 * getView picks one of three layouts: a "no more content" notice while activity.moreFlag is set, a
 * two-column row of apps, or a progress row. The progress row also starts paging, launching a
 * MoreAppsLoaderThread once per activity.moreListRecyclable grant. The row count and item indexes
 * come from activity.pageSize and activity.moreStep, which are read fresh on every call.
 */
package com.mobile.neng.apps.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.AppsInfo;

final class AppsListAdapter3 extends BaseAdapter {
	/**
	 * The shared activity. Its fields (moreApps, moreFlag, moreCurrentPage, moreStartIndex,
	 * moreListRecyclable, pageSize) drive every decision in getView.
	 */
	final MoreActivity activity;

	public AppsListAdapter3(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The row count is whatever the activity's getPageCount yields for the current number of
		// apps, plus moreStep extra rows. getView treats the last of these rows specially.
		return (activity.getPageCount(activity.moreApps.size()) + activity.moreStep);
	}

	@Override
	public final Object getItem(int position) {

		// Returns null for every position, because getView reads its data straight from
		// activity.moreApps.
		return null;
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each call inflates new layouts.
		View itemView = null;

		// While moreFlag is set, every position shows the no-more notice, not just the last one.
		if (activity.moreFlag) {
			itemView = LayoutInflater.from(activity.context).inflate(
					R.layout.no_more_layout, null);
			TextView nomoreTextView = (TextView) itemView
					.findViewById(R.id.no_more_text);
			nomoreTextView.setText("无更多内容");
		} else if (activity.moreCurrentPage != 1
				&& (position != (getCount() - 1) || activity.moreStartIndex <= activity.moreApps
						.size())) {
			// A content row is built when the activity is past page 1 and either this is not the
			// last row or moreStartIndex has not passed the end of moreApps. Otherwise the final
			// else branch shows progress.
			itemView = LayoutInflater.from(activity.context).inflate(
					R.layout.apps_row_layout, null);

			// Each row has two columns, and column i shows moreApps[pageSize * position + i]. With
			// pageSize 2, row 3 shows entries 6 and 7.
			for (int i = 0; i < 2; i++) {
				View innerItemView = LayoutInflater.from(activity.context)
						.inflate(R.layout.apps_column_layout, null);
				if (i == 1) {
					// Handles a second column whose index is past the end of the list, for example
					// 7 apps where row 3 wants index 7. In that case a blank column with a
					// placeholder image and a hidden rating is added and the loop stops, so the
					// row still holds two columns with the same layout params.
					if (activity.moreApps.size() <= (activity.pageSize
							* position + i)) {
						ImageView appsIcon = (ImageView) innerItemView
								.findViewById(R.id.apps_icon);
						TextView appsName = (TextView) innerItemView
								.findViewById(R.id.apps_name);
						TextView appsDeveloper = (TextView) innerItemView
								.findViewById(R.id.apps_developer);
						RatingBar appsUserScoreBar = (RatingBar) innerItemView
								.findViewById(R.id.apps_user_score_bar);
						TextView appsPriceValue = (TextView) innerItemView
								.findViewById(R.id.apps_price_value);

						appsIcon.setImageResource(R.drawable.none_image);
						appsName.setText("");
						appsDeveloper.setText("");
						appsUserScoreBar.setVisibility(View.INVISIBLE);
						appsPriceValue.setText("");
						innerItemView.setLayoutParams(activity.itemLayoutParams);
						((LinearLayout) itemView).addView(innerItemView);
						break;
					}
				}

				AppsInfo appsInfo = activity.moreApps
						.get((activity.pageSize * position) + i);

				ImageView appsIcon = (ImageView) innerItemView
						.findViewById(R.id.apps_icon);
				TextView appsName = (TextView) innerItemView
						.findViewById(R.id.apps_name);
				TextView appsDeveloper = (TextView) innerItemView
						.findViewById(R.id.apps_developer);
				RatingBar appsUserScoreBar = (RatingBar) innerItemView
						.findViewById(R.id.apps_user_score_bar);
				TextView appsPriceValue = (TextView) innerItemView
						.findViewById(R.id.apps_price_value);

				appsIcon.setTag(appsInfo.getId());
				// A missing or recycled bitmap cannot be drawn, so the default icon is shown
				// instead.
				if (appsInfo.getIcon() == null || appsInfo.getIcon().isRecycled()) {
					appsIcon.setImageResource(R.drawable.default_icon);
				} else {
					// The fade flag is cleared on first display so the out/in animation plays once
					// per icon rather than on every rebind.
					if (appsInfo.isIconAnimo()) {
						appsInfo.setIconAnimo(false);
						appsIcon.startAnimation(activity.outAnimation);
						appsIcon.setImageBitmap(appsInfo.getIcon());
						appsIcon.startAnimation(activity.inAnimation);
					} else {
						appsIcon.setImageBitmap(appsInfo.getIcon());
					}
				}
				appsName.setText(appsInfo.getAppsName());
				appsDeveloper.setText(appsInfo.getDeveloperName());
				appsUserScoreBar.setRating(appsInfo.getUserScore());
				appsPriceValue.setText(appsInfo.getAppsPrice());
				innerItemView.setLayoutParams(activity.itemLayoutParams);
				((LinearLayout) itemView).addView(innerItemView);
				// The divider is added only after the first column, giving the order app,
				// separator, app.
				if (i == 0) {
					ImageView separator = new ImageView(activity.context);
					separator.setBackgroundResource(R.drawable.rank_list_separator);
					separator.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					((LinearLayout) itemView).addView(separator);
				}
				// Each column opens details for its own appsInfo.
				innerItemView.setOnClickListener(new OpenAppDetailsClickListener(this, appsInfo));
			

			}
		} else {
			// The progress row is used on page 1, or when the last row is reached after
			// moreStartIndex has moved beyond the end of the list.
			itemView = LayoutInflater.from(activity.context).inflate(
					R.layout.progress_layout, null);
			// The flag is cleared before the loader starts, so repeated getView calls for this row
			// start at most one thread until the activity sets the flag again.
			if (activity.moreListRecyclable) {
				activity.moreListRecyclable = false;
				new MoreAppsLoaderThread(this.activity).start();

			}
		}
		return itemView;
	}
}
