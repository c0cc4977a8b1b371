/*
 * Lays out one list row per download category, each holding a grid of app icons in fixed-width
 * rows, followed by downloadPage footer rows. All data lives in the owning AccountActivity:
 * downloadCategories gives the category id for a position, downloadsByCategory maps that id to its
 * apps, and downloadPage with downloadsPending decides the footer. Binding the footer while
 * downloads are pending starts a MyNengLoadThread, and the adapter keeps that thread in loadThread
 * so that only one runs at a time.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.AppsInfo;

import java.util.List;

public final class AccountAppsAdapter extends BaseAdapter {

    public AccountAppsAdapter(AccountActivity accountactivity)       
    {
        accountActivity = accountactivity;
    }

    public final int getCount() {
        // One row per category plus downloadPage footer rows; 3 categories with downloadPage 1
        // give 4 rows, and position 3 is the footer.
        return accountActivity.downloadsByCategory.size() + accountActivity.downloadPage;
    }

    public final Object getItem(int arg0) {
        return null;
    }

    public final long getItemId(int arg0) {
        return (long)arg0;
    }

    public final View getView(int pos, View arg1, ViewGroup arg2) {
        if (accountActivity.downloadPage != 0 && pos >= getCount() - accountActivity.downloadPage) {
            // With downloadsPending, the footer shows a loading row and starts a MyNengLoadThread
            // when it is bound, unless one is still running. Otherwise it shows a fixed message.
            // Other downloadPage values return the passed view unchanged.
            if (accountActivity.downloadPage == 1 && accountActivity.downloadsPending) {
                arg1 = accountActivity.inflater.inflate(R.layout.loading_page, null);
                // A thread is replaced only once it has finished, so rebinding the footer during a
                // load does not start a second one.
                if ((loadThread == null) || (!loadThread.isAlive())) {
                    loadThread = new MyNengLoadThread(accountActivity);
                    loadThread.start();
                }
            } else if (accountActivity.downloadPage == 1 && !accountActivity.downloadsPending) {
                arg1 = accountActivity.inflater.inflate(R.layout.single_message_page, null);
                TextView textView = (TextView) arg1.findViewById(R.id.single_message_view);
                textView.setText("无历史记录");
            }
            
            return arg1;
        } else {
            // An item view is inflated fresh on every call instead of reusing arg1, because icon
            // rows are appended to its grid and a reused view would keep the rows from an earlier
            // binding.
            arg1 = accountActivity.inflater.inflate(R.layout.account_apps_item, null);
            LinearLayout grid = (LinearLayout) arg1.findViewById(R.id.download_item_grid);
            arg1.findViewById(R.id.download_item_name);
            String catId = accountActivity.downloadCategories.get(pos);
            List downloads = (List) accountActivity.downloadsByCategory.get(catId);
            accountActivity.showStats(arg1, catId);
            // rowMaster is inflated only to read how many icon slots one row layout holds.
            LinearLayout rowMaster = (LinearLayout) accountActivity.inflater
                    .inflate(R.layout.account_apps_item_row, null);
            if (downloads != null && downloads.size() > 0) {
                int sz = downloads.size();
                int inrow = rowMaster.getChildCount();
                // Rows needed, rounded up: 7 apps with 4 slots per row give 7 / 4 + 1 = 2 rows.
                int nrow = sz % inrow != 0 ? sz / inrow + 1 : sz / inrow;
                for (int i = 0; i < nrow; i++) {
                    LinearLayout row = (LinearLayout) accountActivity.inflater
                            .inflate(R.layout.account_apps_item_row, null);
                    // The last row stops at the end of the list: for row 1 with 7 apps and 4
                    // slots, chunkMax drops from 8 to 7, so slots 0 to 2 are filled and slot 3 is
                    // left as inflated.
                    int chunkMax = (i + 1) * inrow;
                    if (sz < chunkMax) {
                        chunkMax = sz;
                    }
                    int j = 0;
                    for (int counter = i * inrow; counter < chunkMax; counter++) {
                        AppsInfo app = (AppsInfo) downloads.get(counter);
                        ImageView dI = (ImageView) row.getChildAt(j);
                        dI.setBackgroundResource(R.drawable.hover_rect);
                        dI.setTag(app.getAppIconPath());
                        Integer index = new Integer(counter);
                        dI.setOnClickListener(new AppIconClickListener(this, app, dI, catId, index));
                        // A missing or recycled bitmap falls back to the default icon, since
                        // drawing a recycled bitmap throws.
                        if (app.getIcon() != null && !app.getIcon().isRecycled()) {
                            dI.setImageBitmap(app.getIcon());
                        } else {
                            dI.setImageResource(R.drawable.account_defaulticon);
                        }
                        j++;
                    }
                    
                    grid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                
                ImageView deleteAll = (ImageView) arg1.findViewById(R.id.download_item_delete_all);
                deleteAll.setOnClickListener(new DeleteDownloadedClickListener(this, catId));
                return arg1;
            } else {
                // With no apps for the category, the view has no icon rows and no delete-all
                // listener.
                return arg1;
            }

        }
    }

    final AccountActivity accountActivity;

    private MyNengLoadThread loadThread;
	
}
