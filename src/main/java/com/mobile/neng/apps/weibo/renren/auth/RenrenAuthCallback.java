package com.mobile.neng.apps.weibo.renren.auth;

/**
 * Listener of the login that Renren.login starts; it hears the same results as any authorization.
 */
public interface RenrenAuthCallback extends RenrenAuthListener {
}
