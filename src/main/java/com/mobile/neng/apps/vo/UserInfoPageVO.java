package com.mobile.neng.apps.vo;

import java.util.ArrayList;

public class UserInfoPageVO {
	
	/**
	 * Starts empty and is shared, not copied; total is set separately and need not match its size.
	 */
	private ArrayList<UserInfoVO> results = new ArrayList<UserInfoVO>();
	private int total;
	/**
	 * @return the results
	 */
	public ArrayList<UserInfoVO> getResults() {
		return results;
	}
	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}
	/**
	 * @param results the results to set
	 */
	public void setResults(ArrayList<UserInfoVO> results) {
		this.results = results;
	}
	/**
	 * @param total the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}
	
	
}
