/*
 * Feeds the related-apps list on MoreActivity, two apps per row. With relatedFlag set, every row
 * shows a no-content message. While relatedPage is 1, or for the last row once relatedStartIndex
 * passes the loaded count, a loading row is shown, and binding it starts one MoreAppsLoadThread
 * gated by relatedListLoaded. Other rows fill two cells from relatedApps, starting at pageSize
 * times the position, with a divider after the first cell and an empty placeholder when the second
 * app is missing.
 */
package com.mobile.neng.apps.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.AppsInfo;

final class MoreAppsAdapter extends BaseAdapter {
    final MoreActivity activity;

    public MoreAppsAdapter(MoreActivity a) {
        this.activity = a;
    }

    @Override
    public final int getCount() {
        // Row count from the activity's getPageCount for the loaded apps, plus relatedStep extra
        // rows such as the trailing loading row.
        return (this.activity.getPageCount(this.activity.relatedApps.size()) + this.activity.relatedStep);
    }

    @Override
    public final Object getItem(int position) {
        // No item object is exposed; rows are built straight from relatedApps.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every bind inflates new layouts.
        View view;
        // While relatedFlag is set (no app name), every row shows the fixed no-content message and no apps.
        if (this.activity.relatedFlag) {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.browser_apps_no_item, null);
            ((TextView) view.findViewById(R.id.width)).setText("无相关内容");
        } else if (this.activity.relatedPage == 1 || (position == getCount() - 1 && this.activity.relatedStartIndex > this.activity.relatedApps.size())) {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.app_loading_item, null);
            // A bind of this row while relatedListLoaded is true starts a MoreAppsLoadThread; the
            // flag is cleared at once, as the list may bind the same row more than once.
            if (this.activity.relatedListLoaded) {
                this.activity.relatedListLoaded = false;
                new MoreAppsLoadThread(this.activity).start();
            }
        } else {
            int i;
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.app_list_detail, null);
            // each row shows two apps side by side
            for (i = 0; i < 2; i++) {
                View linearLayout = LayoutInflater.from(this.activity.context).inflate(R.layout.browser_apps_item_detail, null);
                // The first cell is always bound, so index pageSize * position must exist. With 7
                // apps and pageSize 2, position 3 binds index 6, then 7 > 7 fails for index 7 and
                // the placeholder fills the second cell.
                if (i != 1 || this.activity.relatedApps.size() > this.activity.pageSize * position + i) {
                    AppsInfo ai = this.activity.relatedApps.get(this.activity.pageSize * position + i);
                    ImageView appsIconView = (ImageView) linearLayout.findViewById(R.id.image);
                    TextView appsNameView = (TextView) linearLayout.findViewById(R.id.name);
                    TextView appsDeveloperView = (TextView) linearLayout.findViewById(R.id.to);
                    RatingBar appsRatingBar = (RatingBar) linearLayout.findViewById(R.id.nick);
                    TextView appsPriceView = (TextView) linearLayout.findViewById(R.id.open);
                    appsIconView.setTag(ai.getId());
                    if (ai.getIcon() == null || ai.getIcon().isRecycled()) {
                        appsIconView.setImageResource(R.drawable.image);
                    } else {
                        // The flag is cleared before animating, so later binds of the same row
                        // show the icon without animating.
                        if (ai.isIconAnimo()) {
                            ai.setIconAnimo(false);
                            appsIconView.startAnimation(this.activity.outAnimation);
                            appsIconView.setImageBitmap(ai.getIcon());
                            appsIconView.startAnimation(this.activity.inAnimation);
                        } else {
                            appsIconView.setImageBitmap(ai.getIcon());
                        }
                    }
                    appsNameView.setText(ai.getAppsName());
                    appsDeveloperView.setText(ai.getDeveloperName());
                    appsRatingBar.setRating(ai.getUserScore());
                    appsPriceView.setText(ai.getAppsPrice());
                    // Every cell shares the activity's itemLayoutParams, so both cells get the
                    // same sizing.
                    linearLayout.setLayoutParams(this.activity.itemLayoutParams);
                    ((LinearLayout) view).addView(linearLayout);
                    // The divider goes only after the first cell, between the two apps.
                    if (i == 0) {
                        ImageView line = new ImageView(this.activity.context);
                        line.setBackgroundResource(R.drawable.lineview);
                        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        ((LinearLayout) view).addView(line);
                    }
                    // Each bound cell gets its own listener carrying its app.
                    linearLayout.setOnClickListener(new AppsInfoClickListener(this, ai));
                } else {
                    // no second app for this row: fill the cell with an empty placeholder
                    ImageView appsIconView = (ImageView) linearLayout.findViewById(R.id.image);
                    TextView appsNameView = (TextView) linearLayout.findViewById(R.id.name);
                    TextView appsDeveloperView = (TextView) linearLayout.findViewById(R.id.to);
                    RatingBar appsRatingBar = (RatingBar) linearLayout.findViewById(R.id.nick);
                    TextView appsPriceView = (TextView) linearLayout.findViewById(R.id.open);
                    appsIconView.setImageResource(R.drawable.hot_down_item_bg_press);
                    appsNameView.setText("");
                    appsDeveloperView.setText("");
                    // INVISIBLE rather than GONE keeps the rating bar's space, so the empty cell
                    // keeps the same height.
                    appsRatingBar.setVisibility(View.INVISIBLE);
                    appsPriceView.setText("");
                    linearLayout.setLayoutParams(this.activity.itemLayoutParams);
                    ((LinearLayout) view).addView(linearLayout);
                    // Ends the loop after the placeholder, as it only ever fills the second cell.
                    break;
                }
            }
        }
        return view;
    }
}
