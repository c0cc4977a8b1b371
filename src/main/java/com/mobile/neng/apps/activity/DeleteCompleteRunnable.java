package com.mobile.neng.apps.activity;

import android.widget.Toast;

import java.util.List;

/**
 * Applies a successful delete to the host's grouped download data on the UI thread. Under a lock
 * on the groups map, it removes the item at the given index from the list for its key. It drops
 * the key from both dates and groups once that list is empty. When no groups remain, it switches
 * the host to its footer/history state. It then redraws the adapter and closes any open popup.
 */
final class DeleteCompleteRunnable implements Runnable {
	
	private AppDataHost host;
	private final String key;
	private final int index;
	
	DeleteCompleteRunnable(AppDataHost host,String key,int index){
		this.host = host;
		this.key = key;
		this.index = index;
	}

	@Override
	public final void run() {
	    Toast.makeText(this.host.context, "删除成功", Toast.LENGTH_SHORT).show();
	    synchronized (this.host.groups) {
	      List ds = (List)this.host.groups.get(this.key);
	      if (ds != null) {
	        // The index is a primitive int, so List.remove(int) removes by position, not by value.
	        // For a list holding one item, remove(0) leaves it empty, so the key is then removed.
	        ds.remove(this.index);
	        if (ds.size() == 0) {
	        	this.host.dates.remove(this.key);
	        	this.host.groups.remove(this.key);
	        }
	      }

	      if ((this.host.groups == null) || (this.host.groups.size() == 0)) {
	    	  // With every group gone, the footer count becomes 1 and hasHistory becomes true, so
	    	  // the adapter redraws in its empty-history layout.
	    	  this.host.footerCount = 1;
	    	  this.host.hasHistory = true;
	      }
	      this.host.adapter.notifyDataSetChanged();
	      if ((this.host.popupWindow != null) && (this.host.popupWindow.isShowing())) 
	        this.host.popupWindow.dismiss();
	    }
	  }

}
