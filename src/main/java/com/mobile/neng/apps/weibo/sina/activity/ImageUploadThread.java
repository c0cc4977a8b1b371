/*
 * Background thread that posts a status with a picture. It picks credentials, reads the whole
 * image file into memory, URL-encodes the text as UTF-8 and calls uploadStatus. It then tells the
 * activity's handler 100 when a status comes back, and 101 on a null result or any exception. The
 * constructor shows the activity's progress dialog, so it must be built on the UI thread, and the
 * handler is left to close that dialog.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.MultipartParam;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * 图形上传线程
 */
final class ImageUploadThread extends Thread {
	private Context context;
	/**
	 * 图源文件
	 */
	private String imagePath;
	private String text;
	private UploadStatusActivity activity;

	public ImageUploadThread(UploadStatusActivity activity, Context context,
			String text, String imagePath) {
		super();
		this.activity = activity;
		this.text = text;
		this.imagePath = imagePath;
		this.context = context;
		activity.progressDialog = ProgressDialog.show(this.context, "",
				"请稍候...", true, true);
	}

	/**
	 * 上传图形的线程
	 */
	@Override
	public final void run() {
		// 获取token和tokensecret
		if (SinaHttpHelper.getInstance().getToken() != null
				&& SinaHttpHelper.getInstance().getTokenSecret() != null) {
			// Credentials held by SinaHttpHelper win over the stored access token.
			activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(),
					SinaHttpHelper.getInstance().getTokenSecret());
		} else {
			// Falls back to the stored token. If that is absent or incomplete, the upload runs
			// without a token set.
			AccessToken accessToken = Weibo.loadAccessToken(activity);
			String token;
			String tokenSecret;
			if (accessToken != null) {
				token = accessToken.getToken();
				tokenSecret = accessToken.getTokenSecret();
				if (token != null && tokenSecret != null) {
					activity.weibo.setToken(token, tokenSecret);
				}
			}
		}
		try {
			// 将本地图片文件读取成字节流
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(imagePath));
			byte[] content;
			try {
				// The file is sized with available() and must be read in one call. A short read
				// throws, which ends as message 101.
				int len = in.available();
				content = new byte[len];
				if (len != in.read(content)) {
					throw new IOException("读取文件不正确");
				}
			} finally {
				in.close();
			}
			// The image bytes go out as a multipart part named pic.
			MultipartParam param = new MultipartParam("pic", content);

			String encodedString = URLEncoder.encode(text, "UTF-8");
			// The status is stored on the activity before the message is sent, so the handler can
			// read it.
			activity.status = activity.weibo.uploadStatus(encodedString, param);
			if (activity.status != null) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 100;
				activity.handler.sendMessage(msg);
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 101;
				activity.handler.sendMessage(msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 101;
			activity.handler.sendMessage(msg);
		}
	}
}
