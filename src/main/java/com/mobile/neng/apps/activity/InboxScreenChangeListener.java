/*
 * Reacts to the inbox ViewFlow switching screens: records the new index, loads or refreshes the
 * content for that screen, and tells the title bar which screen is selected.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class InboxScreenChangeListener implements ViewFlow.OnScreenChangeListener {

	private CurrentUserInboxActivity activity;

	InboxScreenChangeListener(CurrentUserInboxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScreenChangeListener(int screenIndex) {
		// While currentIndex is still -1, the change also starts a CurrentUserInboxThread; the
		// index is overwritten next, so this runs once per move away from -1.
		if(activity.currentIndex == -1) {
			new CurrentUserInboxThread(activity).start();
		}
		activity.currentIndex = screenIndex;
		switch (screenIndex) {
			case 0 : {
				// On first load the list gets a new adapter; later visits only restart icon
				// loading for the rows shown.
				if(activity.firstLoad) {
					activity.userLoader = new CurrentUserInboxAdapter(activity);
					activity.listView.setAdapter(activity.userLoader);
				} else {
					new IconLoadThread2(activity, 0).start();
				}				
				break;
			}
			case 1 : {
				// The user page is fetched only while hasMoreUsers holds, starting at the current
				// pageNumber.
				if(activity.hasMoreUsers) {
					new UserInboxLoader(activity, activity, activity.pageNumber).start();
				}
				break;
			}
			case 2 : {
				// With hasMoreShares a new InboxAdapter is installed; otherwise only share icon
				// loading is restarted.
				if(activity.hasMoreShares) {
					activity.shareAdapter = new InboxAdapter(activity);
					activity.shareListView.setAdapter(activity.shareAdapter);
				} else {
					new UserShareIconLoadThread(activity, 0).start();
				}
				break;
			}
			default:
				break;
		}
		if (activity.titleBar != null) {
			activity.titleBar.setSelectScreen(activity.currentIndex);
		}
	}
	
}
