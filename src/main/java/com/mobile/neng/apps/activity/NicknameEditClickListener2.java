/*
 * Second name dialog for UpdateUserInfoActivity, built from the same nickname layout and prefilled
 * from usernameView. On confirm it passes the input to EditTextConfirmListener, and on cancel it
 * uses DialogDismissListener. Both listeners get this object so they can reach the activity field.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;

final class NicknameEditClickListener2 implements View.OnClickListener {
    final UpdateUserInfoActivity activity;

    NicknameEditClickListener2(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View dialogView = this.activity.inflater.inflate(R.layout.user_register_nick_name, null);
        EditText input = (EditText)dialogView.findViewById(R.id.signature_edit);
        input.setText(this.activity.usernameView.getText());
        (new AlertDialog.Builder(this.activity)).setTitle("修改姓名").setView(dialogView).setPositiveButton("确定", new EditTextConfirmListener(this, input)).setNegativeButton("取消", new DialogDismissListener(this)).create().show();
    }
}
