/*
 * Feeds a GridView with one cell per app in a page of AppsInfo, sizing each cell from the shared
 * screen width and marking apps already in the resume-download list. The constructor chooses the
 * column count, binds the grid and, in loadMode 1, starts a page-loading thread. When getView
 * draws the last item it sends message 1 to uiHandler, which is how paging continues. A separate
 * BannerLoader thread is started and stopped through startRefresh, stopRefresh, refresh and
 * pauseRefresh. Most fields are package-private, and the adapter is passed as `this` to the
 * handler, the listeners, the threads and the runnables it creates.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Item count comes from the results list of pageData. getItem and getItemId return null and 0, so
 * each cell is tied to its app by the listeners and the icon tag set in getView.
 */
public final class AppsGridAdapter3 extends BaseAdapter {
    Context context;
    AppsPageVO pageData = null;
    AppsPageVO lastPage = null;
    /**
     * Grid column count, and also the most bitmaps queueBitmap keeps. Every screen-width case in
     * the constructor leaves it at 4.
     */
    public int columnCount = 4;
    /**
     * 1 turns on startLoading and the last-item message in getView. 0 makes getView treat every
     * position as an app cell.
     */
    public int loadMode = 1;
    public int pendingState = 0;
    boolean hasMore = false;
    boolean canLoad = true;
    boolean paused = false;
    /** Set while the grid is being scrolled; the rows do not rotate meanwhile. */
    boolean scrolling = false;
    /** Item count after the last page arrived; an unchanged count ends paging. */
    int lastCount = 0;
    TextView titleView;
    String tag;
    private BannerLoader refreshThread;
    private boolean showPlaceholder = false;
    GridView gridView;
    /**
     * Created lazily by queueBitmap, so it stays null until the first bitmap is queued.
     */
    Queue<Bitmap> bitmapQueue;
    private final int shortDelayMs = 2000;
    private final int longDelayMs = 6000;
    /** One-time extra wait of the banner loader before its next cycle, in ms. */
    int pendingDelay = 5000;
    boolean firstLoad = true;
    private Animation outAnimation;
    private Animation inAnimation;
    /**
     * getView sends it 1 when the last item is drawn, and refresh sends it 2.
     */
    Handler uiHandler = new AppsListHandler2(this);
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Cell width and height, computed once in getView and reused for every later cell.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    /** Measured height of a row, the scroll distance of one rotation step; 0 until measured. */
    int convertViewHeight = 0;
    private LinearLayout.LayoutParams layoutParams;
    private final int idleState = 0;
    private final int loadingState = 1;
    private final int errorState = 2;
    private final int doneState = 3;
    private final int emptyState = 4;

