/*
 * Holds system messages gathered page by page together with the server's paging numbers; addAll
 * merges each later page into this one.
 */
package com.mobile.neng.apps.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息分页
 */
public class UserSysMsgPageVO {
	private List<UserSysMsg> results;
	private int total;
	private int pageNo;
	private int pageSize = 20;
	private int totalPage;

	public List<UserSysMsg> getResults() {
		return results;
	}

	public void setResults(List<UserSysMsg> results) {
		this.results = results;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPageNo() {
		return pageNo;
	}

	/** The page to request next: pageNo + 1. */
	public int getNextPageNo() {
		return pageNo + 1;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Appends the next page's results and takes over its paging numbers.
	 */
	public void addAll(UserSysMsgPageVO next) {
		if (next == null) {
			return;
		}
		if (results == null) {
			// Created lazily so a fresh object can take its first page through addAll.
			results = new ArrayList<UserSysMsg>();
		}
		if (next.getResults() != null) {
			results.addAll(next.getResults());
		}
		// Paging numbers are replaced, not summed: merging page 2 into page 1 leaves pageNo 2, so
		// getNextPageNo gives 3, while results hold both pages' items in order.
		pageNo = next.getPageNo();
		pageSize = next.getPageSize();
		total = next.getTotal();
		totalPage = next.getTotalPage();
	}
}
