package com.mobile.neng.apps.weibo.sohu.friends;

import android.graphics.Bitmap;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A Sohu weibo user of a followed list: {"id","screen_name","description","profile_image_url"},
 * its avatar once loaded, and the app user it belongs to (null when not an app user).
 */
public final class FeedItem
{
  private String id;
  private String name;
  private String description;
  private URL iconUrl;
  private Bitmap photo;
  private WeiboFriendsVO friendInfo;

  public FeedItem(WeiboJsonObject json) throws JsonException
  {
    this.id = json.getString("id");
    this.name = json.optString("screen_name");
    this.description = json.optString("description");
    try {
      this.iconUrl = new URL(json.getString("profile_image_url"));
    } catch (MalformedURLException e) {
      this.iconUrl = null;
    } catch (JsonException e) {
      this.iconUrl = null;
    }
  }

  public final String getId()
  {
    return this.id;
  }

  public final String getName()
  {
    return this.name;
  }

  public final String getDescription()
  {
    return this.description;
  }

  /** Nullable; the adapter then keeps the placeholder icon. */
  public final URL getIconUrl()
  {
    return this.iconUrl;
  }

  public final Bitmap getPhoto()
  {
    return this.photo;
  }

  public final void setPhoto(Bitmap photo)
  {
    this.photo = photo;
  }

  public final WeiboFriendsVO getFriendInfo()
  {
    return this.friendInfo;
  }

  public final void setFriendInfo(WeiboFriendsVO friendInfo)
  {
    this.friendInfo = friendInfo;
  }
}
