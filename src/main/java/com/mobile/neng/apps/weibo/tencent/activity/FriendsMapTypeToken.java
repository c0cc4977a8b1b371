/*
 * Subclassing TypeToken keeps the generic type Map<String, WeiboFriendsVO> at runtime, so Gson can
 * deserialize a friends map keyed by string.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

import java.util.Map;

// Gson 反序列化好友 Map 所用的类型
final class FriendsMapTypeToken extends TypeToken<Map<String, WeiboFriendsVO>> {

    private FriendsLoader holder;

    FriendsMapTypeToken(final FriendsLoader holder) {
        this.holder = holder;
    }
}
