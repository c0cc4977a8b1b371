/*
 * One page of AppDarenVO results plus a total count, which is stored separately from the list
 * size.
 */
package com.mobile.neng.apps.vo;

import java.util.ArrayList;

public class AppDarenPageVO {

    private int total;
    /**
     * Starts as an empty list, so getResults never returns null unless setResults(null) is called.
     */
    private ArrayList<AppDarenVO> results = new ArrayList<AppDarenVO>();

    public ArrayList<AppDarenVO> getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }

    public void setResults(ArrayList<AppDarenVO> results) {
        this.results = results;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
