/*
 * Feeds the account screen's list of app updates, grouped by category. Each category row takes its
 * name from the activity's updateCategories, looks up that category's apps in updatesByCategory
 * and lays their icons out in rows of fixed width, each icon with its own click listener. When
 * downloadIndex is 1, one extra trailing row shows either a loading item, whose binding starts an
 * AccountLoadThread, or a no-updates message. The list state is read from AccountActivity; the
 * adapter itself keeps only the last load thread it started.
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

public final class AccountAppsAdapter2 extends BaseAdapter {
    final AccountActivity activity;

    /**
     * Kept across binds so that rebinding the loading row while a load is still alive does not
     * start a second thread; a finished thread is replaced by a new one.
     */
    private AccountLoadThread loadThread;

    public AccountAppsAdapter2(AccountActivity act) {
        this.activity = act;
    }

    @Override
    public final int getCount() {
        // One row per category plus downloadIndex trailing rows; with 5 categories and
        // downloadIndex 1 the count is 6, and position 5 is the loading or empty row.
        return this.activity.updatesByCategory.size() + this.activity.downloadIndex;
    }

    @Override
    public final Object getItem(int position) {
        // No item object is exposed; every row is built straight from the activity's maps.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every bind inflates a fresh layout.
        View view;
        // With downloadIndex 1, the row is a loading item while updatesPending is set, or
        // otherwise the fixed no-updates message. A bind of the loading row starts a new
        // AccountLoadThread unless one is still running.
        if (this.activity.downloadIndex == 1 && position == this.activity.updatesByCategory.size() && this.activity.updatesPending) {
            view = this.activity.inflater.inflate(R.layout.process_item, null);
            if ((loadThread == null) || (!loadThread.isAlive())) {
                loadThread = new AccountLoadThread(this.activity);
                loadThread.start();
            }
        } else if (this.activity.downloadIndex == 1 && position == this.activity.updatesByCategory.size() && !this.activity.updatesPending) {
            view = this.activity.inflater.inflate(R.layout.empty_item, null);
            ((TextView) view.findViewById(R.id.width)).setText("无应用更新");
        } else {
            view = this.activity.inflater.inflate(R.layout.setup_type, null);
            LinearLayout typeLayout = (LinearLayout) view.findViewById(R.id.type);
            view.findViewById(R.id.view);
            // position indexes updateCategories, so that list must hold at least as many names as
            // updatesByCategory has keys.
            String categoryName = this.activity.updateCategories.get(position);
            List<AppsInfo> appsList = (List) this.activity.updatesByCategory.get(categoryName);
            this.activity.showStats(view, categoryName);
            // A category with a null or empty list keeps only the header filled by showStats and
            // gets no icon rows.
            if (appsList != null && appsList.size() > 0) {
                // the row template's child count gives the number of icons per row
                LinearLayout contentTemplate = (LinearLayout) this.activity.inflater.inflate(R.layout.setup, null);
                int appCount = appsList.size();
                int itemsPerRow = contentTemplate.getChildCount();
                // Ceiling division: with 7 apps and 4 icons per row, 7 % 4 is 3, so the count is 7
                // / 4 + 1 = 2 rows.
                int rowCount = appCount % itemsPerRow == 0 ? appCount / itemsPerRow : (appCount / itemsPerRow) + 1;
                for (int i = 0; i < rowCount; i++) {
                    LinearLayout rowContent = (LinearLayout) this.activity.inflater.inflate(R.layout.setup, null);
                    // rowMax is one past the last app index for row i, clamped to the app count;
                    // for i = 1 it is 8, cut to 7, so j runs from 4 to 6.
                    int rowMax = itemsPerRow * (i + 1);
                    if (appCount < rowMax) {
                        rowMax = appCount;
                    }
                    int j = i * itemsPerRow;
                    int localIndex = 0;
                    while (j < rowMax) {
                        AppsInfo appsInfo = appsList.get(j);
                        // localIndex picks the slot inside this row and restarts at 0 for each
                        // row; slots past the last app stay as inflated.
                        ImageView appsItemView = (ImageView) rowContent.getChildAt(localIndex);
                        appsItemView.setTag(appsInfo.getId());
                        appsItemView.setBackgroundResource(R.drawable.app_btn);
                        appsItemView.setOnClickListener(new AppIconClickListener2(this, appsInfo, appsItemView));
                        // A null or recycled bitmap shows the placeholder image, since a recycled
                        // bitmap can't be drawn.
                        if (appsInfo.getIcon() == null || appsInfo.getIcon().isRecycled()) {
                            appsItemView.setImageResource(R.drawable.image);
                        } else {
                            appsItemView.setImageBitmap(appsInfo.getIcon());
                        }
                        localIndex++;
                        j++;
                    }
                    typeLayout.addView(rowContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        return view;
    }
}
