/*
 * ImageView that loads its picture by url in three tiers: the shared BitmapCache, then a PNG under
 * the app's temp dir in thumbnailImage, then a new ImageDownloadThread. The thread fills both
 * tiers and posts to mHandler, whose RemoteImageHandler shows the bitmap if mUrl still matches or
 * calls setImageUrl again. mUrl and mFailure count these repeats so a failing url stops after a
 * bounded number of downloads. It also draws a translucent overlay while focused, pressed or
 * selected.
 */
package com.mobile.neng.apps.weibo.common.widget;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import java.util.concurrent.RejectedExecutionException;

public class RemoteImageView extends ImageView {

	/**
	 * Same value as the what code the download thread sends and RemoteImageHandler matches.
	 */
	private final static int DOWNLOAD_IMAGE_SUCCESS = 100;

	/**
	 * Built with the view, so messages are handled on the Looper of the thread that constructed
	 * the view.
	 */
	Handler mHandler = new RemoteImageHandler(this);

	private Integer mDefaultImage;
	
    private boolean drawFocusCover = false;
    
    private String IMAGE_TEMP_DIR; 

	/**
	 * Url of the latest started download; results for any other url are ignored by the handler.
	 */
	String mUrl;
	
	/**
	 * Written by the handler from each delivered message.
	 */
	String mThreadUrl;

	/**
	 * Last url shown by the handler.
	 */
	String mCurrentlyGrabbedUrl;

	BitmapCache imageCache;

	int mPosition;

	/**
	 * First call sets mFailure to 0; each retry adds 1, and the fourth retry makes it 4, which
	 * exceeds 3, so at most four downloads run.
	 */
	private static int MAX_FAILURES = 3;

	private int mFailure;

	/**
	 * With mPosition, set by the three-argument setImageUrl so the handler can skip rows outside
	 * the visible range.
	 */
	ListView mListView;

	/**
	 * Returns null for a blank url, unset dir, missing dir (which it then creates) or empty file
	 * name; decodeFile gives null if the file is absent or unreadable.
	 */
	final Bitmap getBitmapFromLocalDir(String url) {
		if (url != null && url.trim().length() > 0&&IMAGE_TEMP_DIR!=null) {
			File dirFile = new File(IMAGE_TEMP_DIR);
			if (dirFile.exists() && dirFile.isDirectory()) {
				String fileName = UrlFileNames.toFileName(url);
				if (fileName != null && fileName.length() > 0) {
					return BitmapFactory.decodeFile(IMAGE_TEMP_DIR
							+ File.separator + fileName);
				}
			} else {
				dirFile.mkdirs();
			}

		}
		return null;
	}

	public RemoteImageView(Context context) {
		super(context);
		init(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The context must be an Activity or a Service whose application is a NengApplication;
	 * anything else fails the cast.
	 */
	private void init(Context context) {
		imageCache = NengApplication.getInstance().getHelper();
		if(context instanceof Activity){
			IMAGE_TEMP_DIR = ((NengApplication)((Activity) context).getApplication()).getTempDir()
					+ File.separator + "thumbnailImage";
		}else{
			IMAGE_TEMP_DIR = ((NengApplication)((Service) context).getApplication()).getTempDir()
					+ File.separator + "thumbnailImage";
		} 

	}

	private void loadDefaultImage() {
		if (mDefaultImage != null) {
			setImageResource(mDefaultImage);
		}
	}

	/**
	 * Called from the download thread, so disk writes happen off the handler's thread. Any old
	 * file is deleted first and the bitmap is written as PNG, where the quality argument of 0 has
	 * no effect.
	 */
	final void saveBitmapToLocalDir(Bitmap bitmap, String url) {
		Log.d(NengApplication.appName,"Put image into sdcard: "+url);
		if(bitmap !=null&&url!=null&&url.trim().length()>0&&IMAGE_TEMP_DIR!=null){
			File dirFile = new File(IMAGE_TEMP_DIR);
			if (!dirFile.exists() || !dirFile.isDirectory()) {
				dirFile.mkdirs();
			}
			String fileName = UrlFileNames.toFileName(url);
			if (fileName != null && fileName.length() > 0) {
				File bitmapFile = new File(dirFile, fileName);
				if (null != bitmapFile) {
					bitmapFile.delete();
				}
				FileOutputStream outputStream = null;
				try {
					outputStream = new FileOutputStream(bitmapFile);
					bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (null != outputStream) {
						try {
							outputStream.close();
						} catch (IOException io) {

						}
					}
				}
			}
		}
	}
	
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int newState[] = getDrawableState();
        for (int state : newState) {
            if (state == android.R.attr.state_focused ||
                state == android.R.attr.state_pressed ||
                state == android.R.attr.state_selected) {
                drawFocusCover = true;
                invalidate();
                return;
            }
        }

        drawFocusCover = false;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tint the visible area inside the padding while focused, pressed or selected
        if (drawFocusCover) {
            Rect rect = new Rect();
            getLocalVisibleRect(rect);
            canvas.save();
            canvas.clipRect(rect.left + getPaddingLeft(), rect.top + getPaddingTop(), rect.right - getPaddingRight(),
                    rect.bottom - getPaddingBottom());
            // Alpha 204 of 255 leaves the image faintly visible beneath the tint.
            canvas.drawARGB(204, 28, 172, 224);
            canvas.restore();
        }
    }

	public void setDefaultImage(Integer resId) {
		mDefaultImage = resId;
	}

	/**
	 * Without a list, asking again for the url already shown does nothing; with a list, the lookup
	 * always runs.
	 */
	public void setImageUrl(String url) {
		if (mListView == null && mCurrentlyGrabbedUrl != null
				&& mCurrentlyGrabbedUrl.equals(url))
			return;

		// Cache and disk hits show at once without touching mUrl or mFailure.
		if (imageCache.isCached(url)) {
			Log.w(NengApplication.appName,"get Image from imageCache: "+url);
			setImageBitmap(imageCache.get(url));
			return;
		} else if (getBitmapFromLocalDir(url) != null) {
			// The file is decoded once for the test and again here to show it.
			setImageBitmap(getBitmapFromLocalDir(url));
			return;
		} else {
            try {
                // Count repeated attempts for the same url and give up after MAX_FAILURES
                if (mUrl != null && mUrl.equals(url)) {
                    mFailure += 1;
                    if (mFailure > MAX_FAILURES) {
                        Log.e(NengApplication.appName,"Failed to download " + url + ", falling back to default image");
                        loadDefaultImage();
                        return;
                    }
                } else {
                    // A new url resets the count.
                    mUrl = url;
                    mFailure = 0;
                }               
                // The default image stays visible while the download runs.
                loadDefaultImage();
                new ImageDownloadThread(this, url).start();
            } catch (RejectedExecutionException e) {
            }
		
		}

	}

	/**
	 * Stores the row and list before delegating, so the handler can check visibility when the
	 * result arrives.
	 */
	public void setImageUrl(String url, int position,
			ListView listview) {
		mPosition = position;
		mListView = listview;
		setImageUrl(url);
	}

}
