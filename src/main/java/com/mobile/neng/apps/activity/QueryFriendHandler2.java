/*
 * Updates the query activity's suggestion list and avatar from message codes. Code 111 delivers a
 * friend list, 222 reports a failed load, 10000 passes a user id and hand key to filterFriends,
 * and 1 shows the loaded avatar.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

final class QueryFriendHandler2 extends Handler {

    private QueryFriendByUserEmailActivity activity;

    QueryFriendHandler2(QueryFriendByUserEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 111:
            ArrayList friendList = (ArrayList) msg.obj;
            // A non-empty list replaces the adapter's items and removes the loading footer. A null
            // or empty list swaps the loading footer for the empty footer.
            if (friendList != null && friendList.size() > 0) {
                if (activity.mayKnowAdapter != null) {
                    activity.mayKnowAdapter.setItems(friendList);
                }
                // The loading footer is removed even when mayKnowAdapter is null.
                activity.suggestionList.removeFooterView(activity.loadingFooter);
            } else {
                activity.suggestionList.removeFooterView(activity.loadingFooter);
                activity.suggestionList.addFooterView(activity.emptyFooter);
            }
            break;
        // A failure shows the same empty footer as an empty result, plus a toast.
        case 222:
            activity.suggestionList.removeFooterView(activity.loadingFooter);
            activity.suggestionList.addFooterView(activity.emptyFooter);
            Toast.makeText(activity.context, "加载可能认识的好友失败！",
                    Toast.LENGTH_SHORT).show();
            break;
        case 10000:
            // A key missing from the bundle yields null, which is passed straight to filterFriends.
            String addRecordId = msg.getData().getString("userId");
            String handKey = msg.getData().getString("handkey");
            activity.filterFriends(addRecordId, handKey);
            break;
        case 1:
            // The bitmap is set only when it exists and is not recycled, since drawing a recycled
            // bitmap throws.
            if (activity.avatarBitmap != null && !activity.avatarBitmap.isRecycled() && activity.userIconView != null) {
                activity.userIconView.setImageBitmap(activity.avatarBitmap);
            }
            break;
        default:
            break;
        }
    }
}
