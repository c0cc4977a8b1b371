package com.mobile.neng.apps.weibo.sina.activity;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

import java.util.Map;

/**
 * The type token of a Map of WeiboFriendsVO by String key
 * 
 */
final class WeiboFriendsTypeToken extends TypeToken<Map<String, WeiboFriendsVO>> {

    /**
     * Subclassing TypeToken keeps the Map<String, WeiboFriendsVO> type for Gson, which erasure
     * would otherwise lose.
     */
    WeiboFriendsTypeToken(FollowedListLoader adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    private FollowedListLoader adapterHolder;

}
