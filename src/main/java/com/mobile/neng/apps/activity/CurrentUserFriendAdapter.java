/*
 * Supplies the current user's friend list rows from the host activity's recordList. Each row is a
 * no-record placeholder, a loading footer that starts UserInfoLoadThread3 to fetch more, or a user
 * row. On a user row, the follow button is wired to ShareFriendClickListener or
 * AddFriendConfirmClickListener depending on friend state. Button rows are tagged with the user id
 * plus "lookfd" so they can be found by tag later.
 */
package com.mobile.neng.apps.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoVO;

public final class CurrentUserFriendAdapter extends BaseAdapter {

    public CurrentUserFriendAdapter(CurrentUserInfoActivity currentuserinfoactivity) {
        host = currentuserinfoactivity;
    }

    public final int getCount() {
        // The row count is the record count plus pageStart, e.g. 20 records with pageStart 1 give
        // 21 rows, the last being the footer.
        return host.pageStart + host.recordList.size();
    }

    public final Object getItem(int i) {
        // No item objects are exposed; getView reads recordList directly by position.
        return null;
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        // While hasLoadedRecords is set, every position shows the placeholder with its fixed text.
        if (host.hasLoadedRecords) {
            view = host.layoutInflater.inflate(R.layout.friend_norecord, null);
            ((TextView) view.findViewById(R.id.noRecordText)).setText("\u65E0\u5173\u6CE8\u597D\u53CB");
            return view;
        }
        // the last row is a loading footer while more records remain
        if (host.pageIndex == 1 || (i == -1 + getCount() && host.totalCount > host.recordList.size())) {
            // pageIndex 1 makes every position a footer. keepRecords lets only one loader thread
            // start until something sets the flag again.
            view = host.layoutInflater.inflate(R.layout.list_item_footer, null);
            if (host.keepRecords) {
                host.keepRecords = false;
                (new UserInfoLoadThread3(host)).start();
            }
            return view;
        }
        // A recycled view is reused unless it is a footer, detected by its footerLoading child,
        // because the footer layout lacks the user row's views.
        if (view == null || view.findViewById(R.id.footerLoading) != null) {
            view = host.layoutInflater.inflate(R.layout.user_attentions_item, null);
        }
        UserInfoVO userinfovo = host.recordList.get(i);
        ImageView imageview = (ImageView) view.findViewById(R.id.usericon);
        imageview.setTag(userinfovo.getId());
        // A photo bitmap is shown only if it exists and has not been recycled; otherwise the
        // default head icon is used.
        if (userinfovo.getUserPhoto() != null && !userinfovo.getUserPhoto().isRecycled()) {
            imageview.setImageBitmap(userinfovo.getUserPhoto());
        } else {
            imageview.setImageResource(R.drawable.icon_userhead);
        }
        ((TextView) view.findViewById(R.id.nickName)).setText(userinfovo.getNickName());
        TextView textview = (TextView) view.findViewById(R.id.user_sex_provice);
        String s = userinfovo.getSex();
        // Sex codes "1" and "2" map to two fixed labels; any other value, including null, gets the
        // third label.
        if ("1".equals(s))
            s = "\u7537";
        else if ("2".equals(s))
            s = "\u5973";
        else
            s = "\u5176\u4ED6";
        String s1 = userinfovo.getFromCity();
        if (TextUtils.isEmpty(s1))
            s1 = "\u672A\u77E5";
        // The text is the sex label followed by the city in full-width parentheses; an empty or
        // null city uses the fixed unknown label.
        textview.setText((new StringBuilder(String.valueOf(s))).append("\uFF08").append(s1).append("\uFF09").toString());
        String s2;
        if (TextUtils.isEmpty(userinfovo.getDeviceName()))
            s2 = "\u672A\u77E5";
        else
            s2 = userinfovo.getDeviceName();
        ((TextView) view.findViewById(R.id.user_device)).setText((new StringBuilder("\u673A\u578B\uFF1A")).append(s2).toString());
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.userFollowLayout);
        layout.setTag((new StringBuilder(String.valueOf(userinfovo.getId()))).append("lookfd").toString());
        TextView friendText = (TextView) layout.findViewById(R.id.friendText);
        // Enabled is reset because the view may be recycled from a row that was disabled.
        layout.setEnabled(true);
        // The current user's own row shows the add label but is disabled, and no new listener is
        // attached to it.
        if (userinfovo.getId().equals(AppUrls.userId)) {
            friendText.setText("\u6DFB\u52A0\u597D\u53CB");
            layout.setEnabled(false);
        } else if (userinfovo.isFriend()) {
            friendText.setText("\u79FB\u9664\u597D\u53CB");
            layout.setOnClickListener(new ShareFriendClickListener(this, layout, userinfovo));
        } else {
            friendText.setText("\u6DFB\u52A0\u597D\u53CB");
            friendText.setBackgroundResource(R.drawable.bg_add_friend);
            layout.setOnClickListener(new AddFriendConfirmClickListener(this, layout, userinfovo));
        }
        return view;
    }

    final CurrentUserInfoActivity host;
}
