/*
 * Groups one page of app sync results: the paging numbers, a map from string keys to UserAppsSync
 * lists, a flat UserAppsSync list, a list of maps of lists, a map of SocialFriendAppsSyncVO
 * records and a friend-status string. Each collection field is null until its setter or the
 * four-argument constructor fills it. Setters store the given reference without copying it, so the
 * caller and this object share the same collections.
 */
package com.mobile.neng.apps.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsSyncPageVO implements Parcelable {
    private static final long serialVersionUID = 3747564385083809956L;
    private int pageNO;// 当前页
    private int pageSize;// 每页条数
    private int total;// 总页数
    private Map<String,List<UserAppsSync>> results;
    private List<UserAppsSync> syncAppsList;
    /**
     * Each element is itself a map from string keys to UserAppsSync lists, so callers index by
     * position first and then by key.
     */
    private ArrayList<HashMap<String, ArrayList<UserAppsSync>>> myCycleList;
    
    private Map<String,SocialFriendAppsSyncVO> records;
    
    private String friendStatus;
    

    public AppsSyncPageVO() {
    }

    /**
     * Sets only the paging fields and results. syncAppsList, myCycleList, records and friendStatus
     * stay null.
     */
    public AppsSyncPageVO(int pageNO, int pageSize, int total, Map<String,List<UserAppsSync>> results) {
        super();
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.total = total;
        this.results = results;
    }

    /**
     * Returns 0, meaning no file descriptors are flattened into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public String getFriendStatus() {
        return friendStatus;
    }

    public ArrayList<HashMap<String, ArrayList<UserAppsSync>>> getMyCycleList() {
        return myCycleList;
    }

    public int getPageNO() {
        return pageNO;
    }

    public int getPageSize() {
        return pageSize;
    }

    public  Map<String, SocialFriendAppsSyncVO> getRecords() {
        return records;
    }

    public Map<String,List<UserAppsSync>> getResults() {
        return results;
    }

    public List<UserAppsSync> getSyncAppsList() {
        return syncAppsList;
    }

    public int getTotal() {
        return total;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public void setMyCycleList(ArrayList<HashMap<String, ArrayList<UserAppsSync>>> myCycleList) {
        this.myCycleList = myCycleList;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecords(Map<String, SocialFriendAppsSyncVO> records) {
        this.records = records;
    }

    public void setResults(Map<String,List<UserAppsSync>> results) {
        this.results = results;
    }

    public void setSyncAppsList(List<UserAppsSync> syncAppsList) {
        this.syncAppsList = syncAppsList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
