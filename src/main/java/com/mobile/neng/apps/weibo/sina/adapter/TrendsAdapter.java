/*
 * Fills each row of a trend list from a Trend, showing its name wrapped in hash marks in the
 * trends_item layout. The row's single TextView is looked up once and kept in a ViewHolder stored
 * as the row's tag, so recycled rows reuse it.
 */
package com.mobile.neng.apps.weibo.sina.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.common.adapter.ItemListAdapter;
import com.mobile.neng.apps.weibo.sina.model.Trend;

/**
 * 话题项目适配器
 * 通过它可以显示不同的话题的内容
 */
public final class TrendsAdapter extends ItemListAdapter<Trend> {

	/**
	 * 
	 * @param activity  要话题列表显示界面
	 */
	public TrendsAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		 //用来存放实例对象
		ViewHolder holder;
		if (convertView == null) {
			//加载由宿主活动 的LaoutInflater定义的view定义的layout 
			convertView = activity.getLayoutInflater().inflate(R.layout.trends_item, null);
			holder = new ViewHolder();
			//获取TextView
			holder.trendName = (TextView) convertView.findViewById(R.id.trends_name);
			//将 holder  存储起来
			convertView.setTag(holder);
		} else {
		//通过getTag方法得到 holder对象
			holder = (ViewHolder) convertView.getTag();
		}
		//以#话题#的形式显示话题名称
		holder.trendName.setText("#" + items.get(position).getName() + "#");
		// A trend named abc is displayed as "#abc#".
		return convertView;
	}

	/**
	 * 存放的是文本框内容
	 *
	 */
	static class ViewHolder {
		/**
		 *文本框变量
		 */
		TextView trendName;
	}

}
