/*
 * Binds a row's layout, text view and daren at construction and passes them to the adapter's
 * addFriend on every click. Because the values never change, one instance serves exactly one row.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.AppDarenVO;

final class DarenRowClickListener implements View.OnClickListener {

    private DarenGridAdapter owner;
    private final LinearLayout layout;
    private final TextView view;
    private final AppDarenVO vo;

    DarenRowClickListener(DarenGridAdapter owner, LinearLayout layout, TextView view, AppDarenVO vo) {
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
