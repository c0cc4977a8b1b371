/*
 * List adapter for another user's followed users, taking all of its state from an
 * OtherUserFollowedActivity. getView picks one of three row kinds: an empty banner while
 * refreshing is set, a loading row that can start an OtherUserFollowedLoader, or a data row built
 * from followedUsers. A data row shows photo, nickname, sex and city, device, and an add or remove
 * friend button whose listener depends on the user's friend status.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoVO;

public final class FollowedListAdapter extends BaseAdapter
{
  final OtherUserFollowedActivity activity;

  public FollowedListAdapter(OtherUserFollowedActivity activity)
  {
    this.activity = activity;
  }

  /**
   * tabIndex is added to the user count, e.g. 10 users and tabIndex 1 give 11 positions.
   */
  public final int getCount()
  {
    return this.activity.followedUsers.size() + this.activity.tabIndex;
  }

  public final Object getItem(int position)
  {
    // Always null; getView reads followedUsers by position instead.
    return null;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View row;
    // While refreshing is set, every position shows the 暂无关注好友 banner.
    if (this.activity.refreshing)
    {
      View emptyRow = this.activity.layoutInflater.inflate(R.layout.my_social_list_empty_item, null);
      TextView bannerText = (TextView)emptyRow.findViewById(R.id.banner_text);
      bannerText.setText("暂无关注好友");
      row = emptyRow;
    }
    else if ((this.activity.pageIndex == 1) || ((position == -1 + getCount()) && (this.activity.loadCount > this.activity.followedUsers.size())))
    {
      // This is the loading row. It fills every position on pageIndex 1; otherwise it appears only
      // last, when loadCount exceeds the items held. A bind with canRefresh set clears it and
      // starts an OtherUserFollowedLoader.
      View progressRow = this.activity.layoutInflater.inflate(R.layout.followed_list_progress_bar_item, null);
      if (this.activity.canRefresh)
      {
        // Clearing the flag before starting the loader keeps later binds of the loading row from
        // starting a second loader until the flag is set again.
        this.activity.canRefresh = false;
        new OtherUserFollowedLoader(this.activity).start();
      }
      row = progressRow;
    }
    else
    {
      // A convertView is reused only when it lacks view R.id.followed_wait_pb; otherwise a fresh data row is
      // inflated.
      if ((convertView == null) || (convertView.findViewById(R.id.followed_wait_pb) != null))
        convertView = this.activity.layoutInflater.inflate(R.layout.my_social_user_friend_list_item, null);
      // position must be below followedUsers.size() here, or get throws IndexOutOfBoundsException.
      UserInfoVO user = this.activity.followedUsers.get(position);
      ImageView imageView = (ImageView)convertView.findViewById(R.id.user_photo);
      // The photo view is tagged with the user id so it can be found with findViewWithTag.
      imageView.setTag(user.getId());
      if ((user.getUserPhoto() == null) || (user.getUserPhoto().isRecycled()))
        imageView.setImageResource(R.drawable.my_social_arround_people_photo);
      else
        imageView.setImageBitmap(user.getUserPhoto());
      TextView nameText = (TextView)convertView.findViewById(R.id.user_name);
      nameText.setText(user.getNickName());
      TextView otherText = (TextView)convertView.findViewById(R.id.user_other);
      // Code "1" shows 男 and "2" shows 女; any other code, including null, shows 其他.
      String sexCode = user.getSex();
      String sex;
      if ("1".equals(sexCode))
        sex = "男";
      else if ("2".equals(sexCode))
        sex = "女";
      else
        sex = "其他";
      // A null city shows 未知, e.g. code "2" and city null give "女（未知）".
      String fromCity;
      if (user.getFromCity() == null)
        fromCity = "未知";
      else
        fromCity = user.getFromCity();
      otherText.setText(new StringBuilder(String.valueOf(sex)).append("（").append(fromCity).append("）").toString());
      ((TextView)convertView.findViewById(R.id.user_device)).setText("机型："+(user.getDeviceName() == null ? "未知" : user.getDeviceName()));
      LinearLayout linearLayout = (LinearLayout)convertView.findViewById(R.id.look_friends_layout);
      // The tag is the user id plus "lookfd", e.g. "42lookfd", the same form BlockUserFailedTask
      // and FriendChangeTask search for when re-enabling a row.
      linearLayout.setTag(new StringBuilder(String.valueOf(user.getId())).append("lookfd").toString());
      TextView lookFriendsText = (TextView)linearLayout.findViewById(R.id.look_friends);
      // Enabled is reset on every bind because a recycled row may still be disabled from an
      // earlier user.
      linearLayout.setEnabled(true);
      // A user whose id equals AppUrls.userId gets a disabled add button, and no listener
      // is set here.
      if (user.getId().equals(AppUrls.userId))
      {
        lookFriendsText.setText("添加好友");
        lookFriendsText.setBackgroundResource(R.drawable.add_friends_bg);
        linearLayout.setEnabled(false);
        row = convertView;
      }
      else if (user.isFriend())
      {
        // The remove label is wired to an AddFriendClickListener that is given the layout and
        // user.
        lookFriendsText.setText("移除好友");
        lookFriendsText.setBackgroundResource(R.drawable.add_friends_bg);
        linearLayout.setOnClickListener(new AddFriendClickListener(this, linearLayout, user));
        row = convertView;
      }
      else
      {
        // Non-friends get the friends_bg background and a ConfirmAddFriendListener instead.
        lookFriendsText.setText("添加好友");
        lookFriendsText.setBackgroundResource(R.drawable.friends_bg);
        linearLayout.setOnClickListener(new ConfirmAddFriendListener(this, linearLayout, user));
        row = convertView;
      }
    }
    return row;
  }
}
