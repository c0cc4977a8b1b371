/*
 * Applies a choice from the sex selection dialog: list positions 0, 1 and 2 store sex codes 1, 2
 * and 3 on the owning screen and show a matching fixed label.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class SexSelectListener implements DialogInterface.OnClickListener {

    private PersonalInfoEditClickListener owner;

    SexSelectListener(PersonalInfoEditClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // Any other index, such as a negative dialog button constant, falls to default and changes
        // nothing.
        switch (i) {
            case 0:
                owner.owner.sex = 1;
                owner.owner.genderView.setText("\u7537");
                return;

            case 1:
                owner.owner.sex = 2;
                owner.owner.genderView.setText("\u5973");
                return;

            case 2:
                owner.owner.sex = 3;
                owner.owner.genderView.setText("\u5176\u4ED6");
                return;

            default:
                return;
        }
    }
}
