/*
 * An ImageView that paints a translucent blue tint over its padded area while any of three
 * drawable state values is present, and draws an optional number string on top of the image. The
 * text size is chosen once, at construction, from the shared AppUrls.screenWidth, which is
 * recorded from the Activity first if it is still zero. drawableStateChanged sets the tint flag
 * and invalidates, and onDraw reads that flag and the number after the image itself has been
 * drawn.
 */
package com.mobile.neng.apps.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;

/**
 * 
 *用于绘制按钮及数字显示
 *
 */
public class BtnImageView extends ImageView {
	private String number = null;

	private Paint textPaint;

	private boolean drawFocusCover = false;

	/**
	 * Stays 30 unless AppUrls.screenWidth is 240, 320 or 800.
	 */
	private int textSize = 30;

	public BtnImageView(Context ctx) {
		super(ctx);
		initPaint(ctx);
	}

	public BtnImageView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initPaint(ctx);
	}

	/**
	 * Returns only the measured advance width of the number text, which onDraw uses to right-align
	 * it.
	 */
	private int getTextWidth() {
		Rect rect = new Rect();
		rect.right = ((int) this.textPaint.measureText("" + this.number));
		rect.bottom = ((int) (this.textPaint.descent() - this.textPaint
				.ascent()));

		return rect.right;
	}

	private void initPaint(Context ctx) {

		setScreenAdapter(ctx);

		Typeface tf = Typeface.create("宋体", 1);

		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextSize(this.textSize);
		this.textPaint.setColor(-1);
		this.textPaint.setTypeface(tf);
	}

	/**
	 * ctx must be an Activity while the width is still zero, because it is cast before the screen
	 * size is recorded.
	 */
	private void setScreenAdapter(Context ctx) {
		/*
		 * 获取当前屏幕大小
		 */
		if (AppUrls.screenWidth == 0) {
			Activity app = (Activity) ctx;
			app.getApplication();
			NengApplication.recordScreenSize(app);
		}

		switch (AppUrls.screenWidth) {
		case 240:
			this.textSize = 12;
			break;
		case 320:
			this.textSize = 18;
			break;
		case 800:
			this.textSize = 40;
			break;
		default:
			break;
		}
	}

	protected void drawableStateChanged() {
		super.drawableStateChanged();

		// The first listed state value found sets the flag and returns; otherwise the flag is
		// cleared, and both paths invalidate so onDraw picks up the change.
		for (int state : getDrawableState()) {
			if ((state == 16842908)
					|| (state == 16842919)
					|| (state == 16842913)) {
				this.drawFocusCover = true;
				invalidate();
				return;
			}
		}
		this.drawFocusCover = false;
		invalidate();
	}

	public String getNumber() {
		return this.number;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.drawFocusCover) {
			Rect rect = new Rect();
			getLocalVisibleRect(rect);
			canvas.save();
			canvas.clipRect(rect.left + getPaddingLeft(), rect.top
					+ getPaddingTop(), rect.right - getPaddingRight(),
					rect.bottom - getPaddingBottom());
			// An alpha of 204 out of 255 gives about 80% opacity, and the clip keeps the tint
			// inside the padding.
			canvas.drawARGB(204, 28, 172, 224);
			canvas.restore();
		}

		if (this.number != null) {
			canvas.save();
			// The text ends at 23% of the width, with its baseline at 70% of the height; for
			// example, a width of 200 and a text width of 20 start the text at x 26.
			canvas.drawText("" + this.number, getWidth() * 0.23f
					- getTextWidth(), getHeight() * 0.7f, this.textPaint);
			canvas.restore();
		}
	}

	/**
	 * Does not invalidate, so the new number shows only on the next redraw.
	 */
	public void setNumber(String number) {
		this.number = number;
	}
}
