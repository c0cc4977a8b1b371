/*
 * Drives the scroll hint and photo loading for the contacts list. While scrolling, it shows the
 * first character of the top visible contact's name in the hint view and schedules refreshTask for
 * one second after the latest scroll event. When scrolling stops, it starts a photo loader thread.
 * It also plays sound 0 each time the first visible position changes.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ConstactVO;

final class ContactsScrollListener implements AbsListView.OnScrollListener {

    ContactsScrollListener(ContactListAdapter2 adapter) {
        fragment = adapter;
        // -1 is never a real position, so the first onScroll call always plays the sound.
        lastPosition = -1;
    }

    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        if (fragment.windowManager == null) {
            // The hint views are created lazily on the first scroll event.
            fragment.initViews();
        }
        if (fragment.finished && fragment.contacts != null && fragment.contacts.size() > i) {
            String s = fragment.contacts.get(i).getName();
            String s1 = "";
            // An empty name gives an empty hint string.
            if (s.length() > 0) {
                s1 = s.substring(0, 1);
            }
            // The hint is made visible only when the new first character equals the previous
            // keyword, e.g. when two consecutive top names both start with the same character.
            if (!fragment.hintShown && s1.equals(fragment.keyword)) {
                fragment.hintShown = true;
                fragment.hintView.setVisibility(View.VISIBLE);
            }
            fragment.hintView.setText(s1);
            // Removing before posting keeps a single pending refresh, so it fires 1000 ms after
            // the latest scroll event.
            fragment.handler.removeCallbacks(fragment.refreshTask);
            fragment.handler.postDelayed(fragment.refreshTask, 1000L);
            fragment.keyword = s1;
        }
        // Each sound marks a change of the first visible row.
        if (lastPosition != i) {
            lastPosition = i;
            AppUrls.soundPlayer.play(0);
        }
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {

            default:
                break;

            // The states are AbsListView's touch scroll (1), fling (2) and idle (0). loading stays
            // true while the list moves, and photo loading starts only at idle.
            case 1:
                fragment.loading = true;
                fragment.hintShown = true;
                break;

            case 2:
                fragment.loading = true;
                fragment.hintShown = false;
                break;
            case 0:
                fragment.loading = false;
                fragment.hintShown = false;
                (new ContactPhotoLoaderThread2(fragment)).start();
                break;
        }

    }

    private int lastPosition;
    private ContactListAdapter2 fragment;
}
