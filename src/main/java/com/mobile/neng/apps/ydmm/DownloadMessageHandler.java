/*
 * Runs on the manager's thread after UrlFetchThread has parsed the order reply and sent message 0.
 * When the status code is "0", it cuts the app name and package name out of the returned download
 * URL and starts MMDownService with the start action. Any other status shows the reply's message
 * as a toast.
 */
package com.mobile.neng.apps.ydmm;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.ydmm.a.OrderResponse;
import com.mobile.neng.apps.ydmm.service.MMDownService;

import java.net.URLDecoder;

final class DownloadMessageHandler extends Handler {
    private DownloadManager manager;

    DownloadMessageHandler(DownloadManager eventHandler) {
        manager = eventHandler;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                OrderResponse response = manager.responseHandler.getResponse();
                if(response!=null){
                    if(response.getStatusCode().equals("0")){
                        String tempStr = response.getUrl();
                        // Each position is indexOf plus the key length, so a missing key yields
                        // -1+8=7. For "...appName=Foo&posId=..." the name is the text between the
                        // two keys, which is still URL-encoded at this point.
                        int n1 = tempStr.indexOf("appName=")+8;
                        int n2 = tempStr.indexOf("&posId=");
                        // If a key is missing or the keys are out of order, the message is dropped
                        // with no toast.
                        if (n1 < 8 || n2 < n1) break;
                        String tempAppName = tempStr.substring(n1, n2);
                        // The one-argument decode uses the platform default charset.
                        String _AppName = URLDecoder.decode(tempAppName);
                        // Same scheme with a 12-character key: a missing packageName yields 11,
                        // which n1 < 12 rejects.
                        n1 = tempStr.indexOf("packageName=")+12;
                        n2 = tempStr.indexOf("&O_COOKIE");
                        if (n1 < 12 || n2 < n1) break;
                        String packageNameT = tempStr.substring(n1, n2);
                        Intent mmDownService = new Intent(manager.activity, MMDownService.class);
                        mmDownService.setAction("apk_down_start_action");
                        mmDownService.putExtra("durl",	response.getUrl());
                        mmDownService.putExtra("aid",	response.getAppId());
                        mmDownService.putExtra("name",	_AppName);
                        mmDownService.putExtra("pname",	packageNameT);
                        manager.activity.startService(mmDownService);
                        manager.showToast("准备下载");
                    }else {
                        manager.showToast(response.getMessage());
                    }
                }
                break;
        }
    }

}
