/*
 * Holds the child views of one may-know-friends row so getView can rebind a reused row without
 * looking them up again.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.components.BtnImageView;

class MayKnowFriendsAdapter$ViewHolder {
	BtnImageView avatar;
	TextView nickName;
	TextView infoText;
	TextView commonFriendsText;
	LinearLayout addButton;
	TextView addButtonText;
}
