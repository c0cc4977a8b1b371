/*
 * Feeds a horizontal list of app cards for one category. The constructor starts a PageLoadThread2
 * at once, and getView starts another when the second-to-last row is bound while canLoadMore
 * holds. The package-visible fields and the two static setters are open to code that holds this
 * adapter, such as the threads and the AppsAdapterHandler it creates with itself as argument.
 * getView throttles icon loading through a delayed handler message, and loadIcon fetches one
 * bitmap and posts an AppIconLoadTask to apply it.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.HorizontialListView;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

import java.util.ArrayList;

public final class AppsListAdapter2 extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    String category;
    HorizontialListView listView;
    ArrayList<AppsInfo> apps = new ArrayList<AppsInfo>();
    /**
     * Position for which getView last scheduled an icon load; -1 means none yet, so the first card
     * bound always schedules one.
     */
    private int selectedPosition = -1;
    boolean scrollIdle = true;
    /**
     * Message code for the delayed icon load; getView removes pending messages with this code
     * before sending a new one.
     */
    private final int iconMessageWhat = 101;
    private final int refreshMessageWhat = 102;
    private boolean canLoadMore = true;
    boolean loadEnabled = true;
    String pageSize = "20";
    Handler handler = new AppsAdapterHandler(this);
    int pageIndex = 1;
    boolean noMoreContent = false;
    int loadState = 0;
    int pageStep = 1;

    boolean autoRefresh = true;

    public AppsListAdapter2(Context context, LayoutInflater inflater, HorizontialListView listView,
            String category) {
        this.context = context;
        this.inflater = inflater;
        this.listView = listView;

        this.category = category;
        new PageLoadThread2(this).start();
    }

    /**
     * Sets loadEnabled back to true; getView clears it each time it schedules an icon load.
     */
    static void enableLoading(AppsListAdapter2 adapter) {
        adapter.loadEnabled = true;
    }

    /**
     * Makes every later getView call return the no-more-content row instead of a card.
     */
    static void markNoMoreContent(AppsListAdapter2 adapter) {
        adapter.noMoreContent = true;
    }

    /**
     * Blocks the calling thread and pads short fetches with a sleep, so each call takes roughly
     * 100 ms or more: a 30 ms fetch sleeps 100 ms (about 130 ms), a 70 ms fetch sleeps 50 ms
     * (about 120 ms), a 150 ms fetch adds nothing. On the UI thread this would stall the UI.
     */
    public final void loadIcon(AppsInfo info, BitmapCache imageLoader) {
        long start = System.currentTimeMillis();
        Bitmap icon = imageLoader.fetchBitmap(info.getAppsIcon());
        long end = System.currentTimeMillis();
        try {
            if (end - start < 50) {
                Thread.sleep(100);
            } else if (end - start < 100) {
                Thread.sleep(50);
            }
        } catch (Exception e) {
            // An interrupted sleep is only printed, and the fetched icon is still stored and
            // applied below.
            e.printStackTrace();
        }

        // A null bitmap leaves the app without an icon and posts nothing, so the card keeps the
        // default icon getView gave it.
        if (icon != null) {
            info.setIcon(icon);
            // Posting through the handler runs the task on the handler's thread rather than on the
            // fetching thread.
            handler.post(new AppIconLoadTask(this, info, imageLoader));
        }
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, so getView can show the empty view in it.
        if (apps.size() == 0) {
            return 1;
        }
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the AppsInfo at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Checked first: once set, every row, even one with an app behind it, becomes the empty
        // view with its progress bar hidden and the text 'no more content'.
        if (noMoreContent) {
            view = inflater.inflate(R.layout.empty_view, null);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.empty_progerss);
            TextView tipTextView = (TextView) view.findViewById(R.id.empty_tip);
            progressBar.setVisibility(View.INVISIBLE);
            tipTextView.setText("没有更多内容");
        } else if (apps.size() == 0) {
            view = inflater.inflate(R.layout.empty_view, null);
            // A view inflated with a null parent has no layout params, so they are created before
            // the width is forced to the screen width.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
            }
            view.getLayoutParams().width = AppUrls.screenWidth;
        } else {
            // Only a view tagged "body" is a card; the empty views carry no such tag, so they are
            // never reused as cards.
            if (convertView == null || !"body".equals(convertView.getTag())) {
                view = inflater.inflate(R.layout.appcard, null);
            } else {
                view = convertView;
            }
            view.setTag("body");
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            TextView textView = (TextView) view.findViewById(R.id.apptitle);
            textView.setText(apps.get(position).getAppsName());
            // The app id tag lets icon code find this image view later with findViewWithTag.
            imageView.setTag(apps.get(position).getId());
            if (apps.get(position).getIcon() != null && !apps.get(position).getIcon().isRecycled()) {
                imageView.setBackgroundDrawable(new BitmapDrawable(apps.get(position).getIcon()));
            } else {
                imageView.setBackgroundResource(R.drawable.new_default_app_icon);
            }

            // Schedules an icon load when the bound position differs from the last scheduled one,
            // or on every bind while that last one is 0; pending messages are removed first and
            // the new one fires 200 ms later, so while rows keep binding quickly only the last
            // request fires.
            if (selectedPosition != position || selectedPosition == 0) {
                selectedPosition = position;
                loadEnabled = false;

                handler.removeMessages(iconMessageWhat);
                Message msg = handler.obtainMessage();
                msg.what = iconMessageWhat;
                handler.sendMessageDelayed(msg, 200);
            }

            // Binding the second-to-last row starts the next page load, e.g. with 20 apps, binding
            // position 18; a rebind of that row while canLoadMore is true starts another thread.
            if (position == getCount() - 2 && canLoadMore) {
                new PageLoadThread2(this).start();
            }

            AppsInfo videoInfo = apps.get(position);
            // A new listener on each bind ties the click to the app now at this position, since
            // the view may be reused.
            AppDetailClickListener listener = new AppDetailClickListener(this, videoInfo);
            view.setOnClickListener(listener);
        }
        return view;
    }
}
