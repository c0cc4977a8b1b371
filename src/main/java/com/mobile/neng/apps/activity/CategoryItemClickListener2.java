/*
 * Handles taps in the category list. Each tap is logged with the category's name. When the
 * adapter's context is MainActivity, the tapped category is also sent to that activity's uiHandler
 * as message 117.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

/**
 * Logs the clicked category and asks MainActivity to show its app list.
 */
final class CategoryItemClickListener2 implements OnItemClickListener
{
    
    /** The owner. */
    private MenuAppsGridAdapter owner;
    
    /**
     * Instantiates a new category item click listener2.
     *
     * @param owner the owner
     */
    CategoryItemClickListener2(MenuAppsGridAdapter owner)
    {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    	EventLogger.logEvent(owner.context, "category_list_item", owner.menuItems.get(position).getMenuName());
    	
        if (owner.context instanceof MainActivity)
        {
            // This size check guards the three get(position) calls that fill the message.
            if (owner.menuItems.size() > position)
            {
                Message mpmsg = new Message();
                mpmsg.what = 117;
                Bundle bundle = new Bundle();
                // The bundle carries the category id as "pid", its name as "title" and a fixed
                // type of 2. When the context is not MainActivity, only the log entry is written.
                bundle.putString("pid", owner.menuItems.get(position).getMenuId());
                bundle.putString("title", owner.menuItems.get(position).getMenuName());
                bundle.putInt("type", 2);
                mpmsg.setData(bundle);
                ((MainActivity)owner.context).uiHandler.sendMessage(mpmsg);
            }
        }
    }
}
