/*
 * Applies friend-request results, keyed by the code in what, to the DarenAdapter's data and grid.
 * Codes 1 and 5 find the first row whose id equals the result's id and mark it as a friend; code 5
 * also sets its friend status to "0". Codes 3 and 4 re-enable the grid cell found by its tag. Any
 * other code changes nothing.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendStatusListener2 implements OnFriendResultListener
{
  private DarenAdapter owner;

  FriendStatusListener2(DarenAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFriendResult(int what, UserInfoVO result)
  {
    switch (what)
    {
      case 1:
        // The search stops at the first match, so only one row changes if ids repeat; with no
        // match, nothing changes.
        for (int i = 0; i < owner.darens.size(); i++)
        {
          if (owner.darens.get(i).getId().equals(result.getId()))
          {
            owner.darens.get(i).setFriend(true);
            break;
          }
        }
        break;
      case 3:

        // The tag is the id joined to the nickname, e.g. id "12" and nick "Li" give "12Li". The
        // cell is re-enabled only if it holds a txt_status view.
        LinearLayout tl = (LinearLayout) owner.gridView.findViewWithTag(result.getId() + result.getNickName());
        if (tl != null)
        {
          TextView icon = (TextView) tl.findViewById(R.id.txt_status);
          if (icon != null)
          {
            tl.setEnabled(true);
          }
        }
        break;
      case 4:
        LinearLayout tLayout = (LinearLayout) owner.gridView.findViewWithTag(result.getId() + result.getNickName());
        if (tLayout != null)
        {
          TextView icon = (TextView) tLayout.findViewById(R.id.txt_status);
          if (icon != null) tLayout.setEnabled(true);
        }
        break;
      case 5:
        for (int i = 0; i < owner.darens.size(); i++)
        {
          if (owner.darens.get(i).getId().equals(result.getId()))
          {
            // The status is stored as the string "0", not as a number.
            owner.darens.get(i).setFriendStatus(String.valueOf(0));
            owner.darens.get(i).setFriend(true);
            break;
          }
        }
    }
  }
}
