/*
 * Holds both halves of a chat row, the own-message and other-party layouts with their avatars and
 * text, plus the shared time view.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.weibo.common.widget.RemoteImageView;

class NengMessageAdapter$ViewHolder {

	RemoteImageView selfAvatar;
	RemoteImageView otherAvatar;
	TextView timeText;
	TextView selfContent;
	TextView otherContent;
	LinearLayout otherLayout;
	LinearLayout selfLayout;
}
