/*
 * Receives a page of contacts as message 0 on the handler's thread and merges it into the
 * adapter's display list. A non-empty page sets user_email_login in userStore, replaces the shared
 * selectedContactList with that page and appends it to displayList. An empty page shows the tip
 * only when no list exists yet.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ConstactVO;

import java.util.ArrayList;
import java.util.List;

final class ContactsLoadHandler2 extends Handler {

	private ContactListAdapter activity;

	ContactsLoadHandler2(ContactListAdapter a) {
		this.activity = a;
	}

	public final void handleMessage(Message msg) {
		if (0 == msg.what && msg.obj != null) {
			@SuppressWarnings("unchecked")
			List<ConstactVO> users = (List<ConstactVO>) msg.obj;

			if (users.size() != 0) {
				this.activity.userStore.putBoolean("user_email_login", true);
				if (this.activity.displayList == null) {
					this.activity.displayList = new ArrayList<ConstactVO>();
				}
				AppUrls.selectedContactList.clear();
				AppUrls.selectedContactList.addAll(users);
				this.activity.displayList.addAll(users);
			} else {
				if (this.activity.displayList == null) {
					this.activity.initTip();
				}
			}

			// The page counter and the visible flag advance even for an empty page.
			this.activity.notifyDataSetChanged();
			this.activity.page ++;
			this.activity.visible = true;
		}
	}
}
