/*
 * Single-method callback through which one UserSysMsg is handed to a listener.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserSysMsg;

public interface UserSysMsgCallback {
    void onSysMsgReceived(UserSysMsg sysMsg);
}
