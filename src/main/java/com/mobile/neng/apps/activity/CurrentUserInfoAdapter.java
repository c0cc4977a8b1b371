/*
 * Binds the user list held by CurrentUserInfoActivity, which owns all data and paging state. Each
 * position becomes a "no followers" notice while friendsChanged is set, a user row with photo, sex
 * and city, device and friend button, or a footer. Showing the footer starts UserInfoPageLoader
 * only while keepFriendList is true, and clears the flag first, so one load runs until the
 * activity sets it again.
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

/**
 * Adapter for user info list.
 * Binds data from friendList to the ListView using R.layout.user_info_item.
 * Handles friend status (has friends vs no relation) with appropriate UI.
 * Uses click listeners for removing or adding a friend.
 */
public final class CurrentUserInfoAdapter extends BaseAdapter {
  final CurrentUserInfoActivity activity;

  /**
   * Constructs the adapter with an activity.
   *
   * @param pActivity the owning activity
   */
  public CurrentUserInfoAdapter(CurrentUserInfoActivity pActivity) {
    super();
    activity = pActivity;
  }

    @Override
  public final int getCount() {
    // With 20 users and friendPageStart 1 the count is 21, and position 20 falls to the footer.
    return activity.friendList.size() + activity.friendPageStart;
  }

    @Override
  public final Object getItem(int position) {
    return null;
  }

    @Override
  public final long getItemId(int position) {
    return position;
  }

    @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view;
    // After friendsChanged, a user row needs friendPageIndex other than 1, a position inside
    // friendList, and, for the last position, friendPageOffset no larger than the list; with 20
    // users and count 20, position 19 is a row only if friendPageOffset is at most 20.
    if (activity.friendsChanged) {
      view = activity.layoutInflater.inflate(R.layout.no_user_info_view, null);
      TextView tp = (TextView) view.findViewById(R.id.no_user_info_text);
      tp.setText("无粉丝");
    } else if (activity.friendPageIndex != 1 && position < activity.friendList.size() &&
        (position != getCount() - 1 || activity.friendPageOffset <= activity.friendList.size())) {
      // A recycled view containing load_next_relative_layout is not reused as a user row, so a
      // fresh one is inflated.
      if (convertView == null || convertView.findViewById(R.id.load_next_relative_layout) != null) {
        view = activity.layoutInflater.inflate(R.layout.user_info_item, null);
      } else {
        view = convertView;
      }
      UserInfoVO apsvo = activity.friendList.get(position);
      ImageView userHeadImg = (ImageView) view.findViewById(R.id.user_head_img);
      userHeadImg.setTag(apsvo.getId());
      if (apsvo.getUserPhoto() != null && !apsvo.getUserPhoto().isRecycled()) {
        userHeadImg.setImageBitmap(apsvo.getUserPhoto());
      } else {
        userHeadImg.setImageResource(R.drawable.default_photo);
      }
      TextView name = (TextView) view.findViewById(R.id.user_info_name);
      name.setText(apsvo.getNickName());
      TextView sexAndCity = (TextView) view.findViewById(R.id.user_info_sex_and_city);
      // Sex "1" shows 男, "2" shows 女, anything else 其他; with sex "2" and no city the text becomes
      // 女（未知）.
      String userInfoText = "1".equals(apsvo.getSex()) ? "男" : "2".equals(apsvo.getSex()) ? "女" : "其他";
      String userInfoText2 = TextUtils.isEmpty(apsvo.getFromCity()) ? "未知" : apsvo.getFromCity();
      userInfoText = userInfoText + "（" + userInfoText2 + "）";
      sexAndCity.setText(userInfoText);
      TextView platform = (TextView) view.findViewById(R.id.user_info_platform);
      platform.setText("机型：" + (TextUtils.isEmpty(apsvo.getDeviceName()) ? "未知" : apsvo.getDeviceName()));
      LinearLayout addFriendLayout = (LinearLayout) view
          .findViewById(R.id.user_info_add_friend_layout);
      // The tag appends "lookfd" to the user id, keeping it apart from the head image tagged with
      // the bare id.
      addFriendLayout.setTag(apsvo.getId() + "lookfd");
      addFriendLayout.setEnabled(true);
      TextView addTextView = (TextView) addFriendLayout.findViewById(R.id.add_friend_text_view);
      // Recycled rows may carry an old background or disabled state, so both are reset before the
      // friend state is applied.
      addTextView.setBackgroundResource(0);
      if (apsvo.getId().equals(AppUrls.userId)) {
        addTextView.setText("添加好友");
        addFriendLayout.setEnabled(false);
      } else if (apsvo.isFriend()) {
        addTextView.setText("移除好友");
        addFriendLayout.setOnClickListener(new FriendAddClickListener(this, addFriendLayout, apsvo));
      } else {
        addTextView.setText("添加好友");
        addTextView.setBackgroundResource(R.drawable.blue_button_bg);
        addFriendLayout.setOnClickListener(new FriendAddConfirmClickListener(this, addFriendLayout, apsvo));
      }
    } else {
      view = activity.layoutInflater.inflate(R.layout.selector_item_tuijian_view, null);
      if (activity.keepFriendList) {
        activity.keepFriendList = false;
        new UserInfoPageLoader(activity).start();
      }
    }
    return view;
  }
}
