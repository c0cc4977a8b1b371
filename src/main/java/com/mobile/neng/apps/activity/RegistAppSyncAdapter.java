/*
 * List adapter for friends' app-sync entries, taking its state from a RegistAppSyncActivity.
 * getView picks one of three row kinds: an empty banner once loadingDone is set, a loading row
 * that can start a FriendAppsLoadThread, or an entry row. An entry row shows the friend's icon,
 * comment count, grade emoticon, date and name, and lays the friend's apps out in icon rows as
 * wide as the account_app_layout template.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

public final class RegistAppSyncAdapter extends BaseAdapter
{
  final RegistAppSyncActivity activity;

  public RegistAppSyncAdapter(RegistAppSyncActivity activity)
  {
    this.activity = activity;
  }

  public final int getCount()
  {
    // pageIndex is added to the entry count, e.g. 8 entries and pageIndex 1 give 9 positions.
    return this.activity.friendApps.size() + this.activity.pageIndex;
  }

  public final Object getItem(int position)
  {
    // Always null; getView reads friendApps by position instead.
    return null;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * convertView is never reused, so every call inflates a fresh row.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    // Once loadingDone is set, every position shows the 无动态信息 banner.
    if (this.activity.loadingDone)
    {
      view = this.activity.inflater.inflate(R.layout.account_app_sync_list_empty_item, null);
      TextView emptyText = (TextView)view.findViewById(R.id.banner_text);
      emptyText.setText("无动态信息");
    }
    else if ((this.activity.currentPage == 1) || ((position == -1 + getCount()) && (this.activity.totalCount > this.activity.friendApps.size())))
    {
      // This is the loading row. It fills every position while currentPage is 1; otherwise it
      // appears only at the last position when totalCount exceeds the items held. A bind with
      // canLoad set clears it and starts a FriendAppsLoadThread.
      view = this.activity.inflater.inflate(R.layout.app_list_progress_bar_item, null);
      // -1 is the ARGB color 0xFFFFFFFF, opaque white.
      view.setBackgroundColor(-1);
      if (this.activity.canLoad) {
        // Clearing canLoad before starting the thread keeps later binds of this row from starting
        // another until the flag is set again.
        this.activity.canLoad = false;
        new FriendAppsLoadThread(this.activity).start();
      }
    }
    else
    {
      view = this.activity.inflater.inflate(R.layout.my_social_myapp_list_item, null);
      // position must be below friendApps.size() here, or get throws IndexOutOfBoundsException.
      SocialFriendAppsSyncVO friendApp = this.activity.friendApps.get(position);
      ((LinearLayout)view.findViewById(R.id.gao_moment_emotion_button)).setOnClickListener(new RegistAppSyncIgnoreClickListener(this));
      TextView commentCount = (TextView)view.findViewById(R.id.user_com_count);
      commentCount.setText(new StringBuilder(String.valueOf(friendApp.getUserComCount())).toString());
      ImageView imageView = (ImageView)view.findViewById(R.id.graded_img);
      int grade;
      // A null grade counts as 0, which matches no case and leaves the grade image unset; 1 to 5
      // pick the smile, wink, gasp, sad and heart icons.
      if (friendApp.getGraded() == null)
        grade = 0;
      else
        grade = friendApp.getGraded().intValue();
      switch (grade)
      {
      case 1:
        imageView.setBackgroundResource(R.drawable.gao_emotion_icn_smile_extrasmall);
        break;
      case 2:
        imageView.setBackgroundResource(R.drawable.gao_emotion_icn_wink_extrasmall);
        break;
      case 3:
        imageView.setBackgroundResource(R.drawable.gao_emotion_icn_gasp_extrasmall);
        break;
      case 4:
        imageView.setBackgroundResource(R.drawable.gao_emotion_icn_sad_extrasmall);
        break;
      case 5:
        imageView.setBackgroundResource(R.drawable.gao_emotion_icn_heart_extrasmall);
        break;
      default:
        break;
      }
      CommonIconImageView commonIconImageView = (CommonIconImageView)view.findViewById(R.id.backup_user_photo_info);
      LinearLayout appsContainer = (LinearLayout)view.findViewById(R.id.backup_app_info);
      // templateRow is never added to the view; it is inflated only so getChildCount gives the
      // number of icon slots per row.
      LinearLayout templateRow = (LinearLayout)this.activity.inflater.inflate(R.layout.account_app_layout, null);
      List<UserAppsSync> appsList = friendApp.getAppsList();
      // The tag joins user id, position and "userphoto", e.g. user 5 at position 3 gives
      // "53userphoto".
      commonIconImageView.setTag(new StringBuilder(String.valueOf(friendApp.getUserID())).append(position).append("userphoto").toString());
      if ((friendApp.getIcon() == null) || (friendApp.getIcon().isRecycled()))
        commonIconImageView.setPhotoImg(this.activity.defaultIcon);
      else
        commonIconImageView.setPhotoImg(friendApp.getIcon());
      commonIconImageView.setOnClickListener(new RegistAppSyncNoOpClickListener(this));
      String date = friendApp.getDate();
      RegistAppSyncActivity.fillSyncItem(this.activity, view, date, friendApp.getUserName());
      // An empty but non-null list yields zero rows and adds nothing; only a null list swaps in
      // the empty-item layout.
      if (appsList != null)
      {
        int size = appsList.size();
        int childCount = templateRow.getChildCount();
        // one row per childCount icons, the last row may be partly filled
        int rows = size % childCount == 0 ? size / childCount : size / childCount + 1;
        // For example, 7 apps and 4 slots give 2 rows: indices 0 to 3 fill the first row and 4 to
        // 6 the second, whose fourth slot keeps its inflated content. childCount must not be 0,
        // since it is a divisor.
        for (int row = 0; row < rows; row++)
        {
          LinearLayout rowLayout = (LinearLayout)this.activity.inflater.inflate(R.layout.account_app_layout, null);
          int rowEnd = (row + 1) * childCount;
          // end caps the row at size so no index past appsList is read.
          int end = size < rowEnd ? size : rowEnd;
          // column restarts for each row and picks the child slot for the current app.
          int column = 0;
          for (int index = row * childCount; index < end; index++)
          {
            UserAppsSync userApp = appsList.get(index);
            ImageView appIcon = (ImageView)rowLayout.getChildAt(column);
            appIcon.setBackgroundResource(R.drawable.app_detail_backgroud);
            // Each icon is tagged with the app id plus "appicon" and gets an
            // AppSyncItemClickListener for its app.
            appIcon.setTag(new StringBuilder(String.valueOf(userApp.getId())).append("appicon").toString());
            appIcon.setOnClickListener(new AppSyncItemClickListener(this, userApp));
            if ((userApp.getIcon() == null) || (userApp.getIcon().isRecycled()))
              appIcon.setImageResource(R.drawable.default_icon);
            else
              appIcon.setImageBitmap(userApp.getIcon());
            column++;
          }
          appsContainer.addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
      }
      else
      {
        LinearLayout otherLayout = (LinearLayout)this.activity.inflater.inflate(R.layout.app_sync_list_empty_item, null);
        // Clearing first leaves the empty-item layout as the container's only child.
        appsContainer.removeAllViews();
        appsContainer.addView(otherLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      }
    }
    return view;
  }
}
