/*
 * Reacts to MoreActivity's ViewFlow switching screens. It records the new position in
 * currentPosition, which the icon updaters check before touching views, then prepares the screen
 * shown: screen 0 uses moreListView and screen 1 uses relatedListView. A first visit sets a fresh
 * adapter on that list, and a later visit starts a thread to load visible icons. Every position
 * ends by moving the title bar's selection.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class MoreScreenChangeListener implements ViewFlow.OnScreenChangeListener {
    private MoreActivity activity;

    MoreScreenChangeListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onScreenChangeListener(int position) {
        // A -1 here means no screen change has been recorded yet, so the photo thread starts once,
        // on the first change, before the position is overwritten.
        if (activity.currentPosition == -1) {
            new UserPhotoThread2(activity).start();
        }
        activity.currentPosition = position;
        switch (position) {
        case 0: {
            if (activity.firstPageLoad) {
                // markMoreFlag and clearFirstPageLoad are called only when developer is empty;
                // with a value there, neither runs on this visit.
                if (MoreActivity.isEmptyValue(activity.developer)) {
                    MoreActivity.markMoreFlag(activity);
                    MoreActivity.clearFirstPageLoad(activity);
                }
                activity.adapter = new AppsListAdapter3(activity);
                activity.moreListView.setAdapter(activity.adapter);
            } else {
                IconLoadThread3 iconLoadThread = new IconLoadThread3(activity, 0);
                iconLoadThread.start();
            }
            break;
        }
        case 1: {

            if (activity.relatedFirstLoad) {
                if (MoreActivity.isEmptyValue(activity.appName)) {
                    MoreActivity.markRelatedFlag(activity);
                    MoreActivity.clearRelatedFirstLoad(activity);
                }
                activity.relatedAdapter = new MoreAppsAdapter(activity);
                activity.relatedListView.setAdapter(activity.relatedAdapter);
            } else {
                AppsIconLoadThread iconLoadThread = new AppsIconLoadThread(activity, 0);
                iconLoadThread.start();
            }
            break;
        }
        }
        activity.titleBar.setSelectScreen(position);
    }
}
