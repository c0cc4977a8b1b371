package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppsInfoFetcher;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.ArrayList;

/**
 * The Class MoreAppsLoadThread.
 * <p>
 * Fetches the next page of related applications and appends them to the
 * related list of the given MoreActivity.
 * </p>
 */
final class MoreAppsLoadThread extends Thread
{
    
    /** Owning activity. */
    final MoreActivity activity;
    
    /**
     * Instantiates a new more apps load thread.
     *
     * @param activity the activity
     */
    MoreAppsLoadThread(MoreActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public final void run()
    {
        // Prepare the related-apps section and mark list state.
        MoreActivity.clearRelatedFirstLoad(activity);
        // This stays false while the fetch runs. It is set true at the end even when nothing was
        // loaded.
        activity.relatedListLoaded = false;

        // Query related applications for this app name and paging context.
        AppsPageVO relatedPage = AppsInfoFetcher.searchAppsAlt(activity.context, activity.appName, String.valueOf(activity.relatedPage), activity.pageSizeParam);

        if (relatedPage != null)
        {
            final ArrayList<AppsInfo> pageResults = relatedPage.getResults();

            if (pageResults != null && pageResults.size() > 0)
            {
                activity.relatedApps.addAll(pageResults);
                activity.relatedStartIndex = relatedPage.getTotal();
                // The page advances only after a non-empty result, so an empty or failed page is
                // requested again next time.
                activity.relatedPage += 1;

                // Step 1 means more results remain: a total of 45 with 40 loaded gives 1, and with
                // 45 loaded gives 0.
                if (activity.relatedStartIndex > activity.relatedApps.size())
                    activity.relatedStep = 1;
                else
                    activity.relatedStep = 0;

                // Notify the UI to refresh adapter after data update.
                activity.uiHandler.post(new MoreAppsRefreshRunnable(this));

                // Start icon loading shortly after.
                new AppsIconLoadThread(activity, 500).start();
            }
        }

        activity.relatedListLoaded = true;
    }
}
