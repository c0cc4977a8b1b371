/*
 * Runnable that sets a contact's photo on the list row whose tag equals the contact's user id.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.ConstactVO;

/**
 * 联系人头像更新
 */
final class ContactPhotoUpdater implements Runnable {
	private ContactPhotoLoaderThread host;
	private final ConstactVO contact;

	ContactPhotoUpdater(ContactPhotoLoaderThread host, ConstactVO contact) {
		this.host = host;
		this.contact = contact;
	}

	@Override
	public final void run() {
		ImageView iv = (ImageView) this.host.owner.listView.findViewWithTag(contact.getUserID());
		// Nothing changes when no row has that tag, or when the bitmap is missing or recycled.
		if (iv != null && this.contact.getUserPhoto() != null && !this.contact.getUserPhoto().isRecycled()) {
			iv.setImageBitmap(this.contact.getUserPhoto());
		}
	}
}
