package com.mobile.neng.apps.weibo.sina.json;

final class JsonNull {
	JsonNull() {
		
	}

	/**
	 * 通过克隆方法获得这个对象的相同对象 
	 */
	@Override
	protected final  Object clone() {
		// Every copy is this same instance, so identity checks in equals still hold.
		return this;
	}

	/**
	 *@param obj The object to compare with, null yields true.
	 *@return true if the object is equal to this null object.
	 */
	@Override
	public final boolean equals(Object obj) {
		return (obj == null) || (obj == this);
	}

	@Override
	public final String toString() {
		return "null";
	}
}
