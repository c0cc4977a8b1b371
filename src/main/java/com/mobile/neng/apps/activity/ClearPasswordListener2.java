/*
 * Handles a dialog button by clearing the new, old and confirmation passwords that
 * PasswordChangeListener2 stores on the activity, then dismissing the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class ClearPasswordListener2 implements DialogInterface.OnClickListener {
   private PasswordEditClickListener state;

   ClearPasswordListener2(PasswordEditClickListener listener) {
      this.state = listener;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.state.activity.newPassword = null;
      this.state.activity.oldPassword = null;
      this.state.activity.confirmPassword = null;
      dialog.dismiss();
   }
}
