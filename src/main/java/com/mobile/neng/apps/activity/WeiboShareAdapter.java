package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;

/**
 * 加好友-微博 (state 126): the weibo sources to find or invite friends from. A row opens the
 * friend list of that weibo, or its login when no account is bound.
 */
public final class WeiboShareAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    Context context;
    private GridView gridView;
    /** Runs the actions; types are FriendSourceAdapter positions + 1. */
    private FriendSourceAdapter actions;

    private int[] iconIds = new int[] { R.drawable.sina_weibo_icon,
            R.drawable.qq_weibo_icon, R.drawable.wangyi_weibo_icon,
            R.drawable.renren_icon };

    private String[] titles = new String[] { "新浪微博", "腾讯微博", "网易微博", "人人网" };

    private String[] hintTexts = new String[] { "从新浪微博中添加或邀请好友", "从腾讯微博中添加或邀请好友",
            "从网易微博中添加或邀请好友", "从人人网中添加或邀请好友" };

    /** The add-friend type of each row: 4 Sina, 5 Tencent, 6 NetEase, 7 Renren. */
    private int[] types = new int[] { 4, 5, 6, 7 };

    public WeiboShareAdapter(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
        this.actions = new FriendSourceAdapter(context);
    }

    public final void setupGridView(GridView gridView) {
        this.gridView = gridView;
        gridView.setAdapter(this);
        gridView.setNumColumns(1);
        gridView.setSelector(R.drawable.list_item_selector);
        gridView.setClickable(true);
        gridView.setFocusable(true);
        gridView.setDrawSelectorOnTop(true);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Opens an add-friend source by type (1 username, 2 contacts, 3 e-mail, 4 Sina, 5 Tencent,
     * 6 NetEase, 7 Renren, 9 Kaixin). Any other value is a MainActivity state to go back to.
     */
    public final void openAddFriendAction(int type) {
        if (type >= 1 && type <= 9) {
            actions.handleItemClick(type - 1);
        } else if (this.context instanceof MainActivity) {
            ((MainActivity) this.context).uiHandler.sendEmptyMessage(type);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openAddFriendAction(types[position]);
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.neng_friend_source_item,
                    null);
        }
        ImageView iconImageView = (ImageView) view
                .findViewById(R.id.neng_choice_icon_image_view);
        iconImageView.setBackgroundResource(iconIds[position]);
        TextView titleTextView = (TextView) view
                .findViewById(R.id.neng_choice_title_text_view);
        titleTextView.setText(this.titles[position]);
        TextView hintTextView = (TextView) view
                .findViewById(R.id.neng_choice_hit_describe);
        hintTextView.setText(this.hintTexts[position]);
        return view;
    }
}
