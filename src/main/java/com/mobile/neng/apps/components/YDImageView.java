/*
 * Draws the image and, while a non-empty ydMMId is set, a badge bitmap aligned to the bottom-right
 * corner. The badge is decoded on the first draw that needs it and kept for the view's life.
 * setYdMMId redraws the view at once, so the badge appears or disappears.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mobile.neng.apps.R;

/**
 * 应用图标: 移动MM的应用 (有ydmm id) 在右下角加画MM标记
 */
public class YDImageView extends ImageView {
	private String ydMMId = null;
	private Bitmap mmMark = null;

	public YDImageView(Context context) {
		super(context);
	}

	public YDImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setYdMMId(String ydMMId) {
		this.ydMMId = ydMMId;
		invalidate();
	}

	public String getYdMMId() {
		return ydMMId;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (ydMMId == null || "".equals(ydMMId)) {
			return;
		}
		if (mmMark == null) {
			mmMark = BitmapFactory.decodeResource(getResources(), R.drawable.mobilemm);
		}
		if (mmMark != null) {
			canvas.drawBitmap(mmMark, getWidth() - mmMark.getWidth(), getHeight() - mmMark.getHeight(), null);
		}
	}
}
