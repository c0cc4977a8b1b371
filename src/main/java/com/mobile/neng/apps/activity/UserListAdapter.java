/*
 * Renders UserInfoVO items as rows showing the nickname, a gender and city line, the device model,
 * a status label and an avatar loaded through ImageLoader. Rows are recycled through a
 * FriendItemViewHolder kept in the view tag. Friends and non-friends get a different label,
 * background and click listener.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.image.ImageViewCallback;

/**
 * 显示用户列表的适配器
 * 
 */
public final class UserListAdapter extends ArrayListAdapter<UserInfoVO> {
    private Drawable defaultIcon;

    public UserListAdapter(final Activity activity) {
        super(activity);
        // ImageLoader is initialised with the activity before any loadImage call in getView.
        ImageLoader.init(activity);
        // The drawable is loaded once and passed as the fallback for every avatar load.
        defaultIcon = this.activity.getResources().getDrawable(R.drawable.icon);
    }

    // 构造每个item
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View newView = convertView;
        FriendItemViewHolder holder;
        // A fresh row looks up its child views once and keeps them in the holder; a recycled row
        // reads the holder back from its tag.
        if (convertView == null) {
            newView = activity.getLayoutInflater().inflate(R.layout.new_list_item, null);

            holder = new FriendItemViewHolder();

            holder.avatar = (ImageView) newView.findViewById(R.id.user_item_icon);
            holder.nickName = (TextView) newView.findViewById(R.id.message_list_item_username);
            holder.subtitle = (TextView) newView.findViewById(R.id.subtitle);
            holder.timeText = (TextView) newView.findViewById(R.id.time_text);
            holder.container = (LinearLayout) newView.findViewById(R.id.item_layout);
            holder.statusText = (TextView) newView.findViewById(R.id.status_text);

            newView.setTag(holder);
        } else {
            holder = (FriendItemViewHolder) newView.getTag();
        }

        String nickName = items.get(position).getNickName();

        /* 设置昵称 */
        holder.nickName.setText(nickName);

        String sex = items.get(position).getSex();
        String fromCity = items.get(position).getFromCity();
        StringBuffer buffer = new StringBuffer();
        // The trimmed code "1" shows 男, "2" shows 女 and "3" shows 其他, and null or empty also shows
        // 其他. Any other non-empty code adds no gender text, so " 2 " with an empty city yields
        // 女（未知）.
        if (!TextUtils.isEmpty(sex)) {
            if ("1".equals(sex.trim())) {
                buffer.append("男");
            } else if ("2".equals(sex.trim())) {
                buffer.append("女");
            } else if ("3".equals(sex.trim())) {
                buffer.append("其他");
            }
        } else {
            buffer.append("其他");
        }

        if (!TextUtils.isEmpty(fromCity)) {
            buffer.append("（" + fromCity + "）");
        } else {
            buffer.append("（未知）");
        }

        holder.subtitle.setText(buffer.toString());

        String deviceName = items.get(position).getDeviceName();
        // Only null becomes 未知; an empty device name shows just the prefix.
        if (deviceName == null) {
            deviceName = "未知";
        }

        /* 设置登录终端 */
        holder.timeText.setText("机型：" + deviceName);

        /* 设置旁边相关状态 */
        if (items.get(position).isFriend()) {
            // 显示移除好友
            holder.container.setBackgroundResource(R.drawable.function_item_bg);

            holder.statusText.setText("移除好友");

            // Both branches set the background, the label and the listener on every bind, so a
            // recycled row never keeps the other state.
            holder.statusText.setOnClickListener(new NoopClickListenerA(this));

        } else {
            // 显示加关注
            holder.container.setBackgroundResource(R.drawable.more_item_common_bg);

            holder.statusText.setText("加关注");

            holder.statusText.setOnClickListener(new NoopClickListenerB(this));
        }
        holder.avatar.setOnClickListener(new NoopClickListenerC(this));

        // The icon path is used as the load key and is also given to the ImageViewCallback
        // together with the avatar view.
        ImageLoader.loadImage(items.get(position).getIconPath(),
                new ImageViewCallback(holder.avatar, items.get(position).getIconPath()), defaultIcon);

        return newView;
    }
}
