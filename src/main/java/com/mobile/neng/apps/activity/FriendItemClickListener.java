package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * DarenAdapter item click listener.
 */
final class FriendItemClickListener implements AdapterView.OnItemClickListener
{
  /** Controlled {@link DarenAdapter} object. */
  private DarenAdapter owner;

  /**
   * Initialize {@link FriendItemClickListener} object, and
   * {@link DarenAdapter} object represented by the
   * {@link FriendItemClickListener}
   * 
   * @param owner
   */
  FriendItemClickListener(DarenAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    // Positions at or beyond darens.size() are ignored.
    if (owner.darens.size() > position)
    {
      // Only id, nickname, icon path and friend flag are carried into the profile.
      UserInfoVO user = new UserInfoVO();
      user.setId(owner.darens.get(position).getId());
      user.setNickname(owner.darens.get(position).getNickName());
      user.setIconPath(owner.darens.get(position).getIconPath());
      user.setFriend(owner.darens.get(position).isFriend());

      // The profile opens only when the adapter's context is a MainActivity; otherwise the click
      // does nothing.
      if (owner.context instanceof MainActivity)
      {
        ((MainActivity) owner.context).showUserProfile(user);
      }
    }
  }
}
