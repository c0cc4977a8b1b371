/*
 * Turns one page of a user-list JSON response into FriendEntry objects plus paging cursors and a
 * total count. parse builds the entries from the "users" array in order, then reads both cursors
 * and the total, setting any missing key to 0. Callers read the page through the three getters; a
 * JSON error gives null instead of a page.
 */
package com.mobile.neng.apps.weibo.sina.newapi.model;

import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.newapi.ApiException;

import java.util.ArrayList;
import java.util.List;

public final class UserListPage
{
    private int nextCursor;
    private int previousCursor;
    private int totalNumber;
    private List<FriendEntry> users;
    
    public static UserListPage parse(String json)
    {
        UserListPage userlistpage = new UserListPage();
        try
        {
            System.out.println("\u89E3\u6790...");
            WeiboJsonObject weibojsonobject = new WeiboJsonObject(json);
            JsonArray jsonarray = weibojsonobject.getJsonArray("users");
            int count = jsonarray.length();
            ArrayList<FriendEntry> arraylist = new ArrayList<FriendEntry>();
            int j = 0;
            // Entries keep the array's order; an empty array gives an empty list, not null.
            while (j < count)
            {
                arraylist.add(new FriendEntry(jsonarray.getJsonObject(j)));
                j++;
            }
            // Because users is set before the counts are read, a page returned through the
            // ApiException catch may hold the list while the counts not yet read stay 0, or may
            // have a null list if the failure came earlier.
            userlistpage.users = arraylist;
            int next;
            int previous;
            int total;
            // Each key is checked with has first, so an absent one becomes 0; e.g. a response with
            // only next_cursor 20 gives nextCursor 20, previousCursor 0 and totalNumber 0.
            if (weibojsonobject.has("next_cursor"))
                next = weibojsonobject.getInt("next_cursor");
            else
                next = 0;
            userlistpage.nextCursor = next;
            if (weibojsonobject.has("previous_cursor"))
                previous = weibojsonobject.getInt("previous_cursor");
            else
                previous = 0;
            userlistpage.previousCursor = previous;
            if (weibojsonobject.has("total_number"))
                total = weibojsonobject.getInt("total_number");
            else
                total = 0;
            userlistpage.totalNumber = total;
        }
        catch (JsonException e)
        {
            e.printStackTrace();
            // JSON errors return null, unlike ApiException, so callers must handle both a null
            // page and a page with missing data.
            return null;
        }
        catch (ApiException e)
        {
            e.printStackTrace();
        }
        return userlistpage;
    }

    public final int getNextCursor()
    {
        return this.nextCursor;
    }

    public final int getTotalNumber()
    {
        return this.totalNumber;
    }

    public final List<FriendEntry> getUsers()
    {
        return this.users;
    }
}
