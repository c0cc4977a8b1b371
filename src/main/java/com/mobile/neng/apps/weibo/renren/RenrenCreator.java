package com.mobile.neng.apps.weibo.renren;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Renren client from a Parcel; the client still needs init(Context) afterwards.
 */
final class RenrenCreator implements Parcelable.Creator<Renren> {

	@Override
	public Renren createFromParcel(Parcel source) {
		return new Renren(source);
	}

	@Override
	public Renren[] newArray(int size) {
		return new Renren[size];
	}
}
