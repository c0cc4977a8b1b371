package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Turns a chosen list entry into a follow request. It reads the application's entries array and,
 * when the chosen index is below its length, starts a FollowUserThread. The thread gets the user
 * and the entry at that index.
 */
final class PathChoiceListener implements ChoiceListener {
	
	private ConfirmAddFriendListener host;
	private final UserInfoVO user;
	
	PathChoiceListener(ConfirmAddFriendListener host,UserInfoVO user){
		this.host = host;
		this.user= user;
	}

	@Override
	public final void onChoice(int which) {
		String[] paths = NengApplication.getInstance().getEntries();
		// A null or empty entries array, or an index past its end, makes the choice do nothing.
		if ((paths != null) && (paths.length > 0) && (which < paths.length))
		  new FollowUserThread(this.host.host.activity, this.user, paths[which]).start();
	}

}
