/*
 * Updates the activity's friend button after a friend check, working from the activity's
 * friendStatus string rather than the result alone. Only results 1 and 5 are acted on, and only
 * when friendStatus starts with a digit. Status 3 disables the button with the already-friends
 * text, marks the user as a friend and shows that profile. Status 4 disables it with the
 * pending-request text, and any other status leaves everything unchanged.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendCheckCallback
  implements OnFriendResultListener
{
  private MainActivity activity;

  FriendCheckCallback(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void onFriendResult(int result, UserInfoVO user)
  {
    Logger.debug("result:" + result + " ");
    if (((result == 1) || (result == 5)) && (FormatUtil.startsWithDigit(this.activity.friendStatus)))
    {
      switch (Integer.parseInt(this.activity.friendStatus))
      {
      default:
        break;
      case 3:
        this.activity.friendButton.setEnabled(false);
        this.activity.friendButton.setText(R.string.already_friends);
        user.setFriend(true);
        this.activity.showUserProfile(user);
        break;
      case 4:
        this.activity.friendButton.setEnabled(false);
        this.activity.friendButton.setText(R.string.friend_request_pending);
      }
    }
  }
}
