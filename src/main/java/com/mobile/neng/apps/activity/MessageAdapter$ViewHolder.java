/*
 * Caches the avatar, content, time and nickname views of one message-list row for reuse.
 */
package com.mobile.neng.apps.activity;

import android.widget.TextView;

import com.mobile.neng.apps.components.RemoteNumberImageView;

class MessageAdapter$ViewHolder {

	RemoteNumberImageView avatar;
	TextView contentText;
	TextView timeText;
	TextView nickNameText;
}
