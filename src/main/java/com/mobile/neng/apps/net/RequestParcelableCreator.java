/*
 * Lets Android rebuild RequestParcelable objects from a Parcel by calling its Parcel constructor,
 * and allocates typed arrays when a list of them is unparceled.
 */
package com.mobile.neng.apps.net;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestParcelableCreator implements
		Parcelable.Creator<RequestParcelable> {

	@Override
	public final RequestParcelable createFromParcel(Parcel source) {
		return new RequestParcelable(source);
	}

	@Override
	public final RequestParcelable[] newArray(int size) {
		return new RequestParcelable[size];
	}

}
