/*
 * Handles a tap on a category in the menu list: it logs the category name, then, only inside
 * MainActivity, asks the UI handler to open that category.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	 private MenuPagesAdapter host;
	  
	    CategoryItemClickListener(final MenuPagesAdapter adapter) {
	      host = adapter;
	    }

	    @Override
	    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
	    	EventLogger.logEvent(host.context, "category_list_item", host.pages.get(position).getMenuName());
	      if (host.context instanceof MainActivity) {
	        // The message carries what 117, the category's menu id as pid, its name as title and
	        // type 1; other hosts ignore the tap after logging.
	        if ((host.pages.size() > position) && (host.pages.get(position) != null)) {
	        	final Message msg = new Message();
                msg.what = 117;
                final Bundle bundle = new Bundle();
                bundle.putString("pid", host.pages.get(position).getMenuId());
                bundle.putString("title", host.pages.get(position).getMenuName());
                bundle.putInt("type", 1);
                msg.setData(bundle);
                ((MainActivity) host.context).uiHandler.sendMessage(msg);
	        }
	      }
	    }
	 
}
