package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.ServiceResponse;

/**
 * 服务请求线程。
 * 
 */
final class ServiceRequestThread extends Thread {
    // 外部Activity引用。
    private UpdateUserInfoActivity activity;

    ServiceRequestThread(final UpdateUserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Makes up to AppUrls.maxRetries attempts. The first response that is not error 421 is sent to
     * the handler as what 98.
     */
    @Override
    public final void run() {
    	try{
	            final RequestParcelable parcelable = new RequestParcelable(AppUrls.userInfoUrl);
	            int i = 0;
	            while (i < AppUrls.maxRetries) {
	                final EncryptedHttpRequest request = new EncryptedHttpRequest(parcelable);
	                try {
	                    request.execute();
	                    final ParcelMap map = request.getHeaders();
	                    final String body = request.getContent();
	                    // Error 421 triggers an automatic login, and the loop tries again. Each
	                    // attempt still uses up one retry; a 421 on the last attempt sends what 99.
	                    if ("error".equals(map.get("result")) && "421".equals(map.get("error-code"))) {
	                        LoginManager.getInstance().autoLogin(activity);
	                        if (i + 1 >= AppUrls.maxRetries) {
	                            final Message msg = activity.handler.obtainMessage();
	                            msg.what = 99;
	                            activity.handler.sendMessage(msg);
	                        }
	                    } else {
	                        final Message msg = activity.handler.obtainMessage();
	                        msg.obj = new ServiceResponse(map, body);
	                        msg.what = 98;
	                        activity.handler.sendMessage(msg);
	                        break;
	                    }
	                } catch (final Exception e) {
	                    // A failed attempt is printed and counts as one retry. If the last attempt
	                    // fails this way, what 99 is sent.
	                    e.printStackTrace();
	                    if (i + 1 >= AppUrls.maxRetries) {
	                        final Message msg = activity.handler.obtainMessage();
	                        msg.what = 99;
	                        activity.handler.sendMessage(msg);
	                    }
	                } finally {
	                    i++;
	                }
	            }
    	} catch (Exception e) {
    		e.printStackTrace();
    		// what 99 is also sent for exceptions thrown outside the per-attempt try, such as
    		// while building the request parcel.
    		final Message msg = activity.handler.obtainMessage();
            msg.what = 99;
            activity.handler.sendMessage(msg);
    	}
    }
}
