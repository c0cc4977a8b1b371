/*
 * Item click listener that lets any click on an item pass with no effect, whatever its position or
 * id, while it keeps a reference to its AppsPageAdapter.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 空的单击按钮监听器。
 * 
 */
final class EmptyItemClickListener2 implements AdapterView.OnItemClickListener {
    /**
     * 外部适配器引用。
     */
    private AppsPageAdapter host;
    
    EmptyItemClickListener2(final AppsPageAdapter host) {
        this.host = host;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // 无处理
    }
}
