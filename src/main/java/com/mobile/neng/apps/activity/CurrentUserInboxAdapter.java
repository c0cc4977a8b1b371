/*
 * Adapter for the inbox list of focus entries held by CurrentUserInboxActivity; on every call it
 * reads the activity's list, counts and flags rather than keeping its own copy. Each row is one of
 * three kinds: a no-data row; a focus entry with head icon, formatted message, sex, city, device
 * and app icon; or a progress row that starts InboxLoadThread2 to fetch more.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserFoucusInfo;

public final class CurrentUserInboxAdapter extends BaseAdapter {

    private CurrentUserInboxActivity activity;

    /**
     * The last loader this adapter started, kept so that a progress row drawn again while it runs
     * does not start a second one.
     */
    private InboxLoadThread2 thread2;

    public CurrentUserInboxAdapter(CurrentUserInboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Entries plus sharePage extra rows; with 10 entries and sharePage 1 the count is 11, and
        // position 10 falls through to the progress row.
        return activity.focusInfos.size() + activity.sharePage;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // When userLoaded is set, every position gets the no-data row, whatever the count is.
        if (activity.userLoaded) {
            view = activity.layoutInflater.inflate(R.layout.current_user_inbox_nodata, null);
            TextView info = (TextView) view.findViewById(R.id.info);
            info.setText("无顶踩信息");
        } else if (activity.shareNumber != 1
                && (position != getCount() - 1 || activity.shareOffset <= activity.focusInfos.size())
                && position < activity.focusInfos.size()) {
            // A focus row is drawn only when shareNumber is not 1, the position indexes an entry,
            // and, for the last row, shareOffset does not exceed the entry count. A convertView is
            // reused unless it is null or holds a headArrowTxt view.
            if (convertView == null || convertView.findViewById(R.id.headArrowTxt) != null) {
                view = activity.layoutInflater.inflate(R.layout.current_user_inbox_item, null);
            } else {
                view = convertView;
            }

            UserFoucusInfo info = activity.focusInfos.get(position);

            ImageView headIcon = (ImageView) view.findViewById(R.id.headIcon);
            if (headIcon != null) {
                Bitmap headImg = info.getHeadIconBitmap();
                if (headImg != null && !headImg.isRecycled()) {
                    headIcon.setImageBitmap(headImg);
                } else {
                    headIcon.setImageResource(R.drawable.ic_personal_user_default);
                }

                // Tags pair each image view with this entry's id, and the head icon and the app
                // icon use different suffixes.
                headIcon.setTag(info.getId() + "userphoto");
            }

            // Focus type 1 picks say_good and any other value picks say_bad; the chosen string is
            // used as a format with the contact name as its one argument.
            int messageId = 1 == info.getFoucusType() ? R.string.say_good
                    : R.string.say_bad;
            String message = activity.context.getString(messageId);

            TextView userName = (TextView) view.findViewById(R.id.comment);
            if (userName != null)
                userName.setText(String.format(message, info.getContactUserName()));

            TextView sexInfo = (TextView) view.findViewById(R.id.sexInfo);
            String s = null;
            String sexValue = info.getSex();
            // Sex codes "1" and "2" map to the two labels; null or any other value gives the third
            // label.
            if ("1".equals(sexValue)) {
                s = "男";
            } else if ("2".equals(sexValue)) {
                s = "女";
            } else {
                s = "其他";
            }
            String cityName = CurrentUserInboxActivity.orUnknown(info.getCityName());
            sexInfo.setText(new StringBuilder().append(s).append("（").append(cityName).append("）").toString());

            TextView deviceInfo = (TextView) view.findViewById(R.id.deviceInfo);
            String dn = CurrentUserInboxActivity.orUnknown(info.getDeviceName());
            deviceInfo.setText("机型：" + dn);

            ImageView appsIcon = (ImageView) view.findViewById(R.id.appIcon);
            if (appsIcon != null) {
                Bitmap icon = info.getAppsIconBitmap();
                if (icon != null && !icon.isRecycled()) {
                    appsIcon.setImageBitmap(icon);
                } else {
                    appsIcon.setImageResource(R.drawable.ic_home_download_btn);
                }

                appsIcon.setTag(info.getId() + "appicon");
            }
        } else {
            // When this row is drawn, a new InboxLoadThread2 is started unless one is still running.
            view = activity.layoutInflater.inflate(R.layout.upanddown_list_progress_bar_item, null);
            // A Thread cannot be started twice, so a finished loader is replaced by a new instance
            // rather than restarted.
            if ((thread2 == null) || (!thread2.isAlive())) {
                thread2 = new InboxLoadThread2(activity);
                thread2.start();
            }
        }

        return view;
    }
}
