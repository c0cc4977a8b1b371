/*
 * Kaixin login callback for AccountInfoView: a failure shows a toast asking the user to log in
 * again, and onFinish opens the Kaixin friend list in the view's context.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.kaixin.activity.KaixinFriendsActivity;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.kaixin.error.ServerException;

final class KaixinLoginCallback2 implements ResultCallback
{
  private AccountInfoView owner;

  KaixinLoginCallback2(AccountInfoView owner)
  {
    this.owner = owner;
  }

  @Override
  public void onStart()
  {

  }

  @Override
  public void onError(ServerException exception)
  {

    Toast.makeText(owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess()
  {
  }

  @Override
  public void onFinish()
  {
    // onStart and onSuccess do nothing, so opening the friend list rests on onFinish alone.
    Intent _intent = new Intent(owner.context, KaixinFriendsActivity.class);
    owner.context.startActivity(_intent);
  }
}
