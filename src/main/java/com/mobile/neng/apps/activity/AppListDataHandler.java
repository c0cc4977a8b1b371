/*
 * Handles messages for a menu grid adapter on the handler's thread. Code 2 only redraws the grid.
 * Code 1 appends a page of menu items and then starts icon loading. Other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.List;

/**
 * The Class AppListDataHandler.
 */
final class AppListDataHandler extends Handler
{

    /** The owner. */
    private MenuAppsGridAdapter owner;

    /**
     * Instantiates a new app list data handler.
     *
     * @param owner the owner
     */
    AppListDataHandler(MenuAppsGridAdapter owner)
    {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 2:
                owner.notifyDataSetChanged();
                break;
                
            case 1:
                // msg.obj must be a list of MenuAppsPageVO. A null or empty list leaves the items,
                // the bottom bar and icon loading untouched.
                List<MenuAppsPageVO> appsPageVOs = (List<MenuAppsPageVO>) msg.obj;
                if (appsPageVOs == null || appsPageVOs.size() == 0)
                {
                    return;
                }

                if (owner.context instanceof MainActivity)
                {
                    ((MainActivity)owner.context).setBottomVisibility(View.GONE);
                }

                // New items go after the existing ones, so repeated pages accumulate. autoLoad is
                // set before the icon loader thread is started.
                owner.menuItems.addAll(appsPageVOs);
                owner.notifyDataSetChanged();

                owner.autoLoad = true;
                new MenuIconLoadThread(owner).start();
                break;
                
            default:
                break;
        }
    }
}
