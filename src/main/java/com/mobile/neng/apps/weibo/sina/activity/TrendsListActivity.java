/*
 * Shows hot topics in a pull-to-refresh list. onCreate gets the shared Weibo client and binds a
 * TrendsAdapter to the list. It wires refresh, item clicks and the top button, then starts
 * TrendsLoadThread for the first load.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.mobile.neng.apps.weibo.common.widget.PullToRefreshListView;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.adapter.TrendsAdapter;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.TrendItem;

import java.util.List;

public class TrendsListActivity extends Activity {

    Weibo weibo;

    PullToRefreshListView trendsList;

    TrendsAdapter adapter;

    List<TrendItem> trends;

    private Button refreshButton;

    Handler handler = new TrendsListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotweibo);

        SinaHttpHelper.getInstance();
        weibo = SinaHttpHelper.getWeibo();
        trendsList = (PullToRefreshListView) findViewById(R.id.hotweibo_list);
        adapter = new TrendsAdapter(this);
        adapter.setListView(trendsList);

        refreshButton = (Button)findViewById(R.id.user_status_refresh_button);
        // A cache color hint of 0 is transparent, so the list background does not turn solid while
        // scrolling.
        trendsList.setCacheColorHint(0);
        trendsList.setOnRefreshListener(new TrendsRefreshListener(this));
        trendsList.setOnItemClickListener(new TrendsItemClickListener(this));
        new TrendsLoadThread(this).start();
        // The refresh button gets a TrendsCloseListener, so its action is whatever that listener
        // does.
        refreshButton.setOnClickListener(new TrendsCloseListener(this));
    }
}
