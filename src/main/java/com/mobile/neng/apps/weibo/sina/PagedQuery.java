package com.mobile.neng.apps.weibo.sina;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging of a list request: page and count, or a cursor for cursor-paged lists. A value left
 * unset (page 0, count 0, cursor -1) is not sent.
 */
public final class PagedQuery {

	private int page;
	private int count;
	private long cursor = -1;

	public final void setPage(int page) {
		this.page = page;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setCursor(long cursor) {
		this.cursor = cursor;
	}

	/**
	 * The query parameters this paging adds, as name/value pairs.
	 */
	public final List<String[]> toParams() {
		List<String[]> params = new ArrayList<String[]>();
		if (page > 0) {
			params.add(new String[] { "page", String.valueOf(page) });
		}
		if (count > 0) {
			params.add(new String[] { "count", String.valueOf(count) });
		}
		if (cursor >= 0) {
			params.add(new String[] { "cursor", String.valueOf(cursor) });
		}
		return params;
	}
}
