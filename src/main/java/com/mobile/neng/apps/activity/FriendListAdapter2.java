/*
 * Builds the rows of the followed-friends list from activity.friendUsers, with
 * activity.footerCount extra rows after the users. getView picks one of three row kinds. An empty
 * placeholder is shown when the activity has no data. A progress footer also starts
 * CommonFollowingLoadThread2 for the next page. A user row shows the photo, name, sex and city,
 * device model and a friend action.
 */
package com.mobile.neng.apps.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoVO;

public final class FriendListAdapter2 extends BaseAdapter {
    final CommonUserFollowingActivity activity;

    public FriendListAdapter2(CommonUserFollowingActivity parent) {
        activity = parent;
    }

    @Override
    public final int getCount() {
        // With 20 users, footerCount 1 and a total of 35, there are 21 rows, and row 20 is drawn
        // as the progress footer.
        return (activity.friendUsers.size() + activity.footerCount);
    }

    @Override
    public final Object getItem(int position) {
        // Always returns null, since rows read activity.friendUsers directly.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (activity.noData) {
            view = activity.layoutInflater.inflate(R.layout.my_social_list_empty_item, null);
            TextView tips = (TextView) view.findViewById(R.id.banner_text);
            tips.setText("无关注好友");
        } else if ((activity.loadState == 1) || ((position == (getCount() - 1)) && (activity.total > activity.friendUsers.size()))) {
            // last row is the "loading more" footer
            view = activity.layoutInflater.inflate(R.layout.followed_list_progress_bar_item, null);
            // canLoadMore is cleared before the thread starts, so further redraws of the footer do
            // not launch another thread until it is set true again.
            if (activity.canLoadMore) {
                activity.canLoadMore = false;
                (new CommonFollowingLoadThread2(activity))
                        .start();
            }
        } else {
            // A recycled view containing view R.id.followed_wait_pb is not reused; a fresh row is inflated.
            if ((convertView == null) || (convertView.findViewById(R.id.followed_wait_pb) != null))
                view = activity.layoutInflater.inflate(R.layout.my_social_user_friend_list_item, null);
            else {
                view = convertView;
            }
            // The row position is used directly as the list index, so user rows occupy positions 0
            // to friendUsers.size() - 1.
            UserInfoVO infoVo = activity.friendUsers.get(position);

            ImageView photo = (ImageView) view.findViewById(R.id.user_photo);
            // Tagging the photo with the user id lets code that holds only the id find this
            // ImageView by tag.
            photo.setTag(infoVo.getId());
            // A missing or recycled bitmap falls back to the default portrait, because drawing a
            // recycled bitmap throws.
            if ((infoVo.getUserPhoto() != null) && (!infoVo.getUserPhoto().isRecycled()))
                photo.setImageBitmap(infoVo.getUserPhoto());
            else {
                photo.setImageResource(R.drawable.my_social_arround_people_photo);
            }
            TextView nickName = (TextView) view.findViewById(R.id.user_name);
            nickName.setText(infoVo.getNickName());

            TextView cityName = (TextView) view.findViewById(R.id.user_other);
            String sex = infoVo.getSex();
            String sexName = "";
            // Code "1" is labelled male, "2" female, and anything else, null included, other. For
            // example, code "2" with an empty city reads 女（未知）.
            if ("1".equals(sex)) {
                sexName = "男";
            } else if ("2".equals(sex)) {
                sexName = "女";
            } else {
                sexName = "其他";
            }
            String fromCity = infoVo.getFromCity();
            if (TextUtils.isEmpty(fromCity)) {
                fromCity = "未知";
            }
            cityName.setText(sexName + "（" + fromCity + "）");

            TextView versionName = (TextView) view.findViewById(R.id.user_device);
            String model = infoVo.getDeviceName();
            if (TextUtils.isEmpty(infoVo.getDeviceName())) {
                model = "未知";
            }
            versionName.setText((new StringBuilder("机型：")).append(model).toString());

            LinearLayout followLay = (LinearLayout) view.findViewById(R.id.look_friends_layout);
            // The "lookfd" suffix keeps this tag distinct from the photo's tag, which holds the
            // bare id.
            followLay.setTag(infoVo.getId() + "lookfd");
            TextView followName = (TextView) followLay.findViewById(R.id.look_friends);
            // The layout is re-enabled on every bind because a recycled row may still carry the
            // disabled state of the current user's own row.
            followLay.setEnabled(true);

            // A row whose id equals AppUrls.userId shows the add label disabled and gets
            // no click listener.
            if (infoVo.getId().equals(AppUrls.userId)) {
                followName.setText("添加好友");
                followLay.setEnabled(false);
                return view;
            }

            // Friends get the remove label with FriendRequestClickListener. Others get the add
            // label, the friends_bg background and ConfirmFriendRequestListener.
            if (infoVo.isFriend()) {
                followName.setText("移除好友");
                followLay.setOnClickListener(new FriendRequestClickListener(
                        this, followLay, infoVo));
                return view;
            }

            followName.setText("添加好友");
            followName.setBackgroundResource(R.drawable.friends_bg);

            followLay.setOnClickListener(new ConfirmFriendRequestListener(this, followLay, infoVo));
        }

        return view;
    }
}
