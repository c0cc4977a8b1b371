/*
 * Builds chat rows for a message list. Each row holds a left and a right bubble, and getView shows
 * only one of them. Messages whose sender id equals AppUrls.userId go on the right and all others
 * on the left, each with its avatar, text and send time. Rows are recycled through a ViewHolder
 * stored as the view's tag, so every visibility, image and listener is set again on each call.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserMsgContent;
import com.mobile.neng.apps.weibo.common.widget.RemoteImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class UserMessageAdapter extends ArrayListAdapter<UserMsgContent> {

	/**
	 * Caches the seven child views of one row so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		
		RemoteImageView leftAvatar;
		
		RemoteImageView rightAvatar;
		
		TextView leftContent;
		
		TextView rightContent;
		
		TextView timeView;
		
		LinearLayout leftLayout;
		
		LinearLayout rightLayout;
	}
	
	AlertDialog dialog;
	
	Handler handler = new DeleteMessageHandler(this);
	
	private String currentUserId;
	
	public UserMessageAdapter(Activity activity, String currentUserId) {
		super(activity);
		this.currentUserId = currentUserId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		
		// A new row is inflated and its holder filled only when the list has no view to reuse;
		// otherwise the holder saved in the tag is read back.
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.message_record_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.leftLayout = (LinearLayout)convertView.findViewById(R.id.left_msg_layout);
			viewHolder.rightLayout = (LinearLayout)convertView.findViewById(R.id.right_msg_layout);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.msg_send_time);
			viewHolder.leftAvatar = (RemoteImageView)convertView.findViewById(R.id.msg_avatar_image_left);
			viewHolder.rightAvatar = (RemoteImageView)convertView.findViewById(R.id.msg_avatar_image);
			viewHolder.rightContent = (TextView)convertView.findViewById(R.id.msg_content_text_right);
			viewHolder.leftContent = (TextView)convertView.findViewById(R.id.msg_content_text_left);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		
		Date createTime = items.get(position).getCreateTime();
		if(createTime != null){
			// The pattern prints the day of week, the literal 的, the AM/PM marker and a 12-hour
			// time in the device locale. For example, a Tuesday at 14:05:09 gives the day name, 的,
			// the PM marker and 02:05:09.
			SimpleDateFormat formatter = new SimpleDateFormat("E的a hh:mm:ss");
			viewHolder.timeView.setText(formatter.format(createTime));
		} else {
			// With no create time, the row shows the current time, so the label is never left
			// empty or stale from a recycled row.
			SimpleDateFormat formatter = new SimpleDateFormat("E的a hh:mm:ss");
			viewHolder.timeView.setText(formatter.format(new Date()));
			}
		
		String fromId = items.get(position).getFromUserId();
		
		String msgContent = items.get(position).getContent();
		
		String recordNum = items.get(position).getId();
		
		// currentUserId is only passed to the long-press listeners. The left or right choice
		// compares the sender id with AppUrls.userId instead.
		final String fromUserId = this.currentUserId;
		
		final UserMsgContent msg = items.get(position);

		String imagePath = items.get(position).getIconPath();
		
		// 自己发送的消息显示在右侧
		if(fromId != null && fromId.equals(AppUrls.userId)){
			// 显示右侧小尾巴聊天框
			viewHolder.rightLayout.setVisibility(View.VISIBLE);
			// 隐藏左侧小尾巴聊天框
			viewHolder.leftLayout.setVisibility(View.GONE);
			// Long-press is registered with ChatRecordLongClickListener only when the message id
			// is non-blank. Otherwise the listener is set to null, so a recycled row drops one
			// left from an earlier message.
			viewHolder.rightContent.setText(msgContent);
			// A null or blank icon path falls back to the default avatar, which also replaces any
			// image a recycled row still shows.
			if(imagePath != null && !"".equals(imagePath.trim())){
				viewHolder.rightAvatar.setImageUrl(items.get(position).getIconPath(), position, this.getListView());
				} else {
					viewHolder.rightAvatar.setImageResource(R.drawable.ico_default_avatar);
				}
			// 注册右侧消息长按事件处理
			if(recordNum != null && !"".equals(recordNum.trim()))
				viewHolder.rightLayout.setOnLongClickListener(new ChatRecordLongClickListener(this, fromUserId, recordNum, msg));
			else
				viewHolder.rightLayout.setOnLongClickListener(null);
		}
		else {
			// 隐藏右侧小尾巴聊天框
			viewHolder.rightLayout.setVisibility(View.GONE);
			// 显示左侧小尾巴聊天框
			viewHolder.leftLayout.setVisibility(View.VISIBLE);
			// Mirrors the right side: text, default-avatar fallback, and a long-press listener
			// only for non-blank ids, here using MessageLongClickListener2.
			viewHolder.leftContent.setText(msgContent);
			if(imagePath != null && !"".equals(imagePath.trim())){
				viewHolder.leftAvatar.setImageUrl(items.get(position).getIconPath(), position, this.getListView());
				} else {
					viewHolder.leftAvatar.setImageResource(R.drawable.ico_default_avatar);
				}
			// 注册左侧消息内容长按点击事件处理
			if(recordNum != null && !"".equals(recordNum.trim()))
				viewHolder.leftLayout.setOnLongClickListener(new MessageLongClickListener2(this, fromUserId, recordNum, msg));
			else
				viewHolder.leftLayout.setOnLongClickListener(null);
		}
		
		return convertView;
	}
	
}
