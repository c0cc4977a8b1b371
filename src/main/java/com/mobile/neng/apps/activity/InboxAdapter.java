/*
 * Feeds the inbox list of shared apps, reading the list and paging fields of
 * CurrentUserInboxActivity. Each row is one of three kinds: an empty-state row, a loading row that
 * also starts UserInboxLoadThread to fetch more, or a share row filled from one UserShareAppsVO.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserShareAppsVO;

public final class InboxAdapter extends BaseAdapter
{
  private CurrentUserInboxActivity activity;

  /**
   * At most one load thread from this adapter runs at a time; a finished one is replaced at the
   * next loading row.
   */
  private UserInboxLoadThread inboxLoadThread;

  public InboxAdapter(CurrentUserInboxActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    // shareStep rows are added to the loaded items. For example, 10 items and a shareStep of 1
    // give 11 rows, so position 10 lies past the list.
    return this.activity.shareAppsList.size() + this.activity.shareStep;
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Once sharesLoaded is set, every position shows the empty row.
    if (this.activity.sharesLoaded)
    {
      convertView = this.activity.layoutInflater.inflate(R.layout.my_social_list_empty_item, null);
      ((TextView)convertView.findViewById(R.id.banner_text)).setText("无分享信息");
    }
    // Last row while more items remain: show the loading row and fetch the next page
    else if ((this.activity.shareIndex == 1) || ((position == getCount() - 1) && (this.activity.shareStart > this.activity.shareAppsList.size())))
    {
      convertView = this.activity.layoutInflater.inflate(R.layout.appshare_list_progress_bar_item, null);
      // A new load thread starts when this row is drawn, unless one is still running.
      if ((inboxLoadThread == null) || (!inboxLoadThread.isAlive())) {
        inboxLoadThread = new UserInboxLoadThread(this.activity);
        inboxLoadThread.start();
      }
    }
    else
    {
      // A recycled view is reused only if it is a share row. One that holds a loading row's
      // progress bar is inflated again.
      if ((convertView == null) || (convertView.findViewById(R.id.appshare_wait_pb) != null))
        convertView = this.activity.layoutInflater.inflate(R.layout.my_social_users_app_list_item, null);
      UserShareAppsVO appsVo = this.activity.shareAppsList.get(position);
      TextView userNameView = (TextView)convertView.findViewById(R.id.comment);
      TextView nickNameView = (TextView)convertView.findViewById(R.id.user_other);
      String sex = appsVo.getSex();
      // Sex codes 1 and 2 map to the two named labels. Anything else, null included, shows the
      // third label.
      if ("1".equals(sex))
        sex = "男";
    else if ("2".equals(sex))
        sex = "女";
      else
        sex = "其他";
      String city = CurrentUserInboxActivity.orUnknown(appsVo.getCityName());
      nickNameView.setText(sex + "（" + city + "）");
      userNameView.setText(appsVo.getNickName()+"刚刚分享了一个应用");
      TextView deviceNameView = (TextView)convertView.findViewById(R.id.device_name);
      deviceNameView.setText("机型：" + CurrentUserInboxActivity.orUnknown(appsVo.getDeviceName()));
      ImageView userIconView = (ImageView)convertView.findViewById(R.id.account_icon);
      // A missing or recycled bitmap falls back to a default image, so a recycled bitmap is never
      // drawn.
      if ((this.activity.getIconBitmap() == null) || (this.activity.getIconBitmap().isRecycled()))
        userIconView.setImageResource(R.drawable.my_social_arround_people_photo);
      else
        userIconView.setImageBitmap(this.activity.getIconBitmap());
      ImageView appIconView = (ImageView)convertView.findViewById(R.id.app_icon);
      appIconView.setTag(appsVo.getId()+"appicon");
      if ((appsVo.getAppIcon() == null) || (appsVo.getAppIcon().isRecycled()))
        appIconView.setImageResource(R.drawable.default_icon);
      else
        appIconView.setImageBitmap(appsVo.getAppIcon());
    }
    return convertView;
  }
}
