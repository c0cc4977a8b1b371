/*
 * View click listener that does nothing on click; setting it makes a view clickable while taps
 * have no effect.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 无效的单击按钮监听器。
 * 
 */
final class EmptyClickListener implements View.OnClickListener {
    /**
     * 外部适配器引用。
     */
    private AppGridAdapter host;
    
    EmptyClickListener(final AppGridAdapter host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View v) {
        // 无处理
    }
    
}
