/*
 * Handles a tap on the about entry: logs a "more_about" event, builds a dialog from the
 * about_dialog layout with a version label and a bold single-letter label, and shows it with two
 * buttons. Both button listeners receive this object rather than the activity.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.EventLogger;

final class AboutClickListener implements View.OnClickListener {

    /**
     * Package-visible and final, so the button listeners given this object can read the activity
     * through it.
     */
    final BaseActivity activity;

    AboutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the event and shows the about dialog. Message 201 is posted to the activity popupHandler 50
     * ms after the dialog is shown.
     */
    @Override
    public final void onClick(View view) {
        EventLogger.logEvent(activity.context, "more_about",
                "more");
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent view; the builder attaches it to the dialog through setView
        // below.
        View v = inflater.inflate(R.layout.about_dialog, null);
        ((TextView) v.findViewById(R.id.about_version_name)).setText(activity
                .getString(R.string.app_sign) + "v7.11");
        // The minimum width is in pixels, so the content is never laid out narrower than 1000 px.
        v.setMinimumWidth(1000);
        TextView oneLetterNeng = (TextView) v
                .findViewById(R.id.about_version_name_oneletter);
        oneLetterNeng.getPaint().setFakeBoldText(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setTitle(R.string.title_about_title);
        builder.setView(v);
        builder.setPositiveButton(R.string.title_about_no_read,
                new NengInfoClickListener(this));
        builder.setNegativeButton(R.string.btn_login_sina,
                new SinaLoginClickListener(this));
        builder.show();
        activity.popupHandler.sendEmptyMessageDelayed(
                201, 50);
    }
}
