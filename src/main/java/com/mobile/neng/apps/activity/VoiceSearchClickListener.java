/*
 * On a dialog button press, starts MainActivity with a "search_content" extra holding a fixed
 * search string. The button index is never read, so every button using this listener does the same
 * thing.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class VoiceSearchClickListener implements DialogInterface.OnClickListener {

    private BaseActivity activity;

    VoiceSearchClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent it = new Intent(activity.context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search_content", "语音搜索");
        it.putExtras(bundle);
        activity.context.startActivity(it);
    }
}
