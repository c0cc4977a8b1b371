/*
 * Holds one JSON object in an insertion-ordered map, filled either by parsing with a JsonTokener
 * or by copying a map. The get accessors throw JsonException on a missing or mistyped value, while
 * the opt accessors return "", 0, false or null instead. toString writes the object back as
 * compact JSON through valueToString and quote.
 */
package com.mobile.neng.apps.weibo.sina.json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: an unordered set of name/value pairs, read from the text the weibo services
 * answer with. Values are WeiboJsonObject, JsonArray, String, Boolean, Number or NULL.
 */
public final class WeiboJsonObject {

	/**
	 * Stands for a JSON null, so a present null can be told from a missing key.
	 */
	public static final Object NULL = new JsonNull();

	/**
	 * Being a LinkedHashMap, it makes keys() and toString follow the order in which keys were
	 * first put.
	 */
	private Map<String, Object> map;

	public WeiboJsonObject() {
		this.map = new LinkedHashMap<String, Object>();
	}

	public WeiboJsonObject(JsonTokener x) throws JsonException {
		this();
		if (x.nextClean() != '{') {
			throw x.syntaxError("A JSONObject text must begin with '{'");
		}
		for (;;) {
			char c = x.nextClean();
			String key;
			switch (c) {
			case 0:
				throw x.syntaxError("A JSONObject text must end with '}'");
			case '}':
				return;
			default:
				x.back();
				// A key is any value read as text, so unquoted keys work: {a:1} gives key "a", and
				// {12:1} gives key "12".
				key = x.nextValue().toString();
			}

			// The key is followed by ':', or by '=' or '=>'.
			c = x.nextClean();
			// Besides ':', the key may be followed by '=' or by '=>'. When the character after '='
			// is not '>', it is stepped back so the value reads it.
			if (c == '=') {
				if (x.next() != '>') {
					x.back();
				}
			} else if (c != ':') {
				throw x.syntaxError("Expected a ':' after a key");
			}
			// A repeated key keeps only its last value. A JSON null arrives as NULL, not as Java
			// null, so it is stored rather than removed.
			put(key, x.nextValue());

			switch (x.nextClean()) {
			// ';' separates pairs like ','. A separator directly before '}' is accepted, so
			// {"a":1,} parses to one pair.
			case ';':
			case ',':
				if (x.nextClean() == '}') {
					return;
				}
				// Steps back so the next key's first character is read again by nextValue.
				x.back();
				break;
			case '}':
				return;
			default:
				throw x.syntaxError("Expected a ',' or '}'");
			}
		}
	}

	public WeiboJsonObject(String json) throws JsonException {
		this(new JsonTokener(json));
	}

	public WeiboJsonObject(Map<String, Object> map) {
		this.map = (map == null) ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(map);
	}

	public final Object get(String key) throws JsonException {
		Object o = opt(key);
		// Only a missing key throws here; a JSON null is returned as NULL.
		if (o == null) {
			throw new JsonException("JSONObject[" + quote(key) + "] not found.");
		}
		return o;
	}

	public final Object opt(String key) {
		return key == null ? null : this.map.get(key);
	}

	public final boolean has(String key) {
		return this.map.containsKey(key);
	}

	/**
	 * False for a missing key, true only for a stored JSON null.
	 */
	public final boolean isNull(String key) {
		return NULL.equals(opt(key));
	}

	public final Iterator<String> keys() {
		return this.map.keySet().iterator();
	}

	public final int length() {
		return this.map.size();
	}

	public final WeiboJsonObject put(String key, Object value) throws JsonException {
		if (key == null) {
			throw new JsonException("Null key.");
		}
		// Putting Java null deletes the key instead of storing it.
		if (value != null) {
			this.map.put(key, value);
		} else {
			this.map.remove(key);
		}
		return this;
	}

	public final String getString(String key) throws JsonException {
		return get(key).toString();
	}

	/**
	 * The value as text, or "" when it is missing or null.
	 */
	public final String optString(String key) {
		Object o = opt(key);
		return (o == null || NULL.equals(o)) ? "" : o.toString();
	}

	public final boolean getBoolean(String key) throws JsonException {
		Object o = get(key);
		// Besides Boolean values, this also accepts the strings "true" and "false" in any letter
		// case.
		if (o.equals(Boolean.FALSE) || (o instanceof String && ((String) o).equalsIgnoreCase("false"))) {
			return false;
		} else if (o.equals(Boolean.TRUE) || (o instanceof String && ((String) o).equalsIgnoreCase("true"))) {
			return true;
		}
		throw new JsonException("JSONObject[" + quote(key) + "] is not a Boolean.");
	}

	public final boolean optBoolean(String key) {
		try {
			return getBoolean(key);
		} catch (Exception e) {
			return false;
		}
	}

