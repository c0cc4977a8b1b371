/*
 * Runnable that refreshes one friend's photo in the adapter's grid. It shows the stored icon if it
 * is still usable, or otherwise asks the adapter to load it again. It does nothing when the grid
 * or the tagged view is missing.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

final class AdapterPostRunnable implements Runnable {
	private SocialFriendAppsAdapter adapter;
	private final SocialFriendAppsSyncVO friendApps;
	private final int position;
	private final BitmapCache imageLoader;

	AdapterPostRunnable(SocialFriendAppsAdapter fragment, SocialFriendAppsSyncVO socialFriendAppsSyncVO, int position, BitmapCache imageLoader) {
		this.adapter = fragment;
		this.friendApps = socialFriendAppsSyncVO;
		this.position = position;
		this.imageLoader = imageLoader;
	}
	
	@Override
	public final void run() {
		if(adapter.gridView != null){
			// The tag joins user ID, position and "userphoto". For example, user ID 42 at position
			// 3 gives "423userphoto".
			CommonIconImageView userPhotoView = (CommonIconImageView) adapter.gridView.findViewWithTag(String.valueOf(friendApps.getUserID())+position+"userphoto");
			if(userPhotoView!=null){
					if(friendApps.getIcon()!=null&&!friendApps.getIcon().isRecycled()){
						userPhotoView.setPhotoImg(friendApps.getIcon());
					}else{
						adapter.loadFriendIcon(friendApps, imageLoader, position);
					}
			}
		}
	}

}
