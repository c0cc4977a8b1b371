/*
 * Builds KaixinFriend objects from a Kaixin friends JSON response, one per entry of its "users"
 * array, copying each entry's uid, name, gender, both logo URLs and intro. Each friend can later
 * hold a decoded avatar bitmap, kept only softly so memory pressure may drop it, and a
 * WeiboFriendsVO set by the caller.
 */
package com.mobile.neng.apps.weibo.kaixin.friends;

import android.graphics.Bitmap;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * (JSON format)
 <br/><br/><code>{<br/>
 &nbsp;&nbsp;&nbsp;&nbsp;"uid" :用户ID,<br/>
 &nbsp;&nbsp;&nbsp;&nbsp;"name" : 姓名,<br/>
 &nbsp;&nbsp;&nbsp;&nbsp;"gender" : 性别,<br/>
 &nbsp;&nbsp;&nbsp;&nbsp;"logo120" : 120*120头像地址,<br/>
 &nbsp;&nbsp;&nbsp;&nbsp;"logo50" : 50*50头像地址,<br/>
 &nbsp;&nbsp;&nbsp;&nbsp;"intro" : 简介<br/>
 }</code>
 */
public final class KaixinFriend {
	public String uid,name,logo50Url;
	private String gender,logo120Url;
	private String intro;
	/**
	 * The bitmap is softly reachable, so it may be reclaimed at any time and callers must be ready
	 * to load it again.
	 */
	private SoftReference<Bitmap> avatarCache;
	private WeiboFriendsVO friendVO;
	
	/**
	 * 
	 * @param json json response from server of KaiXin connections
	 * @return friend list
	 */
	public static List<KaixinFriend> parseList(String json) {
		// Stays null rather than empty when the input is null or empty, when "users" is absent or
		// has no entries, or when parsing throws.
		ArrayList<KaixinFriend> friendList = null;
		if (json != null && json.length() != 0) {
			try {
				WeiboJsonObject jo = new WeiboJsonObject(json);
				JsonArray array = jo.getJsonArray("users");
				int length = 0;
				if (array == null) {
					length = 0;
				} else {
					length = array.length();
				}
				
				// iterate through the array
				if (length != 0) {
					// Sized to the array length because exactly one friend is added per entry.
					friendList = new ArrayList<KaixinFriend>(length);
					for ( int i=0; i < length; ++i ) {
						WeiboJsonObject item = array.getJsonObject(i);
						String uid			= item.getString("uid");
						String name			= item.getString("name");
						String gender		= item.getString("gender");
						String logo120Url	= item.getString("logo120");
						String logo50Url	= item.getString("logo50");
						String intro		= item.getString("intro");
						KaixinFriend obj = new KaixinFriend();
						obj.gender = gender;
						obj.logo120Url = logo120Url;
						obj.logo50Url = logo50Url;
						obj.name = name;
						obj.uid = uid;
						obj.intro  = intro;
						friendList.add(obj);
					}
				}
			} catch (JsonException jsex) {
				jsex.printStackTrace();
				// Any failure throws away the friends parsed so far, so callers never get a
				// partial list.
				friendList = null;
			} catch (Exception ex) {
				ex.printStackTrace();
				friendList = null;
			}
		}
		return friendList;
	}

	public Bitmap getAvatar() {
		// Null before any setAvatar call and after the garbage collector clears the soft
		// reference.
		return (avatarCache == null) ? null : avatarCache.get();
	}
	
	public void setAvatar(Bitmap avatar) {
		// Each call replaces the previous reference, and passing null makes getAvatar return null.
		this.avatarCache = new SoftReference<Bitmap>(avatar);
	}

	public void setFriendVO(WeiboFriendsVO friendVO) {
		this.friendVO = friendVO;
	}

	public WeiboFriendsVO getFriendVO() {
		return friendVO;
	}
	
	public String getIntro()
	{
		return intro;
	}
}
