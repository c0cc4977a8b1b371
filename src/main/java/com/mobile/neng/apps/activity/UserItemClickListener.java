/*
 * Opens OtherUserInfoActivity for the tapped user in the list, passing the id, nickname and icon
 * path.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserInfoVO;

final class UserItemClickListener
  implements AdapterView.OnItemClickListener
{
  private CurrentUserInfoActivity activity;

  UserItemClickListener(CurrentUserInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Rows from the adapter count minus pageStart onward are ignored. With 20 records, a count of
    // 21 and a pageStart of 1, positions 0 to 19 open a profile and position 20 does nothing.
    if ((this.activity.recordList != null) && (this.activity.recordList.size() > 0) && (position < this.activity.recordAdapter.getCount() - this.activity.pageStart))
    {
      UserInfoVO userInfoVo = this.activity.recordList.get(position);
      if (userInfoVo != null)
      {
        Intent intent = new Intent(this.activity.context, OtherUserInfoActivity.class);
        intent.putExtra("userId", userInfoVo.getId());
        intent.putExtra("name", userInfoVo.getNickName());
        intent.putExtra("icon-url", userInfoVo.getIconPath());
        this.activity.context.startActivity(intent);
      }
    }
  }
}
