/*
 * Binds UserMsgContent items to message_private_list_item rows, each with a self side and an other
 * side, of which only one is shown. getView formats the creation time, or the current time when it
 * is null. It picks the side by comparing the sender with AppUrls.userId, loads that side's avatar
 * or falls back to defaultavatar, and attaches a long-press listener carrying the message id and
 * data. Because rows are reused through a ViewHolder in the tag, each branch sets visibility and
 * the long-press listener on the side it shows.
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

public final class NengMessageAdapter extends ArrayListAdapter<UserMsgContent>
{
	
	AlertDialog dialog;
	
	public NengMessageAdapter(Activity activity)
	{
		super(activity);
	}
	
	@Override
	public final View getView(final int pos, View convertView, ViewGroup parent)
	{
		View view = convertView;
		NengMessageAdapter$ViewHolder vh;
		if (view == null)
		{
			view = activity.getLayoutInflater().inflate(R.layout.message_private_list_item, null);
			
			vh = new NengMessageAdapter$ViewHolder();
			vh.otherLayout = (LinearLayout) view.findViewById(R.id.other_other);
			vh.selfLayout = (LinearLayout) view.findViewById(R.id.other_send);
			vh.timeText = (TextView) view.findViewById(R.id.message_time);
			vh.otherAvatar = (RemoteImageView) view.findViewById(R.id.avatarView);
			vh.selfAvatar = (RemoteImageView) view.findViewById(R.id.self_avatarView);
			vh.selfContent = (TextView) view.findViewById(R.id.self_send_text);
			vh.otherContent = (TextView) view.findViewById(R.id.message_text);
			view.setTag(vh);
		}
		else
		{
			vh = (NengMessageAdapter$ViewHolder) view.getTag();
		}
		
		Date sendDate = items.get(pos).getCreateTime();
		String timeString;
		if (sendDate != null)
		{
			// Same pattern as the message list: day of week, then 的, AM/PM and 12-hour time in the
			// default locale.
			SimpleDateFormat pushTimeFormat1 = new SimpleDateFormat("E的a hh:mm:ss");
			timeString = pushTimeFormat1.format(sendDate);
			vh.timeText.setText(timeString);
		}
		else
		{
			SimpleDateFormat pushTimeFormat1 = new SimpleDateFormat("E的a hh:mm:ss");
			// A message with no creation time shows the time of binding, so the label changes each
			// time the row is rebound.
			timeString = pushTimeFormat1.format(new Date());
			vh.timeText.setText(timeString);
		}
		
		String formUserId = items.get(pos).getFromUserId();
		String contentString = items.get(pos).getContent();
		String msgId = items.get(pos).getId();
		final UserMsgContent data = items.get(pos);
		String avatarUrl = items.get(pos).getIconPath();
		
		// The message counts as the user's own when fromUserId equals AppUrls.userId. A
		// null sender always goes to the other side.
		if ((formUserId != null) && (formUserId.equals(AppUrls.userId)))
		{
			// Both visibilities are set because a recycled row may last have shown the other side.
			vh.selfLayout.setVisibility(View.VISIBLE);
			vh.otherLayout.setVisibility(View.GONE);
			vh.selfContent.setText(contentString);
			
			if ((avatarUrl != null) && !"".equals(avatarUrl.trim()))
			{
				// The position and list view go to the image view together with the url.
				vh.selfAvatar.setImageUrl(items.get(pos).getIconPath(), pos, getListView());
			}
			else
			{
				vh.selfAvatar.setImageResource(R.drawable.defaultavatar);
			}
			
			// The long-click listener is set only for a non-blank id. With a blank id, any
			// listener left from a recycled row is cleared.
			if ((msgId != null) && !"".equals(msgId.trim()))
			{
				vh.selfLayout.setOnLongClickListener(new MessageLongClickListener3(this, msgId, data));
			}
			else
			{
				vh.selfLayout.setOnLongClickListener(null);
			}
		}
		else
		{
			vh.selfLayout.setVisibility(View.GONE);
			vh.otherLayout.setVisibility(View.VISIBLE);
			vh.otherContent.setText(contentString);
			
			// A null or blank url shows defaultavatar on the other side too, replacing any image
			// left from a recycled row.
			if ((avatarUrl != null) && !"".equals(avatarUrl.trim()))
			{
				vh.otherAvatar.setImageUrl(items.get(pos).getIconPath(), pos, getListView());
			}
			else
			{
				vh.otherAvatar.setImageResource(R.drawable.defaultavatar);
			}
			
			if ((msgId != null) && !"".equals(msgId.trim()))
			{
				// The other side gets its own listener class, but it receives the same id and data
				// as the self side.
				vh.otherLayout.setOnLongClickListener(new MessageLongClickListener4(this, msgId, data));
			}
			else
			{
				vh.otherLayout.setOnLongClickListener(null);
			}
		}
		
		return view;
	}
	
	Handler handler = new DeleteMessageHandler2(this);
}
