/*
 * Adapter that draws the friend list from activity.friends plus a trailing loading row, and starts
 * the next page load when that row is drawn. Rows whose friend has a VO show profile details and
 * an add-friend button. Rows without one show the Kaixin name and intro with an invite button.
 * Tags set here are how the photo and add-friend runnables find views later: userId on the avatar,
 * userId plus "lookfd" on the button layout, and uid on avatars of rows without a VO.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

/**
 * 构建邀请好友列表的适配器.
 */
public final class FriendsAdapter extends BaseAdapter {

    final KaixinFriendsActivity activity;

    public FriendsAdapter(KaixinFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The extra activity.page rows stand for the loading row. VisibleItemsLoadThread subtracts
        // page again to get the friend count.
        return this.activity.friends.size() + this.activity.page;
    }

    @Override
    public final Object getItem(int position) {
        // Rows read activity.friends directly by position, so no item object is returned.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // 没有需要邀请的好友
        if (activity.loading) {

            // While loading is set, every row, whatever its position, becomes the no-result
            // layout.
            convertView = activity.layoutInflater
                    .inflate(R.layout.no_result_list, null);

            TextView textInfo = (TextView) convertView
                    .findViewById(R.id.textinfo);

            textInfo.setText("无关注好友");
        } else {
            // An offset of 0 means no page has loaded yet, so every row is the loading row.
            // Otherwise every row but the last is a friend, and the last one is too once offset is
            // -1. Example: offset 2, page 1 and 40 friends give 41 rows, with 0 to 39 as friends
            // and 40 as the loading row.
            if (activity.offset != 0
                    && (position != this.getCount() - 1 || activity.offset == -1)) {

                // A recycled view is reused only if it has no R.id.root child. Otherwise a fresh
                // friend_item is inflated.
                if (convertView == null || convertView.findViewById(R.id.root) != null) {
                    convertView = activity.layoutInflater.inflate(
                            R.layout.friend_item, null);
                }

                // 内容
                KaixinFriend friend = activity.friends.get(position);

                ImageView imageView = (ImageView) convertView
                        .findViewById(R.id.avatar);

                TextView textView = (TextView) convertView
                        .findViewById(R.id.name);

                TextView aboutView = (TextView) convertView
                        .findViewById(R.id.about);

                TextView phoneModel = (TextView) convertView
                        .findViewById(R.id.phone_model);

                LinearLayout buttonLayout = (LinearLayout) convertView
                        .findViewById(R.id.button_layout);

                TextView buttonView = (TextView) buttonLayout
                        .findViewById(R.id.button);

                // A null entry leaves the view as it was recycled or inflated.
                if (friend != null) {

                    WeiboFriendsVO friendVO = friend.getFriendVO();

                    // 已加载VO
                    if (friendVO != null) {

                        // FriendPhotoLoadRunnable finds this ImageView by the userId tag.
                        imageView.setTag(friendVO.getUserId());

                        // A recycled bitmap cannot be drawn, so the default picture is shown
                        // instead. Loading it is left to the photo threads.
                        if (friendVO.getUserPhoto() != null
                                && !friendVO.getUserPhoto().isRecycled()) {

                            imageView.setImageBitmap(friendVO.getUserPhoto());

                        } else {

                            imageView.setImageResource(R.drawable.personal);
                        }

                        textView.setText(friendVO.getNickName());

                        aboutView.setVisibility(View.VISIBLE);

                        // A sex of 1 gives 男, 2 gives 女, and any other value gives 其他.
                        String gender = "其他";

                        int sex = friendVO.getSex();

                        if (sex == 1) {

                            gender = "男";

                        } else if (sex == 2) {

                            gender = "女";
                        }
                        
                        String area = TextUtils.isEmpty(friendVO.getCityName()) ? "未知" : friendVO
                                .getCityName();

                        aboutView.setText(new StringBuilder().append(gender)
                                .append("（").append(area).append("）")
                                .toString());

                        String model = TextUtils.isEmpty(friendVO
                                .getDeviceName()) ? "未知" : friendVO
                                .getDeviceName();

                        phoneModel.setText("机型：" + model);

                        // 将userId作为标记加入button layout
                        buttonLayout.setTag(new StringBuilder().append(
                                friendVO.getUserId()).append("lookfd")
                                .toString());
                        // Clears any listener left on a recycled view, so rows that are already
                        // added, or are the user's own, keep no add action.
                        buttonView.setOnClickListener(null);

                        // 当前好友为自己，无需添加
                        if (friendVO.getUserId().equals(
                                AppUrls.userId)) {

                            // This check comes before isFriend, so the user's own row shows as
                            // added even when isFriend is 0.
                            buttonView.setText("已添加");

                            buttonView.setBackgroundResource(R.drawable.add_fd);

                            buttonLayout.setEnabled(false);

                        } else if (friendVO.getIsFriend() == 1) {

                            buttonView.setText("已添加");

                            buttonView.setBackgroundResource(R.drawable.add_fd);

                            buttonLayout.setEnabled(false);

                        } else if (friendVO.getIsFriend() == 0) {

                            // An isFriend value other than 0 or 1 leaves the button as the
                            // recycled view had it.
                            buttonView.setText("添加好友");

                            buttonLayout.setEnabled(true);

                            buttonView.setBackgroundResource(R.drawable.add_fd);

                            // The listener gets this adapter, the layout and the VO.
                            // AddFriendSuccessRunnable later finds the same layout by its tag.
                            buttonView
                                    .setOnClickListener(new InviteClickListener(
                                            this, buttonLayout, friendVO));

                        }

                        // 点击item
                        convertView.setOnClickListener(new FriendClickListener(
                                this, friend));
                    } else {

                        // InvitePhotoLoadRunnable finds this ImageView by uid. Rows without a VO
                        // get no row click.
                        imageView.setTag(friend.uid);
                        convertView.setOnClickListener(null);
                        convertView.setClickable(false);

                        if (friend.getAvatar() != null
                                && !friend.getAvatar().isRecycled()) {

                            imageView.setImageBitmap(friend.getAvatar());

                        } else {

                            imageView.setImageResource(R.drawable.personal);
                        }

                        textView.setText(friend.name);

                        aboutView.setVisibility(View.GONE);

                        // An empty intro falls back to a fixed placeholder line.
                        if (!TextUtils.isEmpty(friend.getIntro())) {

                            phoneModel.setText(friend.getIntro());

                        } else {

                            phoneModel.setText("这家伙很懒什么也没留下");
                        }

                        buttonView.setText("发送邀请");

                        buttonView.setBackgroundResource(R.drawable.add_fd_2);

                        // The invite listener is set on every draw, replacing any listener from a
                        // recycled view.
                        buttonView
                                .setOnClickListener(new InviteDialogClickListener(
                                        this, friend));
                    }
                }
            } else {
                // The loading row is inflated anew each time instead of reusing convertView.
                convertView = activity.layoutInflater.inflate(R.layout.loading, null);
                // 加载下一页
                if (activity.recycleOnDestroy) {
                    // Cleared here, before the thread starts, and false until its page is applied,
                    // so a redraw does not start a second load of the page.
                    activity.recycleOnDestroy = false;
                    new FriendsLoadThread(activity).start();
                }
            }
        }
        return convertView;
    }

} // end outter class
