/*
 * Holds one page of app listings: the page number, page size, a total and a flat AppsInfo list,
 * plus a pid, a menu name, a display style and a map grouping app lists by string key. The map
 * starts as an empty LinkedHashMap, so getResultMap returns an insertion-ordered, non-null map
 * until setResultMap replaces it. The collections are stored and returned by reference.
 */
package com.mobile.neng.apps.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AppsPageVO implements Parcelable {
    private static final long serialVersionUID = -6826599206844484063L;
    private int pageNO;// 当前页
    private int pageSize;// 每页条数
    private int total;// 总页数
    private String pid;
    private int showStyle;
    private String menuName;

    private ArrayList<AppsInfo> results;
    
    /**
     * Created up front so callers can add groups without a null check. LinkedHashMap returns the
     * groups in the order they were put.
     */
    private LinkedHashMap<String, ArrayList<AppsInfo>> resultMap = new LinkedHashMap<String, ArrayList<AppsInfo>>();
    
    
    /**
     * Defaults to 0 until setCurFlow runs.
     */
    private int curFlow = 0;
    
    
    /**
     * Null until setBaseNum runs, so callers must treat null as not yet set.
     */
    private String baseNum = null;

    public AppsPageVO() {
    }

    /**
     * Stores the list reference as given, so later changes to that list show through getResults.
     * resultMap keeps its empty default.
     */
    public AppsPageVO(int pageNO, int pageSize, int total, ArrayList<AppsInfo> results) {
        super();
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.total = total;
        this.results = results;
    }

    /**
     * Returns 0, the Parcelable value meaning no file descriptors are carried.
     */
    public int describeContents() {
        return 0;
    }

    public String getBaseNum() {
        return baseNum;
    }

    public int getCurFlow() {
        return curFlow;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getPageNO() {
        return pageNO;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPid() {
        return pid;
    }

    public LinkedHashMap<String, ArrayList<AppsInfo>> getResultMap() {
        return resultMap;
    }

    public ArrayList<AppsInfo> getResults() {
        return results;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public int getTotal() {
        return total;
    }

    public void setBaseNum(String baseNum) {
        this.baseNum = baseNum;
    }

    public void setCurFlow(int curFlow) {
        this.curFlow = curFlow;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setResultMap(LinkedHashMap<String, ArrayList<AppsInfo>> resultMap) {
        this.resultMap = resultMap;
    }

    public void setResults(ArrayList<AppsInfo> results) {
        this.results = results;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
