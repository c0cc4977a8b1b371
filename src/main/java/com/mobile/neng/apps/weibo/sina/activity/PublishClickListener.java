/*
 * Click handler for publishing. Blank or whitespace-only text only shows a toast. Otherwise, a
 * non-empty compressed image file is read into bytes, a PostStatusThread is started with the text
 * and those bytes (null when there is no image), and a cancelable progress dialog is shown. A read
 * failure shows an error toast and starts no thread.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class PublishClickListener implements View.OnClickListener {
	private NewWeiboActivity activity;

	PublishClickListener(NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String contentStr = activity.contentInput.getText().toString();
		try {
			if (contentStr == null || "".equals(contentStr.trim())) {
				Toast.makeText(activity, "您还没有输入任何内容", Toast.LENGTH_SHORT).show();
			} else {
				NewWeiboActivity activity = this.activity;
				File compressedFile = activity.compressedFile;
				byte[] content = null;
				if (compressedFile != null
						&& compressedFile.length() > 0) {
					FileInputStream fis = new FileInputStream(compressedFile);
					BufferedInputStream in = new BufferedInputStream(fis);
					int len = in.available();
					content = new byte[len];
					if (len != in.read(content)) {
						throw new IOException("读取文件不正确");
					}
					in.close();
				}
				// PublishHandler closes this dialog when message 100 or 101 arrives.
				new PostStatusThread(activity, contentStr, content).start();
				activity.progressDialog = ProgressDialog.show(activity, "",
						"正在发布，请稍候...", true, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "发表微博出错，请重试！", Toast.LENGTH_SHORT).show();
		}
	}
}
