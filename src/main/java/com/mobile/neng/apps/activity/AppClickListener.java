/*
 * Click listener for the friend-apps adapter that holds one app's package name, display name,
 * developer and price; on click it reads the clicked view's screen position into a local
 * two-element array.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class AppClickListener implements View.OnClickListener {
    private SocialFriendAppsAdapter owner;
    private String packageName;
    /**
     * These empty-string defaults are always replaced by whatever the constructor receives, null
     * included.
     */
    private String name = "";
    private String developer = "";
    private String price = "";

    public AppClickListener(SocialFriendAppsAdapter owner, String packageName, String name, String developer, String price) {
        this.owner = owner;
        this.name = name;
        this.developer = developer;
        this.price = price;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
    }
}
