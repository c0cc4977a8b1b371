package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Item click listener of the user info list; clicks are ignored.
 */
final class UserInfoItemClickListener implements OnItemClickListener
{
    
    /** The activity. */
    private CurrentUserInfoActivity2 activity;
    
    /**
     * Instantiates a new user info item click listener.
     *
     * @param activity the activity
     */
    UserInfoItemClickListener(CurrentUserInfoActivity2 activity)
    {
        // The activity is only stored; onItemClick has an empty body, so a click on any row does
        // nothing.
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, final long id)
    {
    }
}
