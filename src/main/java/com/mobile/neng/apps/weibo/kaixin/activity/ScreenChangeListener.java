/*
 * Reacts to ViewFlow screen changes by recording the selected index, which the photo runnables and
 * VisibleItemsLoadThread check, and by syncing the title bar.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import com.mobile.neng.apps.components.ViewFlow;

/**
 * 自定义滚动监听事件.
 */
final class ScreenChangeListener implements ViewFlow.OnScreenChangeListener {
    
    private KaixinFriendsActivity activity;

    ScreenChangeListener(KaixinFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScreenChangeListener(int selectedIndex) {

        activity.selectedIndex = selectedIndex;

        switch (selectedIndex) {

        case 0:

            // 已安装页面首次加载
            if (activity.initialLoad) {

                // When initialLoad is set, a new adapter is attached, and its loading row can then
                // start the first page load. Otherwise only the visible avatars are reloaded.
                activity.adapter = new FriendsAdapter(activity);

                activity.listView.setAdapter(activity.adapter);

            } else {

                // 已安装页面已加载，装载可视区域内图片
                new VisibleItemsLoadThread(activity, 0).start();
            }

            break;

        default:
            break;
        }

        if (activity.titleBar != null) {

            activity.titleBar.setSelectScreen(activity.selectedIndex);
        }
    }
}
