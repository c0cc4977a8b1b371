/*
 * Horizontal pager that shows one image per screen from a comma-separated list of paths. start
 * splits the list, builds one LinearLayout per path holding a loading view, and loads the current
 * screen's image; screens sit side by side at their index times the view width. Drags scroll the
 * content, and a fling or a release moves to a whole screen through the Scroller. Each screen
 * change posts a message that loads that screen's image from the in-memory entry, then a cached
 * file, then a background download that posts back when done.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.FileUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class MyViewGroup extends ViewGroup {

    private static final String TAG = "BigImage";

    /**
     * Screen to return to when refersh's delayed message arrives.
     */
    int previousScreenIndex = 0;
    int currentScreenIndex;
    private boolean mFirstLayout = true;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Set by onFling so the following ACTION_UP does not snap a second time.
     */
    boolean fling;
    private LinearLayout[] layouts;
    private ScrollToScreenCallback scrollToScreenCallback;
    Context context;
    /**
     * One entry per path, in the same order as layouts and this group's children.
     */
    List<ImageInfo> imageList = new ArrayList<ImageInfo>();
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    /**
     * Rotation of 90 degrees set in start, applied to landscape bitmaps so they show in portrait.
     */
    private Matrix matrix = new Matrix();
    /**
     * Size holder reused by every setImageBackground call.
     */
    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    /**
     * 0 means no image size has been computed yet. It is recomputed for each screen's image.
     */
    float imgScaleY = 0;
    float imgScaleX = 0;
    /**
     * Message codes for handler: reload the current image, or return to previousScreenIndex after
     * refersh.
     */
    private final int UPDATEIMAGE = 1;
    private final int SCREENCHANG = 2;
    private String[] imgs;

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void addLoading(LinearLayout layout) {
        layout.setGravity(Gravity.CENTER);

        LayoutInflater inflater = LayoutInflater.from(context);
        View loadingView = inflater.inflate(R.layout.neng_widget_loading, null);

        layout.addView(loadingView);
    }

    /**
     * Loads the image for currentScreenIndex only; an out-of-range index, including any index when
     * the list is empty, does nothing.
     */
    final void getImage() {
        if (currentScreenIndex >= 0 && currentScreenIndex < imageList.size()
                && imageList.size() > 0) {
            // The bitmap sits behind a soft reference and may have been reclaimed, so it is
            // checked before use.
            if (imageList.get(currentScreenIndex).getIcon() != null
                    && !imageList.get(currentScreenIndex).getIcon()
                    .isRecycled()) {
                // Child 0 is the loading view or an earlier image; it is hidden while the new
                // image is placed.
                layouts[currentScreenIndex].getChildAt(0).setVisibility(
                        View.GONE);

                // Wider-than-tall bitmaps are replaced by a copy rotated through matrix, e.g.
                // 800x600 becomes 600x800.
                if (imageList.get(currentScreenIndex).getIcon().getWidth() > imageList
                        .get(currentScreenIndex).getIcon().getHeight()) {
                    imageList.get(currentScreenIndex).setIcon(
                            Bitmap.createBitmap(
                                    imageList.get(currentScreenIndex).getIcon(),
                                    0,
                                    0,
                                    imageList.get(currentScreenIndex).getIcon()
                                            .getWidth(),
                                    imageList.get(currentScreenIndex).getIcon()
                                            .getHeight(),
                                    matrix, false));
                }

                setImageBackground(layouts[currentScreenIndex],
                        imageList.get(currentScreenIndex));
            } else {
                // Second source: a file cached by an earlier download; an empty path means there
                // is none.
                String path = FileUtil.getCachedFilePath(
                        imageList.get(currentScreenIndex).getImgPath(), context);
                if (!"".equals(path)) {
                    layouts[currentScreenIndex].getChildAt(0).setVisibility(
                            View.GONE);

                    imageList.get(currentScreenIndex).setIcon(
                            BitmapFactory.decodeFile(path));

                    if (imageList.get(currentScreenIndex) != null
                            && imageList.get(currentScreenIndex).getIcon() != null
                            && imageList.get(currentScreenIndex).getIcon()
                            .getWidth() > imageList
                            .get(currentScreenIndex).getIcon().getHeight()) {
                        imageList.get(currentScreenIndex).setIcon(
                                Bitmap.createBitmap(
                                        imageList.get(currentScreenIndex)
                                                .getIcon(),
                                        0,
                                        0,
                                        imageList.get(currentScreenIndex)
                                                .getIcon().getWidth(),
                                        imageList.get(currentScreenIndex)
                                                .getIcon().getHeight(), matrix,
                                        false));
                    }

                    setImageBackground(layouts[currentScreenIndex],
                            imageList.get(currentScreenIndex));
                } else {
                    // Third source: show the loading view and fetch in the background; the thread
                    // may post UPDATEIMAGE to run this method again.
                    layouts[currentScreenIndex].getChildAt(0).setVisibility(
                            View.VISIBLE);
                    new DownloadImageThread(currentScreenIndex).start();
                }
            }
        }
    }

    private void initView(Context context) {
        this.context = context;
        // 取出图片个数，分配空间
        layouts = new LinearLayout[imgs.length];
        for (int i = 0; i < imgs.length; i++) {
            ImageInfo img = new ImageInfo();
            img.setImgPath(imgs[i]);
            imageList.add(img);
            layouts[i] = new LinearLayout(context);
            addLoading(layouts[i]);
            this.addView(layouts[i]);
        }

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(
                new GestureDetector.OnGestureListener() {
                    public boolean onDown(MotionEvent e) {
                        return false;
                    }

                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        // A fast enough horizontal fling moves one screen: rightward velocity goes
                        // back, leftward goes forward, and the first and last screens stop it.
                        if (Math.abs(velocityX) > ViewConfiguration.get(
                                context).getScaledMinimumFlingVelocity()) {
                            if (velocityX > 0
                                    && currentScreenIndex > 0) {
                                fling = true;
                                scrollToScreen(currentScreenIndex - 1);
                            } else if (velocityX < 0
                                    && currentScreenIndex < getChildCount() - 1) {
                                fling = true;
                                scrollToScreen(currentScreenIndex + 1);
                            }
                        }
                        return true;
                    }

                    public void onLongPress(MotionEvent e) {
                    }

                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                            float distanceX, float distanceY) {
                        // Drags follow the finger but do not start past the last screen or left of
                        // screen 0.
                        if ((distanceX > 0 && currentScreenIndex < getChildCount() - 1)
                                || (distanceX < 0 && getScrollX() > 0)) {
                            scrollBy((int) distanceX, 0);
                        }
                        return true;
                    }

                    public void onShowPress(MotionEvent e) {
                    }

                    public boolean onSingleTapUp(MotionEvent e) {
                        return false;
                    }
                });

        // Only the starting screen is loaded now; the others load when scrolled to.
        getImage();
    }

    private void setImageBackground(final LinearLayout layout,
                                    final ImageInfo info) {
        // Posted to the layout's queue, so the work runs on the UI thread and reads the sizes the
        // layout has when the runnable runs.
        layout.post(new Runnable() {
            @Override
            public void run() {
                if (info != null && info.getIcon() != null
                        && !info.getIcon().isRecycled()) {
                    // Fits the bitmap inside the layout keeping its aspect ratio: scale to full
                    // height, and if that is too wide, scale to full width instead. For a 720x1280
                    // layout, a 500x1000 bitmap gets 1.28 and 640x1280; a 1000x1000 bitmap would
                    // be 1280 wide, so it gets 0.72 and 720x720.
                    imgScaleY = (float) layout.getHeight()
                            / info.getIcon().getHeight();

                    if (info.getIcon().getWidth() * imgScaleY < layout
                            .getWidth()) {
                        imgParams.width = (int) (info.getIcon().getWidth() * imgScaleY);
                        imgParams.height = layout.getHeight();
                    } else {
                        imgScaleX = (float) layout.getWidth()
                                / info.getIcon().getWidth();

                        imgParams.width = layout.getWidth();
                        imgParams.height = (int) (info.getIcon().getHeight() * imgScaleX);
                    }
                }

                ImageView image = new ImageView(context);
                image.setClickable(false);
                image.setFocusable(false);
                image.setLayoutParams(new LinearLayout.LayoutParams(
                        imgParams.width, imgParams.height));
                image.setBackgroundDrawable(new BitmapDrawable(info.getIcon()));
                // Removes the loading view, leaving the image as the layout's only child.
                layout.removeAllViews();
                layout.addView(image);

                layout.setClickable(false);
                layout.setFocusable(false);
            }
        });
    }

    private void snapToDestination() {
        int scrollX = getScrollX();
        // Rounds to the nearest screen: with width 720, scrollX 1000 gives 1360/720 = 1 and
        // scrollX 1100 gives 1460/720 = 2.
        int destScreen = (scrollX + getWidth() / 2) / getWidth();
        scrollToScreen(destScreen);
    }

    @Override
    public void computeScroll() {
        // Called during drawing; advances the Scroller and keeps invalidating until the animation
        // ends.
        if (scroller != null && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            final int childWidth = r - l;
            final int childHeight = b - t;
            child.measure(childWidth, childHeight);
            // Children are placed side by side, child i starting at i times this view's width, so
            // scrolling shows one at a time.
            child.layout(0 + getWidth() * i, 0, getWidth() + getWidth() * i,
                    getHeight());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        // On the first measure, a starting screen other than 0 is reached with a zero-length
        // scroll, so the pager opens on it without animating.
        if (mFirstLayout && currentScreenIndex != 0) {
            scroller.startScroll(0, 0, currentScreenIndex * width, 0, 0);
        }
        mFirstLayout = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:
                // A fling has already chosen a screen, so the snap runs only after plain drags or
                // taps; fling is then cleared for the next gesture.
                if (!fling) {
                    snapToDestination();
                }
                fling = false;
                break;
        }
        // Consumes every event so the whole gesture reaches this view.
        return true;
    }

    /**
     * Bound to the looper of the thread that constructs this view, so messages from the download
     * thread run getImage on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 更新ui
            if (msg.what == UPDATEIMAGE) {
                getImage();
            } else if (msg.what == SCREENCHANG) {
                scrollToScreen(previousScreenIndex);
                imgScaleY = 0;
                getImage();
            }
        }
    };

    /**
     * Moves to a neighbouring screen, then 800 ms later the SCREENCHANG message scrolls back to
     * previousScreenIndex and reloads its image; with a single screen at index 0 it does not move
     * but still reloads after the delay.
     */
    public void refersh() {
        if (currentScreenIndex == 0) {
            previousScreenIndex = currentScreenIndex;
            if (getChildCount() > 1)
                scrollToScreen(currentScreenIndex + 1);
        } else {
            previousScreenIndex = currentScreenIndex;
            scrollToScreen(currentScreenIndex - 1);
        }
        handler.sendEmptyMessageDelayed(SCREENCHANG, 800);
    }

    public void scrollToScreen(int whichScreen) {
        if (getFocusedChild() != null && whichScreen != currentScreenIndex
                && getFocusedChild() == getChildAt(currentScreenIndex)) {
            getFocusedChild().clearFocus();
        }

        // Animation time is twice the distance in milliseconds, e.g. 720 px takes 1440 ms.
        final int newX = whichScreen * getWidth();
        final int delta = newX - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
        // The index changes at once, before the animation ends, so the callback and the image load
        // see the target screen.
        currentScreenIndex = whichScreen;
        if (scrollToScreenCallback != null) {
            scrollToScreenCallback.callback(currentScreenIndex);
        }

        handler.sendEmptyMessage(UPDATEIMAGE);
    }

    public void setScrollToScreenCallback(
            ScrollToScreenCallback scrollToScreenCallback) {
        this.scrollToScreenCallback = scrollToScreenCallback;
    }

    /**
     * currentScreenIndex must be set before initView, which loads that screen's image and lets
     * onMeasure jump to it.
     */
    public void start(String path, int imgIndex, Context context) {
        this.currentScreenIndex = imgIndex;
        matrix.setRotate(90);
        // A null or empty path gives no screens.
        if (path != null && !"".equals(path)) {
            imgs = path.split(",");
        } else {
            imgs = new String[0];
        }
        initView(context);
    }

    /**
     * Same as the other start but keeps currentScreenIndex as it is, 0 unless set earlier.
     */
    public void start(String path, Context context) {
        matrix.setRotate(90);
        if (path != null && !"".equals(path)) {
            imgs = path.split(",");
        } else {
            imgs = new String[0];
        }
        initView(context);
    }

    /**
     * Fetches off the UI thread and stores the result in the entry. It notifies only if a bitmap
     * arrived and that screen is still current when it finishes.
     */
    class DownloadImageThread extends Thread {

        private int index;

        public DownloadImageThread(int index) {
            super();
            this.index = index;
        }

        @Override
        public void run() {
            // A null result is stored too, so getIcon returns null and the next getImage tries the
            // cached file and a download again.
            BitmapCache bitmapCache = new BitmapCache(context);
            Bitmap bitmap = bitmapCache.fetchBitmap(imageList.get(
                    index).getImgPath());
            imageList.get(index).setIcon(bitmap);

            if (bitmap != null && index == currentScreenIndex) {
                handler.sendEmptyMessage(UPDATEIMAGE);
            }
        }
    }

    /**
     * Bitmaps are held softly so memory pressure can free them; getIcon then returns null and
     * getImage reloads the image.
     */
    class ImageInfo {

        private SoftReference<Bitmap> icon;
        private String imgPath;

        public Bitmap getIcon() {
            return icon == null ? null : icon.get();
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setIcon(Bitmap icon) {
            this.icon = new SoftReference<Bitmap>(icon);
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }

    public interface ScrollToScreenCallback {
        void callback(int whichScreen);
    }
}
