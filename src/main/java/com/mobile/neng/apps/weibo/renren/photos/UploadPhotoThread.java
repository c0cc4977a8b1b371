/*
 * Opens the file at the activity's codePath, sends it with the caption through the Renren client,
 * and turns the answer into a 0 or 1 message for the activity's handler.
 */
package com.mobile.neng.apps.weibo.renren.photos;

import com.mobile.neng.apps.weibo.renren.RenrenLog;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Uploads the picture and reports to the activity's handler: 1 when Renren returned the new
 * photo's pid, 0 otherwise.
 */
final class UploadPhotoThread extends Thread {

	private final UploadPhotoActivity activity;
	private final String caption;

	UploadPhotoThread(UploadPhotoActivity activity, String caption) {
		this.activity = activity;
		this.caption = caption;
	}

	@Override
	public void run() {
		// Starts at failure, so any exception, a missing file included, reports 0.
		int result = 0;
		InputStream photo = null;
		try {
			photo = new BufferedInputStream(new FileInputStream(new File(this.activity.codePath)));
			String response = this.activity.renren.uploadPhoto(photo, this.caption);
			RenrenLog.logResponse(response, "json");
			// Success needs a JSON object with a positive pid: {"pid":123} gives 1, while an
			// array, an error object or a pid of 0 gives 0.
			if (response != null && response.trim().startsWith("{") && new JSONObject(response).optLong("pid") > 0L) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (photo != null) {
				try {
					// Closed whether the upload returned or threw.
					photo.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Sent after the try, so the handler hears from the run on failure too and can dismiss the
		// dialog.
		this.activity.handler.sendEmptyMessage(result);
	}
}
