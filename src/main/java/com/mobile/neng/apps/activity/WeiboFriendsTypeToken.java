/*
 * Gson type token for a map from string keys to lists of WeiboFriendsVO; subclassing keeps the
 * full generic type, which Gson needs to parse into that shape.
 */
package com.mobile.neng.apps.activity;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

import java.util.List;
import java.util.Map;

final class WeiboFriendsTypeToken extends TypeToken<Map<String, List<WeiboFriendsVO>>> {
    private WeiboFetchThread owner;

    WeiboFriendsTypeToken(WeiboFetchThread owner) {
        this.owner = owner;
    }
}
