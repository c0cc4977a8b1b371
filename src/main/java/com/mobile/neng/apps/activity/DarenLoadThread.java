/*
 * Fetches AppDarenVO records for one package on a background thread and hands them to the owning
 * DarenAdapter's handler as a message with what set to 1.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.AppDarenVO;

import java.util.ArrayList;

final class DarenLoadThread extends Thread {
	private String packageName = ""; 
    private DarenAdapter owner;
    public DarenLoadThread(DarenAdapter adapter, String pkg) {
		owner = adapter;
		packageName = pkg;
	}

	public final void run() {
        ArrayList<AppDarenVO> results = FriendRequests.fetchDarenApps(owner.context, packageName);
        // A failed fetch still sends a message with an empty list, so the handler never receives
        // null.
        if (results == null) {
            results = new ArrayList<AppDarenVO>();
        }
        Message msg = new Message();
        msg.what = 1;
        msg.obj = results;
        owner.handler.sendMessage(msg);
    }

}
