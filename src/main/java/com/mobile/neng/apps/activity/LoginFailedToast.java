/*
 * Runnable that shows a short login-failed toast whenever it is run, using the owning
 * RenrenAuthListener's activity as context.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class LoginFailedToast implements Runnable{
    
    /**
     * 所属对象.
     */
    private RenrenAuthListener owner;
    
    /**
     * 构造登录失败.
     * @param owner RenrenAuthListener
     */
    LoginFailedToast(RenrenAuthListener owner) {
        this.owner = owner;
    }
    
    /**
     * 提示登录失败.
     */
    @Override
    public final void run() {
        Toast.makeText(owner.activity, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
    }
}
