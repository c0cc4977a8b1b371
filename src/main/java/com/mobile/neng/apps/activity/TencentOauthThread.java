/*
 * Runs the request-token step of Tencent Weibo OAuth on a worker thread and reports the result to
 * the activity's handler. Message 100 carries the authorize Uri in obj, and message 101 reports
 * failure. Each message is taken from the handler with obtainMessage and delivered on the
 * handler's thread.
 */
package com.mobile.neng.apps.activity;

import android.net.Uri;
import android.os.Message;

import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;

/**
 * Requests a Tencent Weibo request token and reports the authorize URI.
 */
final class TencentOauthThread extends Thread
{
    
    /** The activity. */
    final TencentWeiboOauthActivity activity;
    
    /**
     * Instantiates a new tencent oauth thread.
     *
     * @param activity the activity
     */
    TencentOauthThread(TencentWeiboOauthActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public final void run()
    {
        TencentWeiboClient2 manger = TencentWeiboClient2.getInstance();
        try
        {
            // This network request runs here, off the handler's thread. The request token it
            // obtains is then read back through getRequestToken.
            boolean success = manger.requestRequestToken(activity, "qweibo4android://oauthActivity");
            // A false result is reported as 101.
            if (success)
            {
                // The authorize address is BASE_URL plus the authorize path, with the request
                // token as the oauth_token query value.
                Uri uri = Uri.parse(TencentWeiboClient2.BASE_URL + "/cgi-bin/authorize?oauth_token=" + manger.getRequestToken());
                if (uri != null)
                {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 100;
                    msg.obj = uri;
                    activity.handler.sendMessage(msg);
                }
                else
                {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 101;
                    activity.handler.sendMessage(msg);
                }
            }
            else
            {
                Message msg = activity.handler.obtainMessage();
                msg.what = 101;
                activity.handler.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
            // An exception thrown by the request or by building the Uri is printed and reported as
            // 101, so a failure still reaches the activity.
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 101;
            activity.handler.sendMessage(msg);
        }

    }
}
