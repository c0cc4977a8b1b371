package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.mobile.neng.apps.weibo.renren.Renren;

/**
 * Creates the Renren client and starts its login when clicked.
 */
final class RenrenLoginClickListener2 implements OnClickListener
{

    /** The host. */
    private AccountInfoView host;

    /**
     * Instantiates a new renren login click listener2.
     *
     * @param host the host
     */
    RenrenLoginClickListener2(AccountInfoView host)
    {
        this.host = host;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        // A new client is built on every click and replaces any earlier one held by the host.
        host.renrenClient = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", host.context);
        // The cast requires host.context to be an Activity; any other context throws
        // ClassCastException.
        host.renrenClient.login((Activity) host.context, host.renrenListener);
    }

}
