/*
 * Opens a contact's profile when a list row is tapped. It copies the id, nickname, icon path and
 * friend flag of the adapter's contact at the tapped position into a new UserInfoVO, then hands it
 * to the host activity according to the adapter context's type.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.UserInfoVO;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {

    ContactItemClickListener(ContactListAdapter2 adapter) {
        host = adapter;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The size check ignores positions past the end, e.g. a tap at position 5 with 5 contacts
        // does nothing; a null or empty list is ignored too.
        if (host.contacts != null && host.contacts.size() > 0 && host.contacts.size() > i) {
            EventLogger.logEvent(host.context, "friend_detail", "\u901A\u8BAF\u5F55\u67E5\u8BE2\u597D\u53CB\u5217\u8868");
            UserInfoVO userinfovo = new UserInfoVO();
            userinfovo.setId(host.contacts.get(i).getUserID());
            userinfovo.setNickname(host.contacts.get(i).getNickName());
            userinfovo.setIconPath(host.contacts.get(i).getIconPath());
            userinfovo.setFriend(host.contacts.get(i).isFriend());
            // The two instanceof checks are independent; if the context is neither type, the event
            // is still logged but nothing opens.
            if (host.context instanceof MainActivity) {
                ((MainActivity) host.context).showUserProfile(userinfovo);
            }
            if (host.context instanceof QueryFriendBaseActivity) {
                ((QueryFriendBaseActivity) host.context).openFriendDetail(userinfovo, 2);
            }
        }
    }

    private ContactListAdapter2 host;
}
