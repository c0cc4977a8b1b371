package com.mobile.neng.apps.weibo.common.widget;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.util.BitmapCache;
import com.mobile.neng.apps.weibo.util.UrlFileNames;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * ImageView for weibo pictures by URL. It looks in the memory cache, then in the weiboImage
 * directory, and otherwise shows the default image while WeiboImageDownloadThread downloads;
 * WeiboCacheImageHandler then sets the picture. A URL that fails more than three times in a row
 * keeps the default image.
 */
public class WeiboCacheImageView extends ImageView {

	private static final int MAX_FAILURES = 3;

	Handler handler = new WeiboCacheImageHandler(this);
	BitmapCache imageCache;

	/**
	 * The URL asked for last.
	 */
	String url;

	/**
	 * The URL the last finished download was for.
	 */
	String threadUrl;

	/**
	 * The URL of the picture shown.
	 */
	String currentUrl;

	ListView listView;
	int position;

	private Integer defaultImageResId;
	private int failures;
	private String imageDir;
	private WeiboImageDownloadThread downloadThread;

	public WeiboCacheImageView(Context context) {
		super(context);
		init(context);
	}

	public WeiboCacheImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WeiboCacheImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		imageCache = NengApplication.getInstance().getHelper();
		if (context instanceof Activity) {
			imageDir = ((NengApplication) ((Activity) context).getApplication()).getTempDir() + File.separator
					+ "weiboImage";
		} else if (context instanceof Service) {
			imageDir = ((NengApplication) ((Service) context).getApplication()).getTempDir() + File.separator
					+ "weiboImage";
		}
	}

	public final void setDefaultImageResId(Integer resId) {
		this.defaultImageResId = resId;
	}

	private void showDefaultImage() {
		if (defaultImageResId != null) {
			setImageResource(defaultImageResId);
		}
	}

	public final void setImageUrl(String newUrl) {
		// Outside a list, the picture already shown is not loaded again.
		if (listView == null && currentUrl != null && currentUrl.equals(newUrl)) {
			return;
		}
		if (imageCache.isCached(newUrl)) {
			setImageBitmap(imageCache.get(newUrl));
			currentUrl = newUrl;
			return;
		}
		Bitmap local = getBitmapFromLocalDir(newUrl);
		if (local != null) {
			setImageBitmap(local);
			currentUrl = newUrl;
			return;
		}
		if (url != null && url.equals(newUrl)) {
			if (downloadThread != null && downloadThread.isAlive()) {
				return;
			}
			if (++failures > MAX_FAILURES) {
				Log.e(NengApplication.appName, "Failed to download " + newUrl + ", falling back to default image");
				showDefaultImage();
				return;
			}
		} else {
			url = newUrl;
			failures = 0;
		}
		showDefaultImage();
		downloadThread = new WeiboImageDownloadThread(this, newUrl);
		downloadThread.start();
	}

	/**
	 * setImageUrl for a row of a list: the picture is set only while the row is visible.
	 */
	public final void setImageUrl(String newUrl, int position, ListView listView) {
		this.position = position;
		this.listView = listView;
		setImageUrl(newUrl);
	}

	private Bitmap getBitmapFromLocalDir(String pictureUrl) {
		if (pictureUrl == null || pictureUrl.trim().length() == 0 || imageDir == null) {
			return null;
		}
		File file = new File(imageDir, UrlFileNames.toFileName(pictureUrl));
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/**
	 * Called from the download thread: keeps the picture as a PNG file named after the URL's
	 * MD5.
	 */
	final void saveBitmapToLocalDir(Bitmap bitmap, String pictureUrl) {
		if (bitmap == null || pictureUrl == null || pictureUrl.trim().length() == 0 || imageDir == null) {
			return;
		}
		File dir = new File(imageDir);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		String fileName = UrlFileNames.toFileName(pictureUrl);
		if (fileName.length() == 0) {
			return;
		}
		File file = new File(dir, fileName);
		file.delete();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
