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

/**
 * Rows show photo, nickname, sex with city, device and a friend button.
 */
public final class FollowedListAdapter extends BaseAdapter
{
  final OtherUserFollowedActivity activity;

  public FollowedListAdapter(OtherUserFollowedActivity paramOtherUserFollowedActivity)
  {
    this.activity = paramOtherUserFollowedActivity;
  }

  public final int getCount()
  {
    // tabIndex adds positions past followedUsers. These must take the loading branch, because the
    // data branch calls followedUsers.get.
    return this.activity.followedUsers.size() + this.activity.tabIndex;
  }

  public final Object getItem(int paramInt)
  {
    // Always returns null; row data is read from followedUsers.
    return null;
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View view1;
    // While refreshing, every position shows the empty-state row.
    if (this.activity.refreshing)
    {
      View view3 = this.activity.layoutInflater.inflate(R.layout.my_social_list_empty_item, null);
      TextView textView3 = (TextView)view3.findViewById(R.id.banner_text);
      textView3.setText("暂无关注好友");
      view1 = view3;
    }
    else if ((this.activity.pageIndex == 1) || ((paramInt == -1 + getCount()) && (this.activity.loadCount > this.activity.followedUsers.size())))
    {
      // This is the loading row. It fills every position on pageIndex 1; otherwise it appears only
      // last, when loadCount exceeds the items held. A bind with canRefresh set clears it and
      // starts an OtherUserFollowedLoader.
      View view2 = this.activity.layoutInflater.inflate(R.layout.followed_list_progress_bar_item, null);
      if (this.activity.canRefresh)
      {
        this.activity.canRefresh = false;
        new OtherUserFollowedLoader(this.activity).start();
      }
      view1 = view2;
    }
    else
    {
      // A convertView is reused only when it lacks view R.id.followed_wait_pb; otherwise a fresh data row is
      // inflated.
      if ((paramView == null) || (paramView.findViewById(R.id.followed_wait_pb) != null))
        paramView = this.activity.layoutInflater.inflate(R.layout.my_social_user_friend_list_item, null);
      UserInfoVO user = (UserInfoVO)this.activity.followedUsers.get(paramInt);
      ImageView imageView = (ImageView)paramView.findViewById(R.id.user_photo);
      // The tag is the bare user id, so the photo view can be found by id alone.
      imageView.setTag(user.getId());
      if ((user.getUserPhoto() == null) || (user.getUserPhoto().isRecycled()))
        imageView.setImageResource(R.drawable.my_social_arround_people_photo);
      else
        imageView.setImageBitmap(user.getUserPhoto());
      TextView textView1 = (TextView)paramView.findViewById(R.id.user_name);
      textView1.setText(user.getNickName());
      TextView textView2 = (TextView)paramView.findViewById(R.id.user_other);
      String str = user.getSex();
      String sex;
      // Sex "1" and "2" get their own labels; any other value, null included, gets the third.
      if ("1".equals(str))
        sex = "男";
      else if ("2".equals(str))
        sex = "女";
      else
        sex = "其他";
      String fromCity;
      if (user.getFromCity() == null)
        fromCity = "未知";
      else
        fromCity = user.getFromCity();
      // Sex "1" with a null city gives 男（未知）.
      textView2.setText(new StringBuilder(String.valueOf(sex)).append("（").append(fromCity).append("）").toString());
      ((TextView)paramView.findViewById(R.id.user_device)).setText("机型："+(user.getDeviceName() == null ? "未知" : user.getDeviceName()));
      LinearLayout linearLayout = (LinearLayout)paramView.findViewById(R.id.look_friends_layout);
      // The id plus "lookfd" is the tag form that BlockUserFailedTask and FriendChangeTask look
      // up.
      linearLayout.setTag(new StringBuilder(String.valueOf(user.getId())).append("lookfd").toString());
      TextView textView4 = (TextView)linearLayout.findViewById(R.id.look_friends);
      linearLayout.setEnabled(true);
      // A user whose id equals AppUrls.userId gets a disabled add button, and no listener
      // is set here.
      if (user.getId().equals(AppUrls.userId))
      {
        textView4.setText("添加好友");
        textView4.setBackgroundResource(R.drawable.add_friends_bg);
        linearLayout.setEnabled(false);
        view1 = paramView;
      }
      else if (user.isFriend())
      {
        // Friends get the remove label with AddFriendClickListener; everyone else gets the add
        // label with ConfirmAddFriendListener.
        textView4.setText("移除好友");
        textView4.setBackgroundResource(R.drawable.add_friends_bg);
        linearLayout.setOnClickListener(new AddFriendClickListener(this, linearLayout, user));
        view1 = paramView;
      }
      else
      {
        textView4.setText("添加好友");
        textView4.setBackgroundResource(R.drawable.friends_bg);
        linearLayout.setOnClickListener(new ConfirmAddFriendListener(this, linearLayout, user));
        view1 = paramView;
      }
    }
    return view1;
  }
}
