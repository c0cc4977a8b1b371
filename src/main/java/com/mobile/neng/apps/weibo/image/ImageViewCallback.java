package com.mobile.neng.apps.weibo.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts the picture ImageLoader.loadImage loaded from url into an ImageView.
 */
public final class ImageViewCallback {

	private ImageView imageView;
	private String url;

	public ImageViewCallback(ImageView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}

	final void setDefault(Drawable defaultImage) {
		if (defaultImage != null) {
			imageView.setImageDrawable(defaultImage);
		}
	}

	final void imageLoaded(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
