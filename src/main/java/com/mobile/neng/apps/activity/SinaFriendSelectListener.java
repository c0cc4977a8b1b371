/*
 * When an entry is picked from a choice list, starts a WeiboShareThread with the parent listener's
 * adapter and the user id of the first friend from the Sina source. The source itself and the
 * chosen text from NengApplication's entries go along too.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

final class SinaFriendSelectListener implements ChoiceListener {
	private final SinaPostCallback friendsSource;
	private AddFriendClickListener2 parent;
	
	SinaFriendSelectListener(final AddFriendClickListener2 listener,
			final SinaPostCallback source) {
		this.parent = listener;
		this.friendsSource = source;
	}
	
	@Override
	public final void onChoice(final int index) {
		final String[] entries = NengApplication.getInstance().getEntries();
		// An index at or past entries.length, or a null or empty entries array, starts no thread.
		if (entries != null && entries.length > 0 && index < entries.length) {
			WeiboShareThread shareThread = new WeiboShareThread(
			        this.parent.adapter,
			        this.friendsSource.getFriends().get(0).getUserId(),
			        this.friendsSource, entries[index]);
			shareThread.start();
		}
	}
}
