package com.mobile.neng.apps.weibo.sina.model;

import java.io.Serializable;

/**
 * One hot topic: its name and the query that finds its statuses.
 */
public final class Trend implements Serializable {

	private String name;
	private String query;

	public Trend(String name, String query) {
		this.name = name;
		this.query = query;
	}

	public final String getName() {
		return name;
	}

	public final String getQuery() {
		return query;
	}

	@Override
	public final String toString() {
		return name;
	}
}
