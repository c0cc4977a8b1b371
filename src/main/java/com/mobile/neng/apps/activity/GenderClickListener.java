/*
 * Shows a single-choice dialog over the R.array.sex entries with the current choice preselected.
 * Sex codes start at 1, so sex - 1 is the item index: sex 2 selects item 1, and sex 0 gives -1,
 * which selects nothing. Item taps go to GenderDialogClickListener and the confirm button to
 * DialogDismissClickListener. The dialog is kept on the activity as genderDialog.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;

final class GenderClickListener implements View.OnClickListener {
    final UpdateUserInfoActivity activity;

    GenderClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = (new AlertDialog.Builder(this.activity)).setTitle("修改个人信息").setSingleChoiceItems(R.array.sex, this.activity.sex - 1, new GenderDialogClickListener(this)).setPositiveButton("确定", new DialogDismissClickListener(this));
        this.activity.genderDialog = builder.create();
        this.activity.genderDialog.show();
    }
}
