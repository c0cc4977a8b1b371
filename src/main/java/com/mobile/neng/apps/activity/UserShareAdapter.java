package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.vo.UserShareAppsVO;

/**
 * 其他用户分享列表的数据适配器
 */
final class UserShareAdapter extends BaseAdapter {

	private OtherUserInfoActivity activity;

	/**
	 * Rows are the loaded shares plus sharePageSize, which UserSharePageLoader sets to 1 while the
	 * server total is above the loaded count.
	 */
	UserShareAdapter(OtherUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.userShareApps.size() + activity.sharePageSize;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The empty state replaces the whole list with one reminder row.
		if (activity.sharesLoading) {
			convertView = activity.layoutInflater.inflate(R.layout.remind_text, null);
			TextView remindText = (TextView) convertView.findViewById(R.id.remindText);
			remindText.setText("暂无分享信息");
		} else if (activity.shareTabIndex == 1
				|| (position == getCount() - 1 && activity.sharePageNumber > activity.userShareApps.size())) {
			// Nothing loaded yet, or the last row while the server holds more: the loading row
			// starts the next page unless a load is already running.
			convertView = activity.layoutInflater.inflate(R.layout.loading, null);
			if (activity.canRefreshShares) {
				activity.canRefreshShares = false;
				new UserSharePageLoader(activity).start();
			}
		} else {
			if (convertView == null || convertView.findViewById(R.id.loadingLayout) != null) {
				convertView = activity.layoutInflater.inflate(R.layout.share_row, null);
			}
			UserShareAppsVO vo = activity.userShareApps.get(position);
			TextView nickName = (TextView) convertView.findViewById(R.id.userName);
			TextView provinceName = (TextView) convertView.findViewById(R.id.provinceName);
			String sex = vo.getSex();
			String sexName;
			if ("1".equals(sex)) {
				sexName = "男";
			} else if ("2".equals(sex)) {
				sexName = "女";
			} else {
				sexName = "其他";
			}
			provinceName.setText(sexName + "（" + OtherUserInfoActivity.orUnknown(vo.getCityName()) + "）");
			nickName.setText(vo.getNickName() + "刚刚分享了一个应用");
			TextView deviceName = (TextView) convertView.findViewById(R.id.deviceName);
			deviceName.setText("机型：" + OtherUserInfoActivity.orUnknown(vo.getDeviceName()));
			// All shares belong to the viewed user, so each row shows that user's photo.
			ImageView userIcon = (ImageView) convertView.findViewById(R.id.userIcon);
			if (activity.getCachedPhoto() != null && !activity.getCachedPhoto().isRecycled()) {
				userIcon.setImageBitmap(activity.getCachedPhoto());
			} else {
				userIcon.setImageResource(R.drawable.user_icon_default);
			}
			// SharedAppIconLoadRunnable finds the icon by this tag.
			ImageView appIcon = (ImageView) convertView.findViewById(R.id.appIcon);
			appIcon.setTag(vo.getId() + "appicon");
			if (vo.getAppIcon() != null && !vo.getAppIcon().isRecycled()) {
				appIcon.setImageBitmap(vo.getAppIcon());
			} else {
				appIcon.setImageResource(R.drawable.defaulticon_small);
			}
		}
		return convertView;
	}
}
