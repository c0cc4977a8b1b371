/*
 * List adapter for a user's shared apps that reads all its state from the
 * CommonUserAppShareActivity: the share list, footerCount, emptyState, pageIndex and total.
 * getView draws one of three row kinds: a notice when there are no shares, a loading row that
 * starts a UserShareLoadThread for the next page, or a share row built from one UserShareAppsVO.
 * Paging is thus driven by rendering: the next page is requested when the loading row is drawn.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.vo.UserShareAppsVO;

/**
 * 朋友分享数据适配器
 */
public final class UserShareAdapter2 extends BaseAdapter {
	
	private CommonUserAppShareActivity activity;
	
	private UserShareLoadThread loadThread;
	
	public UserShareAdapter2(CommonUserAppShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final int getCount() {
		// The footer adds a row past the data; 20 shares with footerCount 1 give 21 rows, the last
		// one being the loading row.
		return activity.userAppList.size() + activity.footerCount;
	}
	
	@Override
	public final Object getItem(int uselessIntParam) {
		// No item object is returned; getView reads row data from the activity's list by position.
		return null;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		// While emptyState is set, every position renders the notice row.
		if (activity.emptyState) {
			convertView = activity.layoutInflater.inflate(R.layout.remind_text, null);
			TextView remindText = (TextView) convertView.findViewById(R.id.remindText);
			remindText.setText("暂无分享信息");
		} else if ((activity.pageIndex == 1) || ((position == (getCount() - 1)) && (activity.total > activity.userAppList.size()))) {
			// Page 1 means nothing has loaded yet. When this loading row is rendered, it starts a
			// load thread unless one is still running.
			convertView = activity.layoutInflater.inflate(R.layout.loading, null);
			if ((loadThread == null) || (!loadThread.isAlive())) {
				loadThread = new UserShareLoadThread(activity);
				loadThread.start();
			}
		} else {
			// 列表单行布局
			if ((convertView == null) || (convertView.findViewById(R.id.loadingLayout) != null)) {
				convertView = activity.layoutInflater.inflate(R.layout.share_row, null);
			}
			// 获取当前数据
			UserShareAppsVO vo = activity.userAppList.get(position);
			// 用户昵称
			TextView nickName = (TextView) convertView.findViewById(R.id.userName);
			// 用户省份
			TextView provinceName = (TextView) convertView.findViewById(R.id.provinceName);
			// 用户性别
			String sex = vo.getSex();
			String sexName = "";
			// 性别
			if ("1".equals(sex)) {
				sexName = "男";
			} else if ("2".equals(sex)) {
				sexName = "女";
			} else {
				sexName = "其他";
			}
			String cityName = CommonUserAppShareActivity.orUnknown(vo.getCityName());
			// Sex code "2" and city text C give "女（C）".
			provinceName.setText(sexName + "（" + cityName + "）");
			// 分享内容
			nickName.setText(vo.getNickName() + "刚刚分享了一个应用");
			// 设置机型
			TextView deviceName = (TextView) convertView.findViewById(R.id.deviceName);
			deviceName.setText("机型：" + CommonUserAppShareActivity.orUnknown(vo.getDeviceName()));
			// 用户图标
			ImageView userIcon = (ImageView) convertView.findViewById(R.id.userIcon);
			// Every share row shows the activity's single cached icon, falling back to the default
			// when it is missing or recycled.
			if ((activity.getCachedIcon() != null) && (!activity.getCachedIcon().isRecycled())) {
				userIcon.setImageBitmap(activity.getCachedIcon());
			} else {
				userIcon.setImageResource(R.drawable.user_icon_default);
			}
			// 应用图标
			ImageView appIcon = (ImageView) convertView.findViewById(R.id.appIcon);
			// The tag is the share id followed by "appicon"; id 42 gives "42appicon", which
			// findViewWithTag can later match to this view.
			appIcon.setTag(vo.getId() + "appicon");
			if ((vo.getAppIcon() != null) && (!vo.getAppIcon().isRecycled())) {
				appIcon.setImageBitmap(vo.getAppIcon());
			} else {
				appIcon.setImageResource(R.drawable.defaulticon_small);
			}
		}
		return convertView;
	}
}
