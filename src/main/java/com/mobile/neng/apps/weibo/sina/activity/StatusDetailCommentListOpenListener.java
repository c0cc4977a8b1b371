package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class StatusDetailCommentListOpenListener
  implements View.OnClickListener
{
  private StatusDetailActivity activity;

  StatusDetailCommentListOpenListener(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The label text is checked for a trailing count of exactly "0". If it ends that way, a toast is shown and the
    // list does not open.
    if (this.activity.commentListButton.getText().toString().matches("(?s)(.*\\D)?0")) {
      Toast.makeText(this.activity, this.activity
        .getApplicationContext().getString(R.string.no_comments_yet), Toast.LENGTH_LONG).show();
    } else {
      Context context = this.activity;
      String statusId = String.valueOf(this.activity
        .status.getId());
      Intent intent = new Intent(context, StatusCommentListActivity.class);
      // The list screen reads the id as a string under the key "statusId".
      intent.putExtra("statusId", statusId);
      context.startActivity(intent);
    }
  }
}
