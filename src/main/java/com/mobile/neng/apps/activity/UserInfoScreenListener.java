package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;

/**
 * Starts the loader for the selected screen of the user info view and
 * updates the title bar selection.
 */
final class UserInfoScreenListener implements ViewFlow.OnScreenChangeListener
{

    /** The activity. */
    private CurrentUserInfoActivity2 activity;

    /**
     * Instantiates a new user info screen listener.
     *
     * @param activity the activity
     */
    UserInfoScreenListener(CurrentUserInfoActivity2 activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.mobile.neng.apps.components.ViewFlow.OnScreenChangeListener#onScreenChangeListener(int)
     */
    @Override
    public final void onScreenChangeListener(int position)
    {
        // Every screen change starts a new loader thread, so returning to a screen fetches it
        // again. Screens 0, 1 and 2 load; any other position only moves the title bar.
        switch (position)
        {
            case 0:
                new UserInfoRequestThread(activity, AppUrls.userId).start();
                break;

            case 2:
                new UserInfoLoadThread(activity, activity.pageIndex, activity.pageSize, AppUrls.userId).start();
                break;

            case 1:
                new CurrentUserInfoLoadThread2(activity, AppUrls.userId).start();
                break;

            default:
                break;
        }

        // The title bar may not exist yet; the selection is then skipped.
        if (activity.titleBar != null)
        {
            activity.titleBar.setSelectScreen(position);
        }
    }
}
