/*
 * Handles a tap on a row's add-friend button: it disables the row's action layout and shows a
 * single-choice dialog, whose choice goes to ShareChoiceListener for this friend and whose action
 * callback, EnableCallback, sets the layout enabled again.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class AddFriendClickListener implements View.OnClickListener {

    /**
     * Package-visible so ShareChoiceListener can reach the activity through it.
     */
    final FollowedAdapter adapter;

    private final LinearLayout layout;

    private final WeiboFriendsVO friendVo;


    AddFriendClickListener(FollowedAdapter adapter, LinearLayout layout, WeiboFriendsVO friendVo ) {

        this.adapter = adapter;
        this.layout = layout;

        this.friendVo = friendVo;
    }

    @Override
    public void onClick(View view) {

        layout.setEnabled(false);

        Dialog dialog = DialogFactory.createSingleChoiceDialog(adapter.activity.context,
                0, new ShareChoiceListener(this,friendVo),
                new EnableCallback(this, layout), false);
        dialog.show() ;
    }
}
