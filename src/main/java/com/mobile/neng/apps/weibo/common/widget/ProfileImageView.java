/*
 * Image view that shows a profile picture from the application's bitmap cache or, on a miss, shows
 * the default image and starts a download thread that is given this view and the URL. Repeated
 * uncached requests for one URL count as retries, capped by maxRetries. While focused, pressed or
 * selected, the view draws a translucent tint over its image.
 */
package com.mobile.neng.apps.weibo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.util.BitmapCache;

import java.util.concurrent.RejectedExecutionException;

public class ProfileImageView extends ImageView {
	private Integer defaultImageResId;
	BitmapCache imageCache;
	String imageUrl;
	int position;
	ListView listView;

	Handler handler = new ProfileImageHandler(this);
	/**
	 * lastUrl and retryCount track consecutive uncached requests for the same URL.
	 */
	String lastUrl;
	private int retryCount;
	private boolean pressed = false;
	private static int maxRetries = 3; // set retry times when download user profile image failed
	String key;

	public ProfileImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ProfileImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		imageCache = NengApplication.getInstance().getHelper();
	}

	private void showDefaultImage() {
		if (defaultImageResId != null) {
			setImageResource(defaultImageResId);
		}
	}

	public final void setDefaultImageResId(Integer resId) {
		this.defaultImageResId = resId;
	}

	public final void loadImage(String newUrl) {
		// Outside a list, a repeat of the current imageUrl is ignored; once loadImageAt has set
		// listView, every call goes on to the cache check.
		if (listView == null && imageUrl != null && imageUrl.equals(newUrl)) {
			return;
		}

		if (imageCache.isCached(newUrl)) {
			Log.w(NengApplication.appName, "get Image from imageCache: " + newUrl);
			setImageBitmap(imageCache.get(newUrl));
		} else {
			try {
				// The first request for a URL resets the count to 0; requests two to four raise it
				// to 1, 2 and 3 and still download; the fifth makes 4 > 3 and keeps the default
				// image.
				if (lastUrl != null && lastUrl.equals(newUrl)) {
					if (++retryCount > maxRetries) {
						Log.e(NengApplication.appName, "Failed to download " + newUrl
								+ ", falling back to default image");
						showDefaultImage();
						return;
					}
				} else {
					lastUrl = newUrl;
					retryCount = 0;
				}

				// The default image fills the view while the download runs.
				showDefaultImage();

				new ProfileImageDownloadThread(this, newUrl).start();
			} catch (RejectedExecutionException e) {
				return;
			}
		}
	}

	public final void loadImageAt(String url, int position, ListView listView) {
		this.position = position;
		this.listView = listView;
		loadImage(url);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Any one of the three states turns the tint on; otherwise it is cleared. Both paths
		// invalidate so onDraw repaints.
		for (int s : getDrawableState()) {
			if (s == android.R.attr.state_focused || s == android.R.attr.state_pressed
					|| s == android.R.attr.state_selected) {
				pressed = true;
				invalidate(); // force invalidate
				return;
			}
		}
		pressed = false;
		invalidate(); // force invalidate
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed) {
			Rect rect = new Rect();
			getLocalVisibleRect(rect);
			canvas.save();
			// The clip covers the visible area minus padding, so the tint stays off the padding;
			// save and restore keep the clip from affecting later drawing.
			canvas.clipRect(rect.left + getPaddingLeft(), rect.top + getPaddingTop(),
					rect.right - getPaddingRight(), rect.bottom - getPaddingBottom());
			canvas.drawARGB(204, 28, 172, 224);
			canvas.restore();
		}
	}
}
