/*
 * Text watcher that keeps the remaining-character counter at 140 minus the input length and cuts
 * input back when it goes past 140 characters, then shows a warning toast. Only afterTextChanged
 * does any work.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class ContentWatcher implements TextWatcher {
	private NewWeiboActivity activity;
	private int selectionStart;
	private int selectionEnd;

	ContentWatcher(NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// 输入了多少字
		int len = activity.contentInput.getText().length();
		// 更新剩余可以输入的微博多少字
		activity.countText.setText(String.valueOf(140 - len));
		// 获取输入框中的选中位置
		selectionStart = activity.contentInput.getSelectionStart();
		selectionEnd = activity.contentInput.getSelectionEnd();
		// 字数超了
		if (s.length() > 140) {
			// 删掉超出多的字
			s.delete(selectionStart - 1, selectionEnd);
			// 更新输入框内容
			activity.contentInput.setTextKeepState(s);
			// The cut removes from one before the selection start to the selection end. For
			// example, typing a 141st character at caret 141 removes the range 140 to 141.
			Toast.makeText(activity, "你输入的字数已经超过了限制！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
