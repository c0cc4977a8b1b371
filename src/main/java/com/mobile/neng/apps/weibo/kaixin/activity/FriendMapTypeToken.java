/*
 * Captures the generic type Map<String, WeiboFriendsVO>, so Gson can parse a JSON object keyed by
 * friend uid into VOs.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

import java.util.Map;

final class FriendMapTypeToken extends TypeToken<Map<String, WeiboFriendsVO>> {
    
    private FriendsLoadThread thread;
    
    FriendMapTypeToken(FriendsLoadThread thread) {
        
        this.thread = thread;
    }
}
