/*
 * Sends the typed message on a new SendRequestThread and clears the input, or shows a short toast
 * asking for a message when the input is blank.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class SendMessageClickListener2 implements View.OnClickListener {
	private LeaveMessageToNengActivity activity;
	
	SendMessageClickListener2(LeaveMessageToNengActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View uselessParam) {
		String input = activity.inputText.getText().toString();
		// Input of only whitespace counts as blank and is not sent.
		if (input != null && !"".equals(input.trim())) {
			new SendRequestThread(activity, input).start();
			activity.inputText.setText("");
		} else {
			Toast toast = Toast.makeText(activity.context, "请填写留言信息！", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
