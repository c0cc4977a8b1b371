/*
 * Validates the feedback form and starts the upload. The content field is checked first, then the
 * contact field; on the first failure, focus moves to that field and a toast explains it. When
 * both pass, a device-info string is built from the application context and the contact. That
 * string and the content are handed to a new FeedBackSubmitThread.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

class FeedBackSubmitClickListener implements View.OnClickListener {
    private FeedBacksActivity activity;

    FeedBackSubmitClickListener(FeedBacksActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String contact = this.activity.contactEdit.getText().toString().trim();
        String content = this.activity.contentEdit.getText().toString().trim();
        // The content must be non-blank and pass FormatUtil.isEmail. The value is already
        // trimmed, so the second trim changes nothing.
        if ((content != null) && (!"".equals(content.trim()))) {
            boolean valid = FormatUtil.isEmail(content);
            if (!valid) {
                this.activity.contentEdit.requestFocus();
                Toast.makeText(this.activity, "请填写正确的邮箱！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            this.activity.contentEdit.requestFocus();
            Toast.makeText(this.activity, "请填写邮箱！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The contact only has to be non-empty after trimming; its format is not checked.
        if ((contact == null) || ("".equals(contact))) {
            this.activity.contactEdit.requestFocus();
            Toast.makeText(this.activity, R.string.feedback_contact_required, Toast.LENGTH_SHORT).show();
            return;
        }

        // The device info is built from the application context rather than the activity itself.
        Context appContext = this.activity.getApplicationContext();
        String deviceInfo = FeedBacksActivity.buildDeviceInfo(appContext, contact);
        new FeedBackSubmitThread(this.activity, content, deviceInfo).start();
    }
}