	public final double getDouble(String key) throws JsonException {
		Object o = get(key);
		try {
			return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(o.toString());
		} catch (Exception e) {
			throw new JsonException("JSONObject[" + quote(key) + "] is not a number.");
		}
	}

	public final int getInt(String key) throws JsonException {
		Object o = get(key);
		// A string is parsed through getDouble and then truncated, so "3.7" gives 3.
		return o instanceof Number ? ((Number) o).intValue() : (int) getDouble(key);
	}

	public final int optInt(String key) {
		try {
			return getInt(key);
		} catch (Exception e) {
			return 0;
		}
	}

	public final long getLong(String key) throws JsonException {
		Object o = get(key);
		if (o instanceof Number) {
			return ((Number) o).longValue();
		}
		try {
			return Long.parseLong(o.toString());
		} catch (NumberFormatException e) {
			// Text with a fraction falls back to getDouble, so "12.5" gives 12. Text that is not
			// numeric throws.
			return (long) getDouble(key);
		}
	}

	public final long optLong(String key) {
		try {
			return getLong(key);
		} catch (Exception e) {
			return 0L;
		}
	}

	public final WeiboJsonObject getJsonObject(String key) throws JsonException {
		Object o = get(key);
		if (o instanceof WeiboJsonObject) {
			return (WeiboJsonObject) o;
		}
		throw new JsonException("JSONObject[" + quote(key) + "] is not a JSONObject.");
	}

	/**
	 * Same as getJsonObject; the name activity/SinaWeiboLoginActivity and WeiboListViewAdapter
	 * call.
	 */
	public final WeiboJsonObject getJSONObject(String key) throws JsonException {
		return getJsonObject(key);
	}

	public final WeiboJsonObject optJsonObject(String key) {
		Object o = opt(key);
		return o instanceof WeiboJsonObject ? (WeiboJsonObject) o : null;
	}

	public final JsonArray getJsonArray(String key) throws JsonException {
		Object o = get(key);
		if (o instanceof JsonArray) {
			return (JsonArray) o;
		}
		throw new JsonException("JSONObject[" + quote(key) + "] is not a JSONArray.");
	}

	public final JsonArray optJsonArray(String key) {
		Object o = opt(key);
		return o instanceof JsonArray ? (JsonArray) o : null;
	}

	/**
	 * The string in double quotes, with the characters JSON needs escaped.
	 */
	public static String quote(String string) {
		if (string == null || string.length() == 0) {
			return "\"\"";
		}
		char c = 0;
		int len = string.length();
		StringBuffer sb = new StringBuffer(len + 4);
		sb.append('"');
		for (int i = 0; i < len; i += 1) {
			char b = c;
			c = string.charAt(i);
			switch (c) {
			case '\\':
			case '"':
				sb.append('\\');
				sb.append(c);
				break;
			case '/':
				// "</" is written as "<\/", while other slashes stay as they are.
				if (b == '<') {
					sb.append('\\');
				}
				sb.append(c);
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\r':
				sb.append("\\r");
				break;
			default:
				if (c < ' ' || (c >= '\u0080' && c < '\u00a0') || (c >= '\u2000' && c < '\u2100')) {
					String t = "000" + Integer.toHexString(c);
					sb.append("\\u" + t.substring(t.length() - 4));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
		return sb.toString();
	}

	/**
	 * The JSON text of a value: objects and arrays as themselves, strings quoted.
	 */
	public static String valueToString(Object value) throws JsonException {
		if (value == null || value.equals(null)) {
			return "null";
		}
		if (value instanceof JsonString) {
			String s = ((JsonString) value).toJsonString();
			if (s == null) {
				throw new JsonException("Bad value from toJsonString: " + s);
			}
			return s;
		}
		if (value instanceof Number) {
			// NaN and infinite doubles cannot be written as JSON and throw.
			if (value instanceof Double && (((Double) value).isInfinite() || ((Double) value).isNaN())) {
				throw new JsonException("JSON does not allow non-finite numbers.");
			}
			return value.toString();
		}
		if (value instanceof Boolean || value instanceof WeiboJsonObject || value instanceof JsonArray) {
			return value.toString();
		}
		return quote(value.toString());
	}

	@Override
	public final String toString() {
		try {
			StringBuffer sb = new StringBuffer("{");
			Iterator<String> keys = keys();
			while (keys.hasNext()) {
				if (sb.length() > 1) {
					sb.append(',');
				}
				String key = keys.next();
				sb.append(quote(key));
				sb.append(':');
				sb.append(valueToString(this.map.get(key)));
			}
			sb.append('}');
			return sb.toString();
		} catch (Exception e) {
			// If any value fails valueToString, for example a stored NaN Double, the whole object
			// renders as null.
			return null;
		}
	}
}
