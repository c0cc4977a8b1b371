/*
 * Click listener that asks for confirmation before removing a friend shown by a FriendGridAdapter.
 * Each click builds and shows a dialog on the adapter's context. The confirm button hands the row
 * layout and user to a ConfirmClickListener, and the neutral button gets an
 * IgnoreDialogClickListener.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendDeleteClickListener
  implements View.OnClickListener
{
  final FriendGridAdapter owner;
  private final LinearLayout layout;
  private final UserInfoVO user;

  FriendDeleteClickListener(FriendGridAdapter adapter, LinearLayout layout, UserInfoVO user)
  {
    this.owner = adapter;
    this.layout = layout;
    this.user = user;
  }

  public final void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
    builder.setTitle(R.string.message_remove_friend_message_title);
    builder.setMessage(R.string.message_remove_friend_message_content);
    // Nothing is removed until confirm is pressed.
    builder.setPositiveButton(R.string.message_remove_friend_message_confirm, new ConfirmClickListener(this, this.layout, this.user));
    builder.setNeutralButton(R.string.message_remove_friend_message_cancel, new IgnoreDialogClickListener(this));
    builder.show();
  }
}
