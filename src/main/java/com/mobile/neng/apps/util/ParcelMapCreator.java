/*
 * Parcelable creator that rebuilds a ParcelMap from a Parcel through its Parcel constructor, and
 * creates typed ParcelMap arrays when the framework unparcels arrays.
 */
package com.mobile.neng.apps.util;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelMapCreator implements Parcelable.Creator {

	/*
	 * 创建一个ParcelMap类的对象
	 */
	@Override
	public final Object createFromParcel(Parcel e) {
		return new ParcelMap(e);
	}

	/*
	 * 创建一个指定ParcelMap数组的对象
	 */
	@Override
	public final Object[] newArray(int size) {
		return new ParcelMap[size];
	}
	
}
