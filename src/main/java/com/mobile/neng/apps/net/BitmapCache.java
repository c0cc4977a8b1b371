/*
 * Fetches images by URL through a disk cache kept in the application temp directory. fetchBitmap
 * first tries the file named by UrlFileNames.toFileName; on a miss it downloads and decodes the
 * image, then stores it as PNG for the next call. The directory is known only when the constructor
 * gets an Activity or a Service. Otherwise cacheDir stays null and every call downloads without
 * caching. Errors are swallowed, so a null result means the image could not be loaded.
 */
package com.mobile.neng.apps.net;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.weibo.util.UrlFileNames;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class BitmapCache {

	private String cacheDir;

	/**
	 * Returns null on any miss or error. When the directory is missing it is created and the
	 * lookup is skipped, so that call is always a miss.
	 */
	private Bitmap loadCachedBitmap(String imageUrl) {
		Bitmap bitmap = null;
		try {
			if (imageUrl != null && imageUrl.trim().length() > 0
					&& cacheDir != null) {
				File file = new File(cacheDir);
				if (!file.exists() || !file.isDirectory()) {
					file.mkdirs();
				} else {
					String fileName = UrlFileNames.toFileName(imageUrl);
					if (fileName != null && fileName.length() > 0) {
						File cachedFile = new File(cacheDir + File.separator
								+ fileName);
						if (cachedFile.exists())
							bitmap = BitmapFactory.decodeFile(cacheDir
									+ File.separator + fileName);
					}
				}
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	public BitmapCache(Context context) {
		if (context instanceof Activity)
			this.cacheDir = ((NengApplication) ((Activity) context)
					.getApplication()).getTempDir();
		else if (context instanceof Service)
			this.cacheDir = ((NengApplication) ((Service) context)
					.getApplication()).getTempDir();
	}

	public final Bitmap fetchBitmap(String url) {
		Bitmap bitmap = this.loadCachedBitmap(url);
		if (bitmap == null) {
			InputStream in = null;
			try {
				URL imageUrl = new URL(url);
				in = (InputStream) imageUrl.getContent();
				// A failed download or decode leaves bitmap null, which skips the cache write
				// below.
				bitmap = BitmapFactory.decodeStream(in);
			} catch (MalformedURLException e1) {
			} catch (Exception e1) {
			} finally {
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
					}
			}
			if (bitmap != null && url != null && url.trim().length() > 0
					&& cacheDir != null) {
				File file = new File(cacheDir);
				if (!file.exists() || !file.isDirectory()) {
					file.mkdirs();
				}
				String fileName = UrlFileNames.toFileName(url);
				if (fileName != null && fileName.length() > 0) {
					File cachedFile = new File(file, fileName);
					// Any old file is deleted before writing. PNG is lossless, so the quality
					// argument 0 has no effect.
					cachedFile.delete();
					FileOutputStream outStream = null;
					try {
						outStream = new FileOutputStream(cachedFile);
						bitmap.compress(Bitmap.CompressFormat.PNG, 0, outStream);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						if (outStream != null)
							try {
								outStream.close();
							} catch (IOException e) {
							}
					}
				}
			}
		}
		return bitmap;
	}
}
