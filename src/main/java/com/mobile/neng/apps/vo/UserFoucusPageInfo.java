package com.mobile.neng.apps.vo;

import java.util.ArrayList;

/**********************************************************************
 * <PRE>
 * 类    名   ：	UserFoucusPageInfo
 * 备    注	：	关注VO
 * </PRE>
 ***********************************************************************/
public class UserFoucusPageInfo {
	
	/**
	 * Starts empty, so getResults is non-null until setResults(null); the list is shared, not
	 * copied.
	 */
	private ArrayList<UserFoucusInfo> results = new ArrayList<UserFoucusInfo>();
	/**
	 * Set separately and not derived from results.size(); a page can hold fewer entries than
	 * total.
	 */
	private int total;
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the results
	 */
	public ArrayList<UserFoucusInfo> getResults() {
		return results;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}
	/**
	 * <PRE>
	 * 方法描述：  setter方法
	 * </PRE>
	 * 
	 * @param  results the results to set
	 */
	public void setResults(ArrayList<UserFoucusInfo> results) {
		this.results = results;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  total the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}
	
	
}
