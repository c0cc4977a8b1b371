/*
 * Handles a tap on a Weibo friend row's add button. It logs an analytics event, disables the
 * tapped button and relabels it, then opens a single-choice dialog whose two handlers receive this
 * listener, the row's callback and its status view.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

final class AddFriendClickListener2 implements View.OnClickListener {
  private final SinaPostCallback callback;
  private final TextView statusView;
  final WeiboListViewAdapter adapter;
  
  AddFriendClickListener2(WeiboListViewAdapter adapter, SinaPostCallback callback, TextView statusView) {
    this.adapter = adapter;
    this.callback = callback;
    this.statusView = statusView;
  }
  
  @Override
  public void onClick(View view) {
    EventLogger.logEvent(adapter.context, "add_friend", "微博");
    // Disabling first stops a second tap from opening another dialog; the cast below requires the
    // clicked view to be a TextView.
    view.setEnabled(false);
    ((TextView)view).setText("我的好友");
    DialogFactory.createSingleChoiceDialog(adapter.context, 0, new SinaFriendSelectListener(this, callback), new AddFriendCallback(this, statusView), false).show();
  }
}
