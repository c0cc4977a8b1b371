/*
 * Value object for one followed account parsed from a Weibo JSON object, plus two fields filled in
 * later: a photo held through a soft reference and the server user record set by the loader. The
 * constructor copies fixed keys and turns a JSON error into a WeiboException that carries the raw
 * object. A null object leaves every field null.
 */
package com.mobile.neng.apps.weibo.tencent.friends;

import android.graphics.Bitmap;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.io.Serializable;
import java.lang.ref.SoftReference;

public final class FriendInfo implements Serializable {
    
    /**
     * The photo can be reclaimed under memory pressure, after which getPhoto returns null.
     */
    private SoftReference<Bitmap> photoRef;
    private String introduction;
    private String name;
    private String nick;
    private String headUrl;
    private String sex;
    private String openId;
    private WeiboFriendsVO vo;
    
   

    public FriendInfo(WeiboJsonObject json) throws WeiboException {
        if (json != null) {
            try {
                name = json.getString("name");
                openId = json.getString("openid");
                nick = json.getString("nick");
                // "/50" is appended to the head value as read, so a head of "x" is stored as
                // "x/50".
                headUrl = json.getString("head")+"/50";
                sex = json.getString("sex");
                introduction = json.getString("introduction");
            } catch (JsonException e) {
                throw new WeiboException(e.getMessage() + ":" + json.toString(), e);
            }
        }
    }
    
    
    
    public final Bitmap getPhoto() {
        // Null both before any setPhoto call and after the bitmap has been reclaimed.
        return photoRef == null ? null : photoRef.get();
    }

    public final void setPhoto(Bitmap photo) {
        this.photoRef = new SoftReference<Bitmap>(photo);
    }

    public final void setVo(WeiboFriendsVO vo) {
        this.vo = vo;
    }
    
    public final String getIntroduction() {
        return introduction;
    }
    
    public final String getName() {
        return name;
    }
    
    public final String getNick() {
        return nick;
    }

    public final String getHeadUrl() {
        return headUrl;
    }

    public final WeiboFriendsVO getVo() {
        return vo;
    }
    

}
