/*
 * Binds each UserMsgInfo to a new_message_item row that shows the last content, the last send
 * time, the nickname, and getWdCount as a number on the avatar. Rows whose trimmed type is "2" get
 * a LeaveMessageClickListener tap handler, and their avatar and long-press listeners are cleared.
 * All other rows get avatar, tap and long-press listeners built from that row's data. Views are
 * reused through a ViewHolder kept in the row tag.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.RemoteNumberImageView;
import com.mobile.neng.apps.vo.UserMsgInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MessageAdapter extends ArrayListAdapter<UserMsgInfo>
{
	
	AlertDialog dialog;
	
	public MessageAdapter(Activity activity)
	{
		super(activity);
	}
	
	@Override
	public final View getView(final int pos, View convertView, ViewGroup parent)
	{
		View view = convertView;
		MessageAdapter$ViewHolder vh = null;
		
		if (view == null)
		{
			view = activity.getLayoutInflater().inflate(R.layout.new_message_item, null);
			vh = new MessageAdapter$ViewHolder();
			vh.avatar = (RemoteNumberImageView) view.findViewById(R.id.avatarView);
			vh.contentText = (TextView) view.findViewById(R.id.message_text);
			vh.timeText = (TextView) view.findViewById(R.id.message_time);
			vh.nickNameText = (TextView) view.findViewById(R.id.nick_name);
			view.setTag(vh);
		}
		else
		{
			vh = (MessageAdapter$ViewHolder) view.getTag();
		}
		
		final UserMsgInfo data = items.get(pos);
		
		vh.contentText.setText(items.get(pos).getLastContent());
		
		Date sendTime = items.get(pos).getLastSendTime();
		// The pattern gives day of week, then 的, the AM/PM marker and 12-hour time in the default
		// locale. A new formatter is built on every call.
		SimpleDateFormat pushTimeFormat1 = new SimpleDateFormat("E的a hh:mm:ss");
		String date1 = pushTimeFormat1.format(sendTime);
		vh.timeText.setText(date1);
		
		vh.nickNameText.setText(items.get(pos).getNickName());
		vh.avatar.setNumberVisble(true);
		vh.avatar.setNumber(items.get(pos).getWdCount() + "");
		vh.avatar.setDefaultImage(R.id.account_icon);
		// A null or blank icon path sets the defaultavatar background instead of loading a remote
		// image.
		if ((items.get(pos).getIconPath() != null) && !"".equals(items.get(pos).getIconPath().trim()))
		{
			vh.avatar.setImageUrl(items.get(pos).getIconPath(), pos, getListView());
		}
		else
		{
			vh.avatar.setBackgroundResource(R.drawable.defaultavatar);
		}
		
		String tempType = data.getType();
		// The null and blank checks are covered by the "2" comparison, since only a trimmed value
		// equal to "2" passes.
		if ((tempType != null) && !"".equals(tempType.trim()) && ("2".equals(tempType.trim())))
		{
			view.setOnClickListener(new LeaveMessageClickListener(this));
			vh.avatar.setOnClickListener(null);
			view.setOnLongClickListener(null);
		}
		else
		{
			vh.avatar.setOnClickListener(new OpenUserInfoClickListener(this, data));
			
			view.setOnClickListener(new OpenChatClickListener(this, data));
			
			view.setOnLongClickListener(new MessageLongClickListener(this, data));
		}
		return view;
	}
	
	Handler handler = new MessageHandler(this);
	
}
