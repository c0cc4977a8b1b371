/*
 * Holds one grid item's layout, text view and daren, and forwards a click on that item to the
 * adapter's addFriend with those three values. They are fixed when the listener is built, so each
 * item needs its own instance.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.AppDarenVO;

final class DarenItemClickListener implements View.OnClickListener {

    private DarenGridAdapter owner;
    private final LinearLayout layout;
    private final TextView view;
    private final AppDarenVO vo;

    DarenItemClickListener(DarenGridAdapter owner, LinearLayout layout, TextView view, AppDarenVO vo) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
        this.vo = vo;
    }

    @Override
    public final void onClick(View v) {
        owner.addFriend(layout, view, vo);
    }
}
