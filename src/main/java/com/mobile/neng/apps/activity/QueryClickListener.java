/*
 * Runs a friend search from the email input. Empty input shows a toast. Otherwise it hides the
 * keyboard and records the query; unless the query repeats the last one while friendStatus is 1,
 * it disables the add button and starts a FriendEmailQueryThread with the text.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class QueryClickListener implements View.OnClickListener {

    private QueryFriendByUserEmailActivity activity;

    QueryClickListener(QueryFriendByUserEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AutoCompleteTextView searchInput = activity.emailInput;
        // Null or empty text counts as empty, but whitespace-only text is sent as a query.
        if (searchInput.getText() != null
                && !"".equals(searchInput.getText().toString())) {

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() must return a view here, or this call throws.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            activity.currentQuery = searchInput.getText().toString();
            // Repeating the last query while friendStatus is 1 shows only a toast and sends no new
            // search.
            if (activity.currentQuery.equals(activity.lastQuery)
                    && activity.friendStatus == 1) {
                Toast.makeText(activity.context, "已添加好友",
                        Toast.LENGTH_SHORT).show();
            } else {
                // The button stays unclickable until something resets it, such as
                // QueryCancelListener on cancel.
                activity.addButton.setClickable(false);
                // lastQuery changes only when a search is sent, so the repeat check always
                // compares against the last query actually sent.
                activity.lastQuery = activity.currentQuery;
                new FriendEmailQueryThread(activity, searchInput.getText()
                        .toString()).start();
            }
        } else {
            Toast.makeText(activity.context, "查询名称不能为空!",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
