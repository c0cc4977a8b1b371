/*
 * Lists nearby people, one freshly inflated row each, showing avatar, nickname, device model and a
 * gender-and-city line, with a chat button per row. The list is passed in through the constructor
 * or setFriends, and each chat button gets a NearbyFriendClickListener holding this adapter and
 * the row position.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.NearbyFriend;

import java.util.List;

/**
 * 周围的人adapter
 */
final class NearbyFriendAdapter extends BaseAdapter {
    /**
     * Kept for click listeners that reach back through this adapter.
     */
    final ShakeGridAdapter owner;
    Context context;

    List<NearbyFriend> friends;

    public NearbyFriendAdapter(ShakeGridAdapter owner, Context context, List friends) {
        this.owner = owner;
        this.context = context;
        this.friends = friends;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged must be called afterwards for the list to
     * redraw.
     */
    public final void setFriends(List<NearbyFriend> friends) {
        this.friends = friends;
    }

    @Override
    public final int getCount() {
        // Uses the list directly, so friends has to be set before the adapter is attached to a
        // list view.
        return friends.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new row.
        View view = LayoutInflater.from(context).inflate(R.layout.nearby_friend, null);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        TextView nickname = (TextView) view.findViewById(R.id.nickname);
        TextView device = (TextView) view.findViewById(R.id.device);
        TextView address = (TextView) view.findViewById(R.id.address);
        Button chatBtn = (Button) view.findViewById(R.id.chat_btn);
        // A missing or recycled photo falls back to the default circular logo.
        if (friends.get(position).getUserPhoto() == null || friends.get(position).getUserPhoto().isRecycled()) {
            avatar.setBackgroundResource(R.drawable.circle_logo_default);
        } else {
            avatar.setBackgroundDrawable(new BitmapDrawable(friends.get(position).getUserPhoto()));
        }
        nickname.setText(friends.get(position).getNickName());
        // A null or blank device name is shown as "未知".
        device.setText("机型：" + (friends.get(position).getDeviceName() == null || "".equals(friends
                .get(position).getDeviceName().trim()) ? "未知" : friends.get(position)
                .getDeviceName()));
        String gender = "";
        // Sex code 2 shows "女", 1 shows "男", and any other value shows "其他".
        if (friends.get(position).getSex() == 2) {
            gender = "女";
        } else if (friends.get(position).getSex() == 1) {
            gender = "男";
        } else {
            gender = "其他";
        }
        // Produces text such as "男（City）", with a null or blank city shown as "未知".
        address.setText(gender + "（" + (friends.get(position).getCityName() == null || ""
                .equals(friends.get(position).getCityName().trim()) ? "未知" : friends.get(position)
                .getCityName()) + "）");
        // The listener is given the row position, not the friend object.
        chatBtn.setOnClickListener(new NearbyFriendClickListener(this, position));
        return view;
    }
}
