/*
 * Builds the rows of another user's synced apps, one row per key: the position picks a key from
 * pendingKeys, and the key picks the app list in appsByKey and the record in socialFriendApps. A
 * row shows the cached user photo, the share date, the comment count, a grade icon and the apps as
 * lines of icons, each icon with its own click listener. While appsLoading is set every row is a
 * placeholder, and binding the load-more row may start a LoadMoreSyncThread on the same activity.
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
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

public final class OtherUserInfoAdapter extends BaseAdapter {
    final OtherUserInfoActivity activity;

    public OtherUserInfoAdapter(OtherUserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * One row per loaded key plus pageSize extra rows, e.g. 3 keys and a pageSize of 1 give 4
     * rows.
     */
    public int getCount() {
        return activity.appsByKey.size() + activity.pageSize;
    }

    public Object getItem(int position) {
        // Returns no data; row content is read straight from the activity's maps.
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View body = null;
        // Every row is the loading layout while apps are loading, labelled 'no app library
        // information'.
        if (activity.appsLoading) {
            body = activity.layoutInflater.inflate(R.layout.empty_loading, null);
            ((TextView) body.findViewById(R.id.banner_text)).setText("无应用库信息");
        } else {
            // The load-more view fills every row while tabIndex is 1 (nothing loaded). Otherwise it
            // fills only the last row, and only while fewer keys are held than the total
            // (pageNumber). Binding it starts
            // another sync if canRefreshApps allows.
            if (activity.tabIndex == 1 || (position == getCount() - 1 && activity.pageNumber > activity.appsByKey.size())) {
                body = activity.layoutInflater.inflate(R.layout.user_more_view, null);
                // With canRefreshApps false, binding the load-more view starts nothing.
                if (activity.canRefreshApps) {
                    LoadMoreSyncThread syncThread = new LoadMoreSyncThread(activity);
                    syncThread.start();
                }
            } else {
                // A new row is inflated on every call and convertView is never used, so the icon
                // lines added below never pile up on a reused view.
                body = activity.layoutInflater.inflate(R.layout.other_user_appsbykey_row, null);
                CommonIconImageView photo = (CommonIconImageView) body.findViewById(R.id.other_user_photo);
                LinearLayout userApps = (LinearLayout) body.findViewById(R.id.other_user_apps);

                // Without a usable cached photo the photo view keeps its layout default.
                if (activity.getCachedPhoto() != null && !activity.getCachedPhoto().isRecycled()) {
                    photo.setPhotoImg(activity.getCachedPhoto());
                }

                LinearLayout appsLines = null;
                // This inflated line is never shown; it only supplies the number of icon slots per
                // line through getChildCount.
                appsLines = (LinearLayout) activity.layoutInflater.inflate(R.layout.other_user_apps_line, null);
                // Clamps an out-of-range position to the last row before it indexes pendingKeys.
                if (position >= getCount()) {
                    position = getCount() - 1;
                }
                String currentKey = activity.pendingKeys.get(position);
                List<UserAppsSync> appList = activity.appsByKey.get(currentKey);

                OtherUserInfoActivity.showShareDate(activity, body, currentKey);
                SocialFriendAppsSyncVO syncVO = activity.socialFriendApps.get(currentKey);

                LinearLayout user = (LinearLayout) body.findViewById(R.id.other_user_info);
                // From here on syncVO is dereferenced, so the key must have an entry in
                // socialFriendApps.
                user.setOnClickListener(new UserInfoClickListener(activity, currentKey, syncVO.getRecordId(), syncVO.getDate(), activity.userId));

                TextView mainAppCommentCount = (TextView) body.findViewById(R.id.user_main_app_like_count);
                // Appending an empty string turns the count into text for setText.
                mainAppCommentCount.setText(syncVO.getUserComCount() + "");

                ImageView mainAppCommentGrade = (ImageView) body.findViewById(R.id.user_main_app_like);
                // A null grade counts as 0; 0 and any value outside 1 to 5 leave the grade view's
                // background as laid out, while 1 to 5 each pick their own drawable.
                int grade = syncVO.getGraded() == null ? 0 : syncVO.getGraded();
                switch (grade) {
                case 0:
                    break;
                case 1:
                    mainAppCommentGrade.setBackgroundResource(R.drawable.sick);
                    break;
                case 2:
                    mainAppCommentGrade.setBackgroundResource(R.drawable.cold);
                    break;
                case 3:
                    mainAppCommentGrade.setBackgroundResource(R.drawable.simple);
                    break;
                case 4:
                    mainAppCommentGrade.setBackgroundResource(R.drawable.waigaiqi);
                    break;
                case 5:
                    mainAppCommentGrade.setBackgroundResource(R.drawable.zhitu);
                    break;
                }
                if (syncVO != null) {
                    Logger.debug(syncVO.getRecordId() + "  " + syncVO.getUserComCount() + "  " + syncVO.getGraded());
                }

                int len = appList.size();
                int appCount = appsLines.getChildCount();
                // Ceiling division: 7 apps with 4 slots per line give 7 / 4 + 1 = 2 lines, and 8
                // apps give 8 / 4 = 2.
                int lineCount = len % appCount == 0 ? len / appCount : len / appCount + 1;
                for (int line = 0; line < lineCount; line++) {
                    LinearLayout appLine = null;
                    appLine = (LinearLayout) activity.layoutInflater.inflate(R.layout.other_user_apps_line, null);
                    int appIndex = 0;
                    int maxIndex = (line + 1) * appCount < len ? (line + 1) * appCount : len;
                    for (int index = line * appCount; index < maxIndex; index++) {
                        UserAppsSync info = appList.get(index);
                        // appIndex restarts at 0 on each line and names the slot, while index runs
                        // across the whole app list.
                        ImageView icon = (ImageView) appLine.getChildAt(appIndex);
                        // This background sits behind whichever image is set below, the icon
                        // bitmap or the default icon.
                        icon.setBackgroundResource(R.drawable.loading_dialog_text_bg);
                        // Tagging the slot with the app id lets icon code find it later with
                        // findViewWithTag.
                        icon.setTag(info.getId());
                        Integer appPos = new Integer(index);
                        // The listener receives the row key and the app's index in that key's
                        // list, boxed as an Integer.
                        AppsItemClickListener listener = new AppsItemClickListener(this, info, icon, currentKey, appPos);
                        icon.setOnClickListener(listener);
                        if (info.getIcon() != null && !info.getIcon().isRecycled()) {
                            icon.setImageBitmap(info.getIcon());
                        } else {
                            icon.setImageResource(R.drawable.new_default_app_icon);
                        }
                        appIndex++;
                    }
                    userApps.addView(appLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        return body;
    }
}
