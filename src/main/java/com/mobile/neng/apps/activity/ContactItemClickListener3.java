/*
 * Handles a click on a contact row by passing the clicked view and this listener's contact to the
 * adapter's addFriend.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.ConstactVO;

/**
 * 添加好友事件监听类
 *
 */
final class ContactItemClickListener3 implements View.OnClickListener {

	private ContactListAdapter activity;
	private final LinearLayout layout;
	private final TextView nameView;
	/**
	 * The contact is captured when the listener is built, so each row's listener acts on its own
	 * contact.
	 */
	private final ConstactVO contact;

	ContactItemClickListener3(ContactListAdapter a, LinearLayout l, TextView t,
							  ConstactVO c) {
		this.activity = a;
		this.layout = l;
		this.nameView = t;
		this.contact = c;
	}

	public final void onClick(View view) {
		this.activity.addFriend(view, this.contact);
	}
}
