package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class QueryScreenChangeListener2 implements ViewFlow.OnScreenChangeListener {

    private QueryFriendByUserEmailActivity activity;

    QueryScreenChangeListener2(QueryFriendByUserEmailActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the new screen index into viewFlow's selection. Does nothing while viewFlow is null.
     */
    @Override
    public final void onScreenChangeListener(int screen) {
        if (activity.viewFlow != null) {
            activity.viewFlow.setSelectScreen(screen);
        }
    }
}
