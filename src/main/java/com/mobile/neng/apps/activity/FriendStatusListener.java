/*
 * Receives friend action results and updates the contacts adapter to match. For result codes 1, 2
 * and 5, it finds the first contact whose user id equals the result's id and marks it as a friend
 * with a status. If that contact's row is on screen, it switches the button to the follow label
 * and background and disables it. It then publishes the adapter's list as the shared contactList
 * and, when hosted by QueryFriendBaseActivity, adds the user there.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendStatusListener implements OnFriendResultListener {

    FriendStatusListener(ContactListAdapter2 adapter) {
        contactsFragment = adapter;
    }

    public final void onFriendResult(int i, UserInfoVO userinfovo) {
        int j;
        // Any other code is ignored. Codes 1 and 2 store status "1" and code 5 stores "0"; all
        // three set the friend flag to true and update the row the same way.
        switch (i) {
            default:
                break;

            case 1:
                //FALLTHROUGH
            case 2:
                // contacts must be non-null here. The loop breaks at the first id match, so later
                // duplicates keep their old state, and with no match nothing at all changes.
                for (j = 0; j < contactsFragment.contacts.size(); j++) {
                    if (contactsFragment.contacts.get(j).getUserID().equals(
                            userinfovo.getId())) {
                        contactsFragment.contacts.get(j).setFriend(true);
                        contactsFragment.contacts.get(j).setFriendStatus(String
                                .valueOf(1));
                        // The row is looked up by its tag (user id plus "lookfd"). A row that is
                        // not currently in the list view returns null, and only the data is
                        // changed.
                        LinearLayout linearlayout = (LinearLayout)
                                contactsFragment.listView.findViewWithTag((new
                                        StringBuilder(String.valueOf((contactsFragment
                                        .contacts
                                        .get(j)).getUserID()))).append("lookfd").toString());
                        if (linearlayout != null) {
                            TextView textview = (TextView) linearlayout.findViewById(R.id
                                    .friendText);
                            if (textview != null) {
                                textview.setText(R.string.follow_firend);
                                linearlayout.setEnabled(false);
                                textview.setBackgroundResource(R.drawable.bg_topbar);
                            }
                        }
                        // This assigns the same list object rather than a copy, so later changes
                        // through either reference are seen by both.
                        AppUrls.contactList = contactsFragment.contacts;
                        userinfovo.setFriend(true);
                        if (contactsFragment.context instanceof QueryFriendBaseActivity) {
                            ((QueryFriendBaseActivity) contactsFragment.context).addFriend((userinfovo));
                        }
                        break;
                    }
                }
                break;

            case 5:
                for (j = 0; j < contactsFragment.contacts.size(); j++) {
                    if (contactsFragment.contacts.get(j).getUserID().equals(
                            userinfovo.getId())) {
                        contactsFragment.contacts.get(j).setFriendStatus(String
                                .valueOf(0));
                        contactsFragment.contacts.get(j).setFriend(true);
                        LinearLayout followLayout = (LinearLayout)
                                contactsFragment.listView.findViewWithTag((new
                                        StringBuilder(String.valueOf((contactsFragment
                                        .contacts
                                        .get(j)).getUserID()))).append("lookfd").toString());
                        if (followLayout != null) {
                            TextView followText = (TextView) followLayout.findViewById(R.id
                                    .friendText);
                            if (followText != null) {
                                followText.setText(R.string.follow_firend);
                                followLayout.setEnabled(false);
                                followText.setBackgroundResource(R.drawable.bg_topbar);
                            }

                        }
                        AppUrls.contactList = contactsFragment.contacts;
                        userinfovo.setFriend(true);
                        if (contactsFragment.context instanceof QueryFriendBaseActivity) {
                            ((QueryFriendBaseActivity) contactsFragment.context).addFriend((userinfovo));
                        }
                        break;
                    }
                }
                break;
        }
    }

    private ContactListAdapter2 contactsFragment;
}
