/*
 * Loads the next inbox page when the list is scrolled to its end. onScroll marks the activity as
 * refreshing and loading at the bottom. Once scrolling stops, onScrollStateChanged starts a
 * UserInboxLoader for pageNumber. The activity is held both strongly and weakly, and every check
 * goes through the weak reference.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import java.lang.ref.WeakReference;

final class InboxScrollListener implements AbsListView.OnScrollListener
{
	private CurrentUserInboxActivity activity;
	private WeakReference<CurrentUserInboxActivity> activityRef;

	public InboxScrollListener(final CurrentUserInboxActivity activity, final CurrentUserInboxActivity self)
	{
		this.activity = activity;
		this.activityRef = new WeakReference<CurrentUserInboxActivity>(self);
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
	{
		// With 20 items, first visible 12 and 8 visible, 12 + 8 equals 20, so it triggers.
		// Position 0 never triggers, so a list that fits on one screen is not paged. While loading
		// is true, nothing is marked again.
		if ((this.activityRef.get() != null) && (!this.activityRef.get().loading) && (firstVisibleItem != 0) && (firstVisibleItem + visibleItemCount == totalItemCount))
		{
			this.activityRef.get().refreshing = true;
			this.activityRef.get().loading = true;
		}
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState)
	{
		// State 0 is SCROLL_STATE_IDLE, so the load waits for the fling to end, and refreshing is
		// cleared so only one loader starts.
		if ((this.activityRef.get() != null) && (this.activityRef.get().refreshing) && (scrollState == 0)) {
			final UserInboxLoader userInbox = new UserInboxLoader(this.activity, this.activityRef.get(), this.activity.pageNumber);
			userInbox.start();
			this.activityRef.get().refreshing = false;
		}
	}
}
