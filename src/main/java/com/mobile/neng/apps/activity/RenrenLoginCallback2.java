/*
 * Handles a Renren authorization started from the account view. On completion it opens
 * RenrenFriendsActivity and passes owner.renrenClient under the "Renren" extra. A cancel, a
 * cancelled authorization or an error each show the login failed toast.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;
import com.mobile.neng.apps.weibo.renren.friends.RenrenFriendsActivity;

final class RenrenLoginCallback2 implements RenrenAuthListener
{
  final AccountInfoView owner;

  RenrenLoginCallback2(AccountInfoView owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(Bundle values)
  {
    Intent _intent = new Intent(owner.context, RenrenFriendsActivity.class);
    _intent.putExtra("Renren", owner.renrenClient);
    owner.context.startActivity(_intent);
  }

  @Override
  public void onCancel()
  {
    Toast.makeText(owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onError(RenrenError error)
  {
    // An error is posted through owner.handler, so its toast runs on that handler's thread; the
    // other failure callbacks show their toast directly on the calling thread.
    owner.handler.post(new LoginFailedToastRunnable2(this));
  }

  @Override
  public void onCancelAuth(Bundle values)
  {
    Toast.makeText(owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
  }
}
