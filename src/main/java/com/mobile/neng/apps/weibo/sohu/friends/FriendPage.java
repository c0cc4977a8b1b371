/*
 * Turns one user-list JSON response into a page object: every element of its users array becomes a
 * FeedItem, kept in array order, and its cursor_id string is kept as the cursor for fetching the
 * next batch.
 */
package com.mobile.neng.apps.weibo.sohu.friends;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.HttpResponse2;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜狐微博用户列表的一页及其分页游标
 */
public final class FriendPage
{
  // 粉丝或微友列表
  private List<FeedItem> users;
  
  // 批量获取的分页游标
  private String cursorId;

  /**
   * Returns null instead of throwing when reading the response or its JSON raises JsonException or
   * WeiboException, so callers must check for null before reading the users or the cursor.
   */
  public static FriendPage parse(HttpResponse2 response)
  {
     try
     {
       FriendPage friendPage = new FriendPage();  
       
       WeiboJsonObject weiboJsonObject = response.asJsonObject();
       
       JsonArray tmpJsonArray = new JsonArray(weiboJsonObject.get("users").toString());
       
       int atsSize = tmpJsonArray.length();
       
       // The list is sized to the array, so it never grows; an empty users array yields an empty
       // list, not null.
       List<FeedItem> atsList = new ArrayList<FeedItem>(atsSize);
      
       for(int i=0;i<atsSize;i++)
       {
          atsList.add(new FeedItem(tmpJsonArray.getJsonObject(i)));
       }
       friendPage.users = atsList;
       System.out.println("======cursor_id======" + weiboJsonObject.getString("cursor_id"));
       friendPage.cursorId=weiboJsonObject.getString("cursor_id");
       return friendPage;
     }catch(JsonException e)
     {
       e.printStackTrace();
       return null;
     } catch (WeiboException e)
     {
       e.printStackTrace();
     }
     return null;
  }
    
  public final List<FeedItem> getUsers() {
       return this.users;
  }

  public final String getCursorId() {
       return this.cursorId;
  }


}
