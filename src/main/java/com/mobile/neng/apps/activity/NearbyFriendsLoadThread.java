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
        // while this one runs. It is set true again after both success and failure.
        {
            ArrayList<NearbyFriend> friendsList = AppDarenApi.fetchNearbyFriends(owner.context);

            if (friendsList != null && friendsList.size() > 0 && owner.friends != null)
            {
                // viewMode counts the batches that loaded successfully.
                owner.viewMode = owner.viewMode + 1;
                owner.friends.addAll(friendsList);
                owner.loadedCount = friendsList.size();

                // The count is capped, so a batch of 120 gives 100.
                if (owner.loadedCount >= 100)
                    owner.loadedCount = 100;

                if (owner.loadedCount > owner.friends.size())
                    owner.extraCount = 1;
                else
                    owner.extraCount = 0;

                owner.handler.post(new RefreshAdapterSecondRunnable(this));
                new NearbyIconLoaderThread(owner).start();
            }
            else
            {
                // When the list is null or empty, or friends is null, the load is marked failed
                // and the adapter still refreshes.
                NearbyFriendAdapter2.markLoadFailed(owner);
                owner.handler.post(new RefreshAdapterRunnable2(this));
            }

            owner.canLoadMore = true;
        }
    }
}
