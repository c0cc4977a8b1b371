/*
 * Groups the views of one friend row; every field stays null until it is assigned.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FriendItemViewHolder {

    LinearLayout container;

    ImageView avatar;

    TextView nickName;

    TextView statusText;

    TextView timeText;

    TextView subtitle;

}
