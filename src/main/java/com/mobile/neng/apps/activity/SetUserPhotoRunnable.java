/*
 * Sets a contact's photo on the ImageView tagged with the contact's user id in the owner's list.
 * Nothing happens when that view is not found or when the photo is null or recycled.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.ConstactVO;

final class SetUserPhotoRunnable implements Runnable{
	private ContactPhotoLoaderThread2 owner;
	private final ConstactVO user ;
	SetUserPhotoRunnable(ContactPhotoLoaderThread2 owner,ConstactVO user){
		this.owner = owner;
		this.user = user;
	}
	
		@Override
		public final void run() {
			ImageView iView = (ImageView) owner.owner.listView.findViewWithTag(user.getUserID());
			if(iView != null && user.getUserPhoto() !=null && !user.getUserPhoto().isRecycled()){
				iView.setImageBitmap(user.getUserPhoto());
			}
		}
		
	}
