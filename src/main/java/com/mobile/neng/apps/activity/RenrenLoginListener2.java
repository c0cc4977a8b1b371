/*
 * Handles the result of a Renren login started from a FriendSourceAdapter. Completing opens
 * RenrenFriendsActivity with the adapter's renren object as the "Renren" extra. Both cancel
 * callbacks toast a retry message directly, while onError posts a LoginFailedToast2 to the
 * adapter's handler.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;
import com.mobile.neng.apps.weibo.renren.friends.RenrenFriendsActivity;

final class RenrenLoginListener2 implements RenrenAuthListener
{
  final FriendSourceAdapter owner;

  RenrenLoginListener2(FriendSourceAdapter adapter)
  {
    this.owner = adapter;
  }

  public final void onCancelAuth(Bundle values)
  {
    Toast.makeText(this.owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
  }

  public final void onCancel()
  {
    Toast.makeText(this.owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
  }

  public final void onComplete(Bundle values)
  {
    Intent intent = new Intent(this.owner.context, RenrenFriendsActivity.class);
    intent.putExtra("Renren", this.owner.renren);
    this.owner.context.startActivity(intent);
  }

  public final void onError(RenrenError error)
  {
    // Posting to handler runs the failure report on that handler's thread rather than the
    // callback's.
    this.owner.handler.post(new LoginFailedToast2(this));
  }
}
