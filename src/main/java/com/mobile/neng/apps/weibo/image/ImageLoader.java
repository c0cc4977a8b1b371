package com.mobile.neng.apps.weibo.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.mobile.neng.apps.net.BitmapCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by address through the file cache of net/BitmapCache. An instance loads on the
 * caller's thread (loadBitmap); the static loadImage loads in the background and hands the
 * picture to an ImageViewCallback on the UI thread.
 */
public final class ImageLoader {

	private static BitmapCache sharedCache;
	private static Handler uiHandler;
	private static ExecutorService executor;

	private BitmapCache cache;

	public ImageLoader(Activity activity) {
		this.cache = new BitmapCache(activity);
	}

	/**
	 * The picture at the address, from the cache or downloaded; null when it cannot be had.
	 */
	public final Bitmap loadBitmap(String url) {
		return cache.fetchBitmap(url);
	}

	/**
	 * Prepares the static loader; call before loadImage, on the UI thread.
	 */
	public static synchronized void init(Activity activity) {
		if (sharedCache == null) {
			sharedCache = new BitmapCache(activity);
			uiHandler = new Handler(Looper.getMainLooper());
			executor = Executors.newFixedThreadPool(3);
		}
	}

	/**
	 * Shows defaultImage in the callback's view at once, then loads the picture in the
	 * background and gives it to the callback on the UI thread.
	 */
	public static void loadImage(String url, ImageViewCallback callback, Drawable defaultImage) {
		callback.setDefault(defaultImage);
		if (url == null || url.trim().length() == 0 || executor == null) {
			return;
		}
		executor.execute(new LoadTask(url, callback));
	}

	/**
	 * Loads one picture and posts it to the UI thread.
	 */
	private static final class LoadTask implements Runnable {
		private final String url;
		private final ImageViewCallback callback;

		LoadTask(String url, ImageViewCallback callback) {
			this.url = url;
			this.callback = callback;
		}

		@Override
		public void run() {
			Bitmap bitmap = sharedCache.fetchBitmap(url);
			if (bitmap != null) {
				uiHandler.post(new DeliverTask(callback, bitmap));
			}
		}
	}

	private static final class DeliverTask implements Runnable {
		private final ImageViewCallback callback;
		private final Bitmap bitmap;

		DeliverTask(ImageViewCallback callback, Bitmap bitmap) {
			this.callback = callback;
			this.bitmap = bitmap;
		}

		@Override
		public void run() {
			callback.imageLoaded(bitmap);
		}
	}
}
