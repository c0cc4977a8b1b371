/*
 * Item click listener for the may-know friends grid that opens the tapped user's profile through
 * MainActivity.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击猜你认识好友图标监听器
 */
final class FriendItemClickListener3 implements AdapterView.OnItemClickListener {
    private MayKnowFriendsAdapter adapter;

    FriendItemClickListener3(MayKnowFriendsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the item list and contexts that are not MainActivity are skipped, so no
        // cast or index error can occur.
        if(adapter.items.size() > position && adapter.context instanceof MainActivity) {
            ((MainActivity)adapter.context).showUserProfile(adapter.items.get(position));
        }
    }
}
