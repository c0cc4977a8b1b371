/*
 * Receives friend operation results for a FriendGridAdapter and updates its friends list or grid
 * by result code. Codes 1 and 5 mark the first friend with a matching id as a friend, and code 5
 * also sets that friend's status to "0". Codes 3 and 4 re-enable the grid view tagged with the
 * user id plus nickname. Any other code is ignored.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendStatusListener4
  implements OnFriendResultListener
{
  private FriendGridAdapter owner;

  FriendStatusListener4(FriendGridAdapter adapter)
  {
    this.owner = adapter;
  }

  public final void onFriendResult(int result, UserInfoVO user)
  {
    switch (result)
    {
    case 1:
      for (int k = 0; k < this.owner.friends.size(); k++)
      {
        if (this.owner.friends.get(k).getId().equals(user.getId()))
        {
          this.owner.friends.get(k).setFriend(true);
          break;
        }
      }
      break;
    case 3:
    {
      // The tag joins id and nickname, e.g. id 7 and nickname x give "7x"; the layout is enabled
      // only if it holds a look_friends view.
      LinearLayout layout = (LinearLayout)this.owner.gridView.findViewWithTag(new StringBuilder(String.valueOf(user.getId())).append(user.getNickName()).toString());
      if ((layout != null) && ((TextView)layout.findViewById(R.id.look_friends) != null))
        layout.setEnabled(true);
      break;
    }
    case 4:
    {
      LinearLayout layout = (LinearLayout)this.owner.gridView.findViewWithTag(new StringBuilder(String.valueOf(user.getId())).append(user.getNickName()).toString());
      if ((layout != null) && ((TextView)layout.findViewById(R.id.look_friends) != null))
        layout.setEnabled(true);
      break;
    }
    case 5:
      for (int j = 0; j < this.owner.friends.size(); j++)
      {
        if (this.owner.friends.get(j).getId().equals(user.getId()))
        {
          this.owner.friends.get(j).setFriendStatus(String.valueOf(0));
          this.owner.friends.get(j).setFriend(true);
          break;
        }
      }
      break;
    default:
      break;
    }
  }
}
