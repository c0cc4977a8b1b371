package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class QueryScreenChangeListener2 implements ViewFlow.OnScreenChangeListener {

    private QueryFriendByUserEmailActivity activity;

    QueryScreenChangeListener2(QueryFriendByUserEmailActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the new screen index into the title bar selection. Does nothing while titleBar is null.
     */
    @Override
    public final void onScreenChangeListener(int screen) {
        if (activity.titleBar != null) {
            activity.titleBar.setSelectScreen(screen);
        }
    }
}
