/*
 * Parses one page of the followed-accounts reply. It reads data.hasnext and builds a FriendInfo
 * for each entry of data.info. parse returns null when the JSON or any FriendInfo fails to parse,
 * and a page with null friends when data or info is absent.
 */
package com.mobile.neng.apps.weibo.tencent.friends;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.util.ArrayList;
import java.util.List;

public final class FriendPage {
    
    private List<FriendInfo> friends;
    /**
     * The default of 1 is kept when the reply has no data object.
     */
    private int hasNext = 1;

    public static FriendPage parse(String json) {
        FriendPage list = null;
        try {
            list = new FriendPage();
            WeiboJsonObject dataObj = new WeiboJsonObject(json).optJsonObject("data");
            if (dataObj != null) {
                list.hasNext = dataObj.getInt("hasnext");
                JsonArray listJson = dataObj.optJsonArray("info");
                if (listJson != null) {
                    int size = listJson.length();
                    List<FriendInfo> items = new ArrayList<FriendInfo>(size);
                    for (int i = 0; i < size; i++) {
                        // One bad entry discards the whole page, because its WeiboException
                        // reaches the catch below and parse returns null.
                        items.add(new FriendInfo(listJson.getJsonObject(i)));
                    }
                    list.friends = items;
                }
            }
        } catch (JsonException e) {
            e.printStackTrace();
            list = null;
        } catch (WeiboException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /** 
     * @return Friend list 
     */
    public final  List<FriendInfo> getFriends() {
        return friends;
    }
    
    public final int getHasNext() {
        return hasNext;
    }

    
}
