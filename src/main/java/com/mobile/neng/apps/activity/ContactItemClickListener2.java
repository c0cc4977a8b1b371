/*
 * Opens a contact's profile from the list. After a bounds check on displayList it logs a
 * "friend_detail" event and copies the entry's id, nickname, icon path and friend flag into a new
 * UserInfoVO. The target depends on the context: MainActivity.showUserProfile, or
 * QueryFriendBaseActivity.openFriendDetail with 3. The two checks are independent, so a context of
 * both types would get both calls.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.UserInfoVO;

final class ContactItemClickListener2
  implements AdapterView.OnItemClickListener
{
  private ContactListAdapter host;

  ContactItemClickListener2(ContactListAdapter adapter)
  {
    this.host = adapter;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The size check keeps a stale position from indexing past the end of the list.
    if ((this.host.displayList != null) && (this.host.displayList.size() > 0) && (this.host.displayList.size() > position))
    {
      EventLogger.logEvent(this.host.context, "friend_detail", "邮箱查询好友列表");
      UserInfoVO userInfo = new UserInfoVO();
      userInfo.setId(this.host.displayList.get(position).getUserID());
      userInfo.setNickname(this.host.displayList.get(position).getNickName());
      userInfo.setIconPath(this.host.displayList.get(position).getIconPath());
      userInfo.setFriend(this.host.displayList.get(position).isFriend());
      if ((this.host.context instanceof MainActivity))
        ((MainActivity)this.host.context).showUserProfile(userInfo);
      if ((this.host.context instanceof QueryFriendBaseActivity))
        ((QueryFriendBaseActivity)this.host.context).openFriendDetail(userInfo, 3);
    }
  }
}
