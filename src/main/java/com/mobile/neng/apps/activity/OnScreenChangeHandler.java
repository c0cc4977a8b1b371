/*
 * Reacts to ViewFlow screen changes in OtherUserFollowedActivity. While currentPosition still
 * holds -1, a change starts OtherUserFollowedLoaderThread before the new position is stored. On
 * screen 0, a first load creates and attaches a FollowedListAdapter, while later visits start
 * FollowedAvatarLoadThread; the title bar, if present, is then set to screen 1.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class OnScreenChangeHandler implements
		ViewFlow.OnScreenChangeListener
{

	/*
	 * property definition.
	 */
	private OtherUserFollowedActivity activity;

	/*
	 * default constructor.
	 */
	OnScreenChangeHandler(OtherUserFollowedActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method.
	 */
	@Override
	public void onScreenChangeListener(int position) {
		if (this.activity.currentPosition == -1) {
			new OtherUserFollowedLoaderThread(this.activity).start();
		}
		this.activity.currentPosition = position;
		switch (position) {
		case 0:
			if (this.activity.firstLoad) {
				/* initialize adapter */
				this.activity.adapter = new FollowedListAdapter(this.activity);
				this.activity.listView.setAdapter(this.activity.adapter);
			} else {
				new FollowedAvatarLoadThread(this.activity, 0).start();
			}
			break;
		}
		if (this.activity.titleBar != null) {
			this.activity.titleBar.setSelectScreen(1);
		}
	}

}
