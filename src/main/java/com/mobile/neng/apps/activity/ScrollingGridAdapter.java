/*
 * Single-item adapter that binds itself to a GridView shown as one column and displays one view
 * inflated from query_friend_by_nfc. The constructor calls setupGrid, which sets the adapter, the
 * selector, focus and an item click listener. The animations, arrow views and the AnimationHandler
 * are protected so helper classes can reach them. startScroll sets running and starts a
 * PollingThread with this adapter.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.mobile.neng.apps.R;

public final class ScrollingGridAdapter extends BaseAdapter {
    private Context context;
    private GridView gridView;
    protected boolean running = true;
    protected TranslateAnimation leftAnim;
    protected TranslateAnimation rightAnim;
    protected ImageView leftArrow;
    protected ImageView rightArrow;
    private int delay = 50;
    protected Handler handler = new AnimationHandler(this);

    public ScrollingGridAdapter(Context context, GridView gridView) {
       this.context = context;
       this.gridView = gridView;
       // gridView must be assigned before this call, because setupGrid uses both its argument and
       // the field.
       this.setupGrid(gridView);
    }

    public final void startScroll() {
       // running is set back to true before each start, and every call starts a further
       // PollingThread.
       this.running = true;
       (new PollingThread(this)).start();
    }

    public final void setupGrid(GridView grid) {
       grid.setAdapter(this);
       grid.setNumColumns(1);
       this.gridView.setSelector(R.drawable.app_detail_backgroud);
       this.gridView.setClickable(true);
       this.gridView.setFocusable(true);
       this.gridView.setDrawSelectorOnTop(true);
       this.gridView.setOnItemClickListener(new NoOpItemClickListener5(this));
    }

    @Override
    public final int getCount() {
       // With a fixed count of 1, the grid asks getView only for position 0.
       return 1;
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
       // A recycled view is reused as is, but a new click listener is attached on every bind.
       if(convertView == null) {
          convertView = LayoutInflater.from(this.context).inflate(R.layout.query_friend_by_nfc, (ViewGroup)null);
       }

       convertView.setOnClickListener(new NoOpClickListener7(this));
       return convertView;
    }
}
