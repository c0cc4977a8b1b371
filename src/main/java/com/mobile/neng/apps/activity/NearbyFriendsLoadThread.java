package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppDarenApi;
import com.mobile.neng.apps.vo.NearbyFriend;

import java.util.ArrayList;

/**
 * The Class NearbyFriendsLoadThread.
 */
final class NearbyFriendsLoadThread extends Thread
{
    
    /** The owner. */
    final NearbyFriendAdapter2 owner;
    
    /**
     * Instantiates a new nearby friends load thread.
     *
     * @param owner the owner
     */
    NearbyFriendsLoadThread(NearbyFriendAdapter2 owner)
    {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public final void run()
    {
        // getView cleared canLoadMore before starting this thread, which blocks a second load
        // while this one runs. The runnable that applies the result, on the UI thread, sets it
        // true again after both success and failure.
        {
            ArrayList<NearbyFriend> friendsList = AppDarenApi.fetchNearbyFriends(owner.context);

            if (friendsList != null && friendsList.size() > 0 && owner.friends != null)
            {
                owner.handler.post(new RefreshAdapterSecondRunnable(this, friendsList));
            }
            else
            {
                // When the list is null or empty, or friends is null, the load is marked failed
                // and the adapter still refreshes.
                NearbyFriendAdapter2.markLoadFailed(owner);
                owner.handler.post(new RefreshAdapterRunnable2(this));
            }
        }
    }
}
