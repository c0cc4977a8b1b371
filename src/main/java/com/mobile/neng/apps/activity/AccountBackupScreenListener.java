/*
 * Reacts to the user paging through the account backup screens. It records the new page in
 * activeIndex, starts the work that page needs, and then moves the title bar highlight. Page 0
 * loads the last backup only while firstLoad is set. Page 1 either builds its list adapter or
 * refreshes its icons. Other pages get only the bookkeeping.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

/**
 * Loads the content of the selected account backup screen and updates the
 * title bar selection.
 */
final class AccountBackupScreenListener implements ViewFlow.OnScreenChangeListener
{

    /** The activity. */
    private AccountBackupActivity activity;

    /**
     * Instantiates a new account backup screen listener.
     *
     * @param activity the activity
     */
    AccountBackupScreenListener(AccountBackupActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.mobile.neng.apps.components.ViewFlow.OnScreenChangeListener#onScreenChangeListener(int)
     */
    @Override
    public final void onScreenChangeListener(int position)
    {
        activity.activeIndex = position;

        switch (position)
        {
            case 0:
                if (activity.firstLoad)
                    new LastBackupLoadThread(activity).start();
                
                break;
                
            case 1:
                // On the first visit a new preference helper and adapter are created, and the
                // adapter is attached to the list. Later visits keep the existing adapter and only
                // reload icons, starting from index 0.
                if (activity.isFirstVisit)
                {
                    Logger.debug("appSyncListReload......................");
                    activity.accountPrefs = new PreferenceHelper(activity.context, "accountappsadapter");
                    activity.appsAdapter = new AccountBackupAdapter(activity);
                    activity.appsListView.setAdapter(activity.appsAdapter);
                }
                else
                {
                    new BackupIconLoader(activity, 0).start();
                }
                
                break;

            default:
                break;
        }

        // titleBar can be null, in which case the highlight step is skipped.
        if (activity.titleBar != null)
        {
            activity.titleBar.setSelectScreen(position);
        }
    }
}
