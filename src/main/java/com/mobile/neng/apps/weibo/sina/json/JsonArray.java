package com.mobile.neng.apps.weibo.sina.json;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;

/**
 *
 * 1. 数组(Array):用方括号([)和(])包含。数组是值(value)的有序集合。每个值之间用逗号(,)分隔。 2. JSONArray 转换
 * 据标准内容是一个包含JSONOBject和JSONArray对象的列表。只能取出非此即彼的这种类型的对象。
 */
public final class JsonArray {
	/**
	 * 存储数组元素
	 */
	private ArrayList values;

	/**
	 *定义JSONArray的列表 
	 */
	public JsonArray() {
		this.values = new ArrayList();
	}

	/**
	 * 从JSONTokener里定义一个JSONArray对象
	 * @param jsonTokener  JSON文本解析器
     * @throws JsonException 抛出异常
	 */
	public JsonArray(JsonTokener jsonTokener) throws JsonException {
		this();
		//检查并返回它使用文本的下一个字符
		char direction = jsonTokener.nextClean();
		char endDirection;
		if (direction == '[') {
			endDirection = ']';
		} else if (direction == '(') {
			endDirection = ')';
		} else {
			//抛出异常

			throw jsonTokener.syntaxError("A JSONArray text must start with '['");
		}

		
		// The matching closer right after the opener gives an empty array; otherwise the character
		// is pushed back and elements are read.
		if (jsonTokener.nextClean() != endDirection) {
			jsonTokener.back();
			while (true) {
				// A comma where a value should be stores null for the missing element, so [1,,2]
				// holds 1, null, 2.
				if (jsonTokener.nextClean() == ',') {
					jsonTokener.back();
					this.values.add(null);
				} else {
					jsonTokener.back();
					this.values.add(jsonTokener.nextValue());
				}
				direction = jsonTokener.nextClean();
				switch (direction) {
				// ';' separates like ','; a ']' right after a separator ends the array, so [1,]
				// holds only 1.
				case ';':
				case ',':
					if (jsonTokener.nextClean() == ']') {
						return;
					}
					jsonTokener.back();
					break;
				case ']':
				case ')':
					// The closer must match the opener: '(' needs ')' and '[' needs ']'.
					if (endDirection != direction) {
						throw jsonTokener.syntaxError("Expected a '" + new Character(endDirection) + "'");
					}
					return;
				default:
					throw jsonTokener.syntaxError("Expected a ',' or ']'");

				}
			}

		}

	}

	/**
	 *JSONArray
	 *@param array 数组对象
	 */
	public JsonArray(Object array) throws JsonException {
		this();
		if (array.getClass().isArray()) {
			int length = Array.getLength(array);
			for (int i = 0; i < length; i++) {
				Object object = Array.get(array, i);
				this.values.add(object);
			}
		} else {
			// Only Java arrays are accepted; their elements are added as they are, without
			// conversion.
			throw new JsonException("JSONArray initial value should be a string or collection or array.");
		}
	}

	/**
	 * 字符串形式构成一个JSONArray
	 * @param json 字符串内容
	 * @throws JsonException exception
	 */
	public JsonArray(String json) throws JsonException {
		this(new JsonTokener(json));
	}

	/**
	 * col容器构成一个JSONArray
	 * @param col 容器类
	 */
	public JsonArray(Collection col) {
		// A null collection yields an empty array; otherwise the elements are copied into a new
		// list.
		this.values = col == null ? new ArrayList() : new ArrayList(col);
	}

	
	
	/**
	 * 用分隔符连接数组元素的文本
	 * @param separator json分隔符
	 * @return 连接后的字符串
	 * @throws JsonException exception
	 */
	private String join(String separator) throws JsonException {
		int len = this.values.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i += 1) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(WeiboJsonObject.valueToString(this.values.get(i)));
		}
		return sb.toString();
	}

	/**
	 * 返回数组元素个数
	 * @return 数组元素个数
	 */
	public final int length() {
		return this.values.size();
	}

	/**
	 * 得到index处的JSON对象，如果不存在或不是JSON对象，将抛出异常
	 * @param index 索引对象
	 * @return index处 的Object对象
	 * @throws JsonException exception
	 */
	public final WeiboJsonObject getJsonObject(int index) throws JsonException {

		// An out-of-range index and a stored null both give "not found".
		Object object = (index >= 0 && index < values.size()) ? this.values.get(index) : null;
		if (object == null) {
			throw new JsonException("JSONArray[" + index + "] not found.");
		}
		if (object instanceof WeiboJsonObject) {
			return (WeiboJsonObject) object;
		} else {
			throw new JsonException("JSONArray[" + index + "] is not a JSONObject.");
		}
	}

	
	
	@Override
	public final String toString() {

		String jsonStr = null;
		// If join throws, the exception is dropped and toString returns null.
		try {
			//方括号中加逗号，变成JSONString形式
			jsonStr = '[' + join(",") + ']'; 
		} catch (Exception exception) {

		}
		return jsonStr;
	}

}