    public AppsGridAdapter3(AppsPageVO page, Context context, GridView gridView, String tag, TextView title) {
        // Created first because bindGridView, called below, installs it on the grid.
        this.scrollListener = new AppsScrollListener2(this);
        // With no width recorded yet, NengApplication records the screen size. The context is cast
        // to Activity on this path, so a non-Activity context throws ClassCastException here.
        if (AppUrls.screenWidth == 0) {
            ((Activity) context).getApplication();
            NengApplication.recordScreenSize((Activity) context);
        }
        // Every listed width, and the default, leaves columnCount at 4.
        switch (AppUrls.screenWidth) {
            default:
                break;
            case 600:
                this.columnCount = 4;
                break;
            case 720:
                this.columnCount = 4;
                break;
            case 800:
                this.columnCount = 4;
                break;
        }
        this.pageData = page;
        // Paging restarts at page 1 on the page object that was passed in, which this adapter
        // changes directly.
        this.pageData.setPageNO(1);
        this.context = context;
        this.titleView = title;
        bindGridView(gridView);
        this.tag = tag;
        this.inAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        this.outAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
        // Overwrites the shared screen size with the default display's size, after the column
        // count has already been chosen.
        if ((context instanceof Activity)) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            AppUrls.screenHeight = display.getHeight();
            AppUrls.screenWidth = display.getWidth();
        }
        startLoading();
    }

    // Keeps at most columnCount bitmaps queued, dropping the oldest
    static void queueBitmap(AppsGridAdapter3 adapter, Bitmap bitmap) {
        if (adapter.bitmapQueue == null) {
            adapter.bitmapQueue = new LinkedList<>();
        }
        if (adapter.bitmapQueue.size() >= adapter.columnCount) {
            adapter.bitmapQueue.poll();
        }
        adapter.bitmapQueue.offer(bitmap);
    }

    static void endFirstLoad(AppsGridAdapter3 adapter) {
        adapter.firstLoad = false;
    }

    /**
     * Each call in loadMode 1 starts a new AppsPageLoadThread2. The lock only covers the start
     * itself.
     */
    public final synchronized void startLoading() {
        if (this.loadMode == 1) {
            new AppsPageLoadThread2(this).start();
        }
    }

    /**
     * Can be called again to move the adapter to another grid. Each call sets the columns, the
     * listeners, the padding and the title. It also starts a new BannerIconLoaderThread with 500L.
     */
    public final void bindGridView(GridView gridView) {
        this.gridView = gridView;
        this.gridView.setNumColumns(this.columnCount);
        this.gridView.setOnItemClickListener(new NoOpItemClickListener6(this));
        this.gridView.setAdapter(this);
        if (this.gridView != null) {
            this.gridView.setOnScrollListener(this.scrollListener);
            this.gridView.setPadding(0, 15, 0, 0);
        }
        if ((this.pageData != null) && (this.pageData.getMenuName() != null) && (!"".equals(this.pageData.getMenuName()))) {
            this.titleView.setText(this.pageData.getMenuName());
        }
        if ((this.loadMode == 1) && (this.pageData != null)) {
            // A null result list and an empty one are both treated as empty here.
            if ((this.pageData.getResults() == null) || ((this.pageData.getResults() != null) && (this.pageData.getResults().size() == 0))) {
                if ((this.context instanceof MainActivity)) {
                    ((MainActivity) this.context).setBottomVisibility(0);
                }
            }
        }
        new BannerIconLoaderThread(this, 500L).start();
    }

    /**
     * Clears paused and sends message 2 before restarting the banner loader.
     */
    public final void refresh() {
        this.paused = false;
        this.uiHandler.sendEmptyMessage(2);
        startRefresh();
    }

    /**
     * paused stays true until refresh clears it.
     */
    public final void pauseRefresh() {
        this.paused = true;
        stopRefresh();
    }

    /**
     * Asks any previous loader to stop before replacing it, so refreshThread holds only the newest
     * loader. The old thread is not waited for.
     */
    public final void startRefresh() {
        if (this.refreshThread != null) {
            this.refreshThread.stopLoading();
        }
        this.refreshThread = new BannerLoader(this);
        this.refreshThread.start();
    }

    /**
     * refreshThread stays set after this, so a later startRefresh calls stopLoading on it again.
     */
    public final void stopRefresh() {
        if (this.refreshThread != null) {
            this.refreshThread.stopLoading();
        }
    }

    @Override
    public final int getCount() {
        // A null result list counts as 0 items. pageData itself must not be null.
        if (pageData.getResults() == null) {
            return 0;
        }
        return pageData.getResults().size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        try {
            RatingBar ratingBar;
            Button downloadButton;
            // Positions at or past getCount get a hidden footer tagged "loading" when loadMode is
            // positive.
            if ((this.loadMode != 0) && (position >= getCount())) {
                if (this.loadMode > 0) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.apps_tail_footer, null);
                    convertView.setVisibility(View.GONE);
                    convertView.setTag("loading");
                }
            } else {
                // A recycled view is reused only if it is tagged "body", so a footer view is never
                // filled in as an app cell.
                if ((convertView == null) || (!"body".equals(convertView.getTag()))) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.apps_grid_item, null);
                    convertView.setTag("body");
                }
                AppsInfo appInfo = this.pageData.getResults().get(position);
                ImageView iconView = (ImageView) convertView.findViewById(R.id.appsIcon);
                TextView nameView = (TextView) convertView.findViewById(R.id.appsName);
                TextView developerView = (TextView) convertView.findViewById(R.id.appsDeveloper);
                ratingBar = (RatingBar) convertView.findViewById(R.id.appsRatingBar);
                downloadButton = (Button) convertView.findViewById(R.id.appsDownload);
                // Computed once. On a 720 px wide screen with 4 columns, width = (720 - 40) / 4 =
                // 170 and height = (int)(221 * 170 / 154) = 243, which keeps a 154:221 ratio.
                if (this.itemWidth == 0) {
                    this.itemWidth = ((AppUrls.screenWidth - this.columnCount * 10) / this.columnCount);
                    this.itemHeight = ((int) (221.0F * (this.itemWidth / 154.0F)));
                }
                // Existing params are resized in place. New WRAP_CONTENT params are made only when
                // the icon has none. The cast needs the icon to carry LinearLayout params.
                if (iconView.getLayoutParams() == null) {
                    this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    iconView.setLayoutParams(this.layoutParams);
                } else {
                    this.layoutParams = ((LinearLayout.LayoutParams) iconView.getLayoutParams());
                }
                this.layoutParams.width = this.itemWidth;
                this.layoutParams.height = this.itemHeight;
                iconView.setLayoutParams(this.layoutParams);
                nameView.getLayoutParams().width = this.itemWidth;
                developerView.getLayoutParams().width = this.itemWidth;
                downloadButton.getLayoutParams().width = (this.itemWidth - 10);
                iconView.setTag(appInfo.getId());
                developerView.setText(appInfo.getDeveloperName());
                // The score is rounded up, so an average of 3.2 shows 4 stars.
                ratingBar.setRating((float) Math.ceil(appInfo.getAvgScore()));
                if (this.showPlaceholder) {
                    iconView.setImageResource(R.drawable.photo_placeholder);
                } else {
                    // A missing or recycled bitmap falls back to the placeholder, because drawing
                    // a recycled bitmap throws.
                    if ((appInfo.getIcon() == null) || (appInfo.getIcon().isRecycled())) {
                        iconView.setImageResource(R.drawable.photo_placeholder);
                    } else if (appInfo.isIconAnimo()) {
                        appInfo.setIconAnimo(false);
                        iconView.startAnimation(this.outAnimation);
                        iconView.setImageBitmap(appInfo.getIcon());
                        iconView.startAnimation(this.inAnimation);
                    } else {
                        iconView.setImageBitmap(appInfo.getIcon());
                    }
                }
                // Names are numbered from 1, so position 0 shows "1.Name".
                nameView.setText(new StringBuilder(String.valueOf(position + 1)).append(".").append(appInfo.getAppsName()).toString());
                iconView.setOnClickListener(new DetailsClickListener(this, appInfo));
                boolean downloading = false;
                // An app counts as downloading when any task in the shared resume list equals it.
                // Such a button is disabled and gets no click listener.
                Iterator iterator = AppUrls.resumeTaskList.iterator();
                while (iterator.hasNext()) {
                    if (appInfo.equals((ResumeDownloadTaskVO) iterator.next())) {
                        downloading = true;
                        break;
                    }
                }
                if (downloading) {
                    downloadButton.setText("正在下载");
                    downloadButton.setEnabled(false);
                } else {
                    downloadButton.setText("免费下载");
                    downloadButton.setEnabled(true);
                    downloadButton.setOnClickListener(new DownloadClickListener2(this, appInfo));
                }
                // The row height is measured after layout through post, only while
                // convertViewHeight is still 0. Every cell drawn before the first measurement
                // posts its own runnable.
                if (this.convertViewHeight == 0) {
                    convertView.post(new ConvertHeightRunnable(this, convertView));
                }
            }
            // In loadMode 1, reaching the last item (position >= count - 1) sends message 1. With
            // 10 items this fires at position 9, and it never fires for an empty list.
            if ((this.loadMode == 1) && (position >= -1 + getCount()) && (getCount() != 0)) {
                this.uiHandler.sendEmptyMessage(1);
            }
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
