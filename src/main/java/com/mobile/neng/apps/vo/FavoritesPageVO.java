/*
 * Carries one page of favourites as a map from string keys to UserFavorites lists, together with
 * the page number, page size and total, all set through plain setters or the four-argument
 * constructor.
 */
package com.mobile.neng.apps.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class FavoritesPageVO implements Parcelable {
    private static final long serialVersionUID = -7653359854910409469L;
    private int pageNO;// 当前页
    private int pageSize;// 每页条数
    private int total;// 总页数
    private Map<String,List<UserFavorites>> results;

    public FavoritesPageVO() {
    }

    /**
     * Keeps the map reference passed in without copying or checking it, so null is accepted.
     */
    public FavoritesPageVO(int pageNO, int pageSize, int total, Map<String,List<UserFavorites>> results) {
        super();
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.total = total;
        this.results = results;
    }

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public int getPageNO() {
        return pageNO;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Map<String,List<UserFavorites>> getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResults(Map<String,List<UserFavorites>> results) {
        this.results = results;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
