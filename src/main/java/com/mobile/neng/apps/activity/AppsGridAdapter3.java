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

public final class AppsGridAdapter3 extends BaseAdapter {
    Context context;
    AppsPageVO pageData = null;
    AppsPageVO lastPage = null;
    public int columnCount = 4;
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
    Queue<Bitmap> bitmapQueue;
    private final int shortDelayMs = 2000;
    private final int longDelayMs = 6000;
    /** One-time extra wait of the banner loader before its next cycle, in ms. */
    int pendingDelay = 5000;
    boolean firstLoad = true;
    private Animation outAnimation;
    private Animation inAnimation;
    Handler uiHandler = new AppsListHandler2(this);
    private AbsListView.OnScrollListener scrollListener;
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

    public AppsGridAdapter3(AppsPageVO page, Context paramContext, GridView paramGridView, String paramString, TextView title) {
        this.scrollListener = new AppsScrollListener2(this);
        if (AppUrls.pageIndex == 0) {
            ((Activity) paramContext).getApplication();
            NengApplication.recordScreenSize((Activity) paramContext);
        }
        switch (AppUrls.pageIndex) {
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
        this.pageData.setPageNO(1);
        this.context = paramContext;
        this.titleView = title;
        bindGridView(paramGridView);
        this.tag = paramString;
        this.inAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.alpha_in);
        this.outAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.alpha_out);
        if ((paramContext instanceof Activity)) {
            Display localDisplay = ((Activity) paramContext).getWindowManager().getDefaultDisplay();
            AppUrls.pageCount = localDisplay.getHeight();
            AppUrls.pageIndex = localDisplay.getWidth();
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

    public final synchronized void startLoading() {
        if (this.loadMode == 1) {
            new AppsPageLoadThread2(this).start();
        }
    }

    public final void bindGridView(GridView paramGridView) {
        this.gridView = paramGridView;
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
            if ((this.pageData.getResults() == null) || ((this.pageData.getResults() != null) && (this.pageData.getResults().size() == 0))) {
                if ((this.context instanceof MainActivity)) {
                    ((MainActivity) this.context).setBottomVisibility(0);
                }
            }
        }
        new BannerIconLoaderThread(this, 500L).start();
    }

    public final void refresh() {
        this.paused = false;
        this.uiHandler.sendEmptyMessage(2);
        startRefresh();
    }

    public final void pauseRefresh() {
        this.paused = true;
        stopRefresh();
    }

    public final void startRefresh() {
        if (this.refreshThread != null) {
            this.refreshThread.stopLoading();
        }
        this.refreshThread = new BannerLoader(this);
        this.refreshThread.start();
    }

    public final void stopRefresh() {
        if (this.refreshThread != null) {
            this.refreshThread.stopLoading();
        }
    }

    @Override
    public final int getCount() {
        if (pageData.getResults() == null) {
            return 0;
        }
        return pageData.getResults().size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return null;
    }

    @Override
    public final long getItemId(int paramInt) {
        return 0L;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        try {
            RatingBar localRatingBar;
            Button localButton;
            if ((this.loadMode != 0) && (paramInt >= getCount())) {
                if (this.loadMode > 0) {
                    paramView = LayoutInflater.from(this.context).inflate(R.layout.apps_tail_footer, null);
                    paramView.setVisibility(8);
                    paramView.setTag("loading");
                }
            } else {
                if ((paramView == null) || (!"body".equals(paramView.getTag()))) {
                    paramView = LayoutInflater.from(this.context).inflate(R.layout.apps_grid_item, null);
                    paramView.setTag("body");
                }
                AppsInfo localAppInfo = (AppsInfo) this.pageData.getResults().get(paramInt);
                ImageView localImageView = (ImageView) paramView.findViewById(R.id.appsIcon);
                TextView localTextView2 = (TextView) paramView.findViewById(R.id.appsName);
                TextView localTextView3 = (TextView) paramView.findViewById(R.id.appsDeveloper);
                localRatingBar = (RatingBar) paramView.findViewById(R.id.appsRatingBar);
                localButton = (Button) paramView.findViewById(R.id.appsDownload);
                if (this.itemWidth == 0) {
                    this.itemWidth = ((AppUrls.pageIndex - this.columnCount * 10) / this.columnCount);
                    this.itemHeight = ((int) (221.0F * (this.itemWidth / 154.0F)));
                }
                if (localImageView.getLayoutParams() == null) {
                    this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    localImageView.setLayoutParams(this.layoutParams);
                } else {
                    this.layoutParams = ((LinearLayout.LayoutParams) localImageView.getLayoutParams());
                }
                this.layoutParams.width = this.itemWidth;
                this.layoutParams.height = this.itemHeight;
                localImageView.setLayoutParams(this.layoutParams);
                localTextView2.getLayoutParams().width = this.itemWidth;
                localTextView3.getLayoutParams().width = this.itemWidth;
                localButton.getLayoutParams().width = (this.itemWidth - 10);
                localImageView.setTag(localAppInfo.getId());
                localTextView3.setText(localAppInfo.getDeveloperName());
                localRatingBar.setRating((float) Math.ceil(localAppInfo.getAvgScore()));
                if (this.showPlaceholder) {
                    localImageView.setImageResource(R.drawable.photo_placeholder);
                } else {
                    if ((localAppInfo.getIcon() == null) || (localAppInfo.getIcon().isRecycled())) {
                        localImageView.setImageResource(R.drawable.photo_placeholder);
                    } else if (localAppInfo.isIconAnimo()) {
                        localAppInfo.setIconAnimo(false);
                        localImageView.startAnimation(this.outAnimation);
                        localImageView.setImageBitmap(localAppInfo.getIcon());
                        localImageView.startAnimation(this.inAnimation);
                    } else {
                        localImageView.setImageBitmap(localAppInfo.getIcon());
                    }
                }
                localTextView2.setText(new StringBuilder(String.valueOf(paramInt + 1)).append(".").append(localAppInfo.getAppsName()).toString());
                localImageView.setOnClickListener(new DetailsClickListener(this, localAppInfo));
                boolean bool = false;
                Iterator localIterator = AppUrls.resumeTaskList.iterator();
                while (localIterator.hasNext()) {
                    if (localAppInfo.equals((ResumeDownloadTaskVO) localIterator.next())) {
                        bool = true;
                        break;
                    }
                }
                if (bool) {
                    localButton.setText("正在下载");
                    localButton.setEnabled(false);
                } else {
                    localButton.setText("免费下载");
                    localButton.setEnabled(true);
                    localButton.setOnClickListener(new DownloadClickListener2(this, localAppInfo));
                }
                if (this.convertViewHeight == 0) {
                    paramView.post(new ConvertHeightRunnable(this, paramView));
                }
            }
            if ((this.loadMode == 1) && (paramInt >= -1 + getCount()) && (getCount() != 0)) {
                this.uiHandler.sendEmptyMessage(1);
            }
            return paramView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramView;
    }
}
