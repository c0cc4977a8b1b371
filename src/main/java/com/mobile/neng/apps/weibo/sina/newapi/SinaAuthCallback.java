package com.mobile.neng.apps.weibo.sina.newapi;

/**
 * The login callback of the account screens (UserLoginActivity, AccountInfoView); it receives
 * what an AuthListener receives.
 */
public interface SinaAuthCallback extends AuthListener {
}
