/*
 * Fills each row of a comment list from a CommentItem, showing its author's name, creation time
 * and text in the common_comment_item layout. Views from inflated rows are looked up once and kept
 * in a ViewHolder stored as the row's tag, so recycled rows skip the findViewById calls.
 */
package com.mobile.neng.apps.weibo.sina.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.common.adapter.ItemListAdapter;
import com.mobile.neng.apps.weibo.sina.model.CommentItem;

import java.text.SimpleDateFormat;

public final class CommentAdapter extends ItemListAdapter<CommentItem> {

	/**
	 * 

	 * @param activity  回复列表显示界面
	 */
	public CommentAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder attached; a reused row must already carry a ViewHolder tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.common_comment_item, null);
			holder = new ViewHolder();
			holder.createdTime = (TextView) convertView.findViewById(R.id.created_time);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 显示用户名
		holder.userName.setText(items.get(position).getUser().getName());
		//显示评论时间
		holder.createdTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(items.get(position).getCreatedAt()));
        //显示评论内容
		holder.content.setText(items.get(position).getText());

		// Times are shown without the year, so a comment from 5 March at 14:07 reads "03-05
		// 14:07", in the device's default time zone.
		return convertView;
	}

	static class ViewHolder {

		/**
		 * 文本框   评论显示时间
		 */
		TextView createdTime;
		/**
		 * 文本框  评论显示用户名
		 */
		TextView userName;
		/**
		 * 文本框  评论显示内容
		 */
		TextView content;
	}

}
