/*
 * Turns a trends answer, whose "trends" object maps each time slot to an array of topics, into one
 * TrendItem per slot. Each item keeps the slot key as asOf and a Trend array in the same order as
 * that slot's JSON array.
 */
package com.mobile.neng.apps.weibo.sina.model;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The hot topics of one time slot (trends/hourly, trends/daily, trends/weekly).
 */
public final class TrendItem implements Serializable {

	private String asOf;
	private Trend[] trends;

	/**
	 * Package-private, so outside the package items come only from parseList.
	 */
	TrendItem(String asOf, Trend[] trends) {
		this.asOf = asOf;
		this.trends = trends;
	}

	/**
	 * {"trends":{"2011-05-31 17:00":[{"name":..,"query":..},..],..},"as_of":..}: one item per
	 * time slot.
	 */
	public static List<TrendItem> parseList(String text) throws WeiboException {
		try {
			WeiboJsonObject json = new WeiboJsonObject(text);
			WeiboJsonObject slots = json.getJsonObject("trends");
			List<TrendItem> items = new LinkedList<TrendItem>();
			// Items follow the order that keys() yields, which this code does not sort by time.
			Iterator<String> keys = slots.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JsonArray array = slots.getJsonArray(key);
				Trend[] trends = new Trend[array.length()];
				for (int i = 0; i < array.length(); i++) {
					WeiboJsonObject trend = array.getJsonObject(i);
					// name and query are read with optString, unlike the get calls used for the
					// slot and its elements.
					trends[i] = new Trend(trend.optString("name"), trend.optString("query"));
				}
				items.add(new TrendItem(key, trends));
			}
			return items;
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + text, e);
		}
	}

	public final String getAsOf() {
		return asOf;
	}

	/**
	 * Returns the stored array itself, so writes by a caller change this item.
	 */
	public final Trend[] getTrends() {
		return trends;
	}
}
