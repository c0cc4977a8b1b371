/*
 * A round avatar view. A source bitmap is cropped into a circle sized from the layout height and
 * kept in photoMap, and onDraw draws it with a scaled frame image over it, plus the same state
 * tint and number text as the button view. setPhotoUrl records the requested URL and starts a
 * GetAppIconImageTask thread that fetches the bitmap through BitmapCache. The thread crops the
 * bitmap only if its URL is still the latest one, then posts a redraw. setDefaultPhotoImg stores a
 * bitmap as given, while setPhotoImg crops it first.
 */
package com.mobile.neng.apps.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;

/**
 * 
 *用于绘制圆形头像及边框
 *
 */
public class CommonIconImageView extends ImageView {
	private String number = null;
	private Bitmap photoMap = null;
	private Bitmap photobiankuangMap = null;
	/**
	 * Marked volatile so the fetch thread sees the latest URL written on the calling thread; it
	 * decides whether a finished download is still wanted.
	 */
	private volatile String userPhotoUrl;
	private Paint textPaint;

	private boolean drawFocusCover = false;

	private int textSize = 30;

	/**
	 * Kept from construction so the fetch thread can build a BitmapCache.
	 */
	Context context;

	public CommonIconImageView(Context ctx) {
		super(ctx);
		initPaint(ctx);
	}

	public CommonIconImageView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initPaint(ctx);
	}

	private int getTextWidth() {
		Rect rect = new Rect();
		rect.right = ((int) this.textPaint.measureText("" + this.number));
		rect.bottom = ((int) (this.textPaint.descent() - this.textPaint
				.ascent()));

		return rect.right;
	}

	private void initPaint(Context ctx) {
		this.context = ctx;
		
		setScreenAdapter(ctx);

		Typeface tf = Typeface.create("宋体", 1);

		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextSize(this.textSize);
		this.textPaint.setColor(-1);
		this.textPaint.setTypeface(tf);
	}

	/**
	 * ctx must be an Activity while AppUrls.screenWidth is still zero; widths other than 240, 320
	 * and 800 keep the size at 30.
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
			canvas.drawARGB(204, 28, 172, 224);
			canvas.restore();
		}

		if (this.number != null) {
			canvas.drawText("" + this.number, getWidth() * 0.23f
					- getTextWidth(), getHeight() * 0.7f, this.textPaint);
		}

		// The photo and the frame are both drawn at y = 5% of the height, so with a height of 100
		// the 90-pixel circle and frame span y 5 to 95.
		if (this.photoMap != null) {
			canvas.drawBitmap(this.photoMap, 0, getHeight() * 0.05f, null);
			// The frame resource is decoded and rescaled on every draw; the stream is closed in
			// finally even if decoding throws.
			InputStream kuangIn = getResources()
					.openRawResource(R.drawable.avatar_kuang);
			Bitmap kuangTu;
			try {
				kuangTu = BitmapFactory.decodeStream(kuangIn);
			} finally {
				try {
					kuangIn.close();
				} catch (IOException e) {
				}
			}
			photobiankuangMap = Bitmap.createScaledBitmap(kuangTu,
					(int) (getHeight() - getHeight() * 0.1),
					(int) (getHeight() - getHeight() * 0.1), true);

			canvas.drawBitmap(photobiankuangMap, 0, getHeight() * 0.05f, null);
		}
	}

	/**
	 * Stores the bitmap without cropping, so it is drawn at its own size; null is ignored and the
	 * old image stays.
	 */
	public void setDefaultPhotoImg(Bitmap bitmap) {
		if (bitmap != null) {
			this.photoMap = bitmap;
			postInvalidate();
		}
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Crops on the calling thread, then uses postInvalidate, which can be called from any thread.
	 */
	public void setPhotoImg(Bitmap bitmap) {
		if (bitmap != null) {
			yuaxingICon(bitmap);
			postInvalidate();
		}
	}

	/**
	 * The URL is stored even when blank, so any earlier task that finishes later finds a mismatch
	 * and drops its bitmap.
	 */
	public void setPhotoUrl(String userPhotoUrl) {
		this.userPhotoUrl = userPhotoUrl;
		if (userPhotoUrl != null && !"".equals(userPhotoUrl.trim())) {
			GetAppIconImageTask task = new GetAppIconImageTask(userPhotoUrl);
			task.start();
		}
	}

	/**
	 * 将图片裁剪为圆形头像
	 * @param bitmap
	 */
	public void yuaxingICon(Bitmap bitmap) {

		ViewGroup.LayoutParams para;
		para = getLayoutParams();
		// The output side is 90% of the layout height; for example, a height of 100 gives a 90 by
		// 90 bitmap whose circle has centre 45 and radius 45.
		int bitmapWidth = (int) (para.height - para.height * 0.1);
		// 新建一个新的输出图片
		Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapWidth,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		final Path path = new Path();
		path.addCircle(((float) bitmapWidth) / 2, ((float) bitmapWidth) / 2,
				Math.min(((float) bitmapWidth), ((float) bitmapWidth)) / 2,
				Path.Direction.CCW);
		canvas.clipPath(path);

		final Paint paint = new Paint();
		paint.setAntiAlias(true);

		final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The source is scaled into an inset square; with a view height of 100 the destination
		// runs from 2,2 to 85,85.
		final Rect dst = new Rect((int) (getHeight() * 0.025),
				(int) (getHeight() * 0.025),
				(int) (bitmapWidth - getHeight() * 0.05),
				(int) (bitmapWidth - getHeight() * 0.05));

		canvas.drawBitmap(bitmap, src, dst, paint);

		// photoMap is pointed at the new bitmap only after it has been fully drawn.
		this.photoMap = output;
	}

	public class GetAppIconImageTask extends Thread {

		private String photoUrl;

		public GetAppIconImageTask(String photoUrl) {
			super();
			this.photoUrl = photoUrl;
		}

		/**
		 * Fetching happens on this worker thread; a null bitmap leaves the current photo in place.
		 */
		public void run() {
			if (this.photoUrl != null && !"".equals(this.photoUrl)) {
				BitmapCache bitmapCache = new BitmapCache(CommonIconImageView.this.context);
				Bitmap bitmap = bitmapCache.fetchBitmap(this.photoUrl);
				if (bitmap != null) {
					// The URL check and the crop share one lock on the view, so a task for a
					// superseded URL returns before it touches photoMap.
					synchronized (CommonIconImageView.this) {
						if (!this.photoUrl.equals(CommonIconImageView.this.userPhotoUrl)) {
							return;
						}
						CommonIconImageView.this.yuaxingICon(bitmap);
					}
					CommonIconImageView.this.postInvalidate();
				}
			}
		}
	}
}
