/*
 * Carries one page of AppsComment items with its page number, page size and total. It can be
 * filled field by field after the no-argument constructor or all at once through the four-argument
 * one.
 */
package com.mobile.neng.apps.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentPageVO implements Parcelable {
    private static final long serialVersionUID = 4490748353961263902L;
    private int pageNO;// 当前页
    private int pageSize;// 每页条数
    private int total;// 当前页面总数
    
    private List<AppsComment> results;

    public CommentPageVO() {
    }

    /**
     * Stores the given list reference unchecked, so results may be null or shared with the caller.
     */
    public CommentPageVO(int pageNO, int pageSize, int total, List<AppsComment> results) {
        super();
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.total = total;
        this.results = results;
    }

    /**
     * Returns 0, meaning no file descriptors are written.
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

    public List<AppsComment> getResults() {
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

    public void setResults(List<AppsComment> results) {
        this.results = results;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
