/*
 * Feeds a single-column GridView of menu entries, each showing an icon, name, star rating and
 * remark. The constructor binds the adapter to the grid, sets its selector, scroll and click
 * listeners, and then starts a MenuAppsLoadThread. The adapter reports a loading, empty or items
 * state from menuPages alone. The ListUpdateHandler in handler and the scroll listener are built
 * with this adapter and work on its fields.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.List;

public final class MenuAppsAdapter extends BaseAdapter {

	/**
	 * null means not yet loaded, and an empty list means loaded with no entries; contentType
	 * relies on that difference.
	 */
	List<MenuAppsPageVO> menuPages = null;
	boolean loadingFlag = false;
	boolean hasMore = true;
	Context context;
	private LayoutInflater inflater;
	GridView gridView;

	private final int typeDefault = 0;
	private final int typeLoading = 1;
	private final int typeEmpty = 2;
	private final int typeItem = 3;
	/**
	 * typeItem and typeItems are both 3, so the typeItem case in getView is the one reached when
	 * contentType returns typeItems.
	 */
	private final int typeItems = 3;
	public int headerCount = 1;
	
	public MenuAppsAdapter(Context context, LayoutInflater inflater, GridView gridView) {
		this.context = context;
		this.inflater = inflater;
		this.gridView = gridView;
		gridView.setAdapter(this);
		gridView.setNumColumns(1);
		gridView.setDrawSelectorOnTop(true);
		gridView.setSelector(R.drawable.hover_rect);
		gridView.setBackgroundColor(Color.WHITE);
		// scrollListener and handler are field initializers, which Java runs before the
		// constructor body, so both are already set here.
		gridView.setOnScrollListener(scrollListener);
		gridView.setOnItemClickListener(new NoopItemClickListener(this));
		
		if (menuPages != null && menuPages.size() > 0) {
			new AppIconLoaderThread3(this).start();
		}
		
		new MenuAppsLoadThread(this).start();
	}

    Handler handler = new ListUpdateHandler(this);
	private AbsListView.OnScrollListener scrollListener = new ScrollStateListener7(this);
	

	private int contentType() {
		int type = typeDefault;
		if (menuPages == null) {
			type = typeLoading;
		} else if (menuPages.size() == 0) {
			type = typeEmpty;
		} else {
			type = typeItems;
		}
		return type;
	}
	
	public final boolean isHasMore() {
		return hasMore;
	}

	public final int getCount() {
        // The loading and empty states report only headerCount rows; with items, the count is
        // headerCount plus the entries, so 5 pages give 6.
        int count = headerCount;
        int type = contentType();
        switch (type) {
        case typeItems:
        	count += menuPages.size();
        	break;
        }
		return count;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0L;
	}
	
	public final View getView(int index, View v, ViewGroup parent) {
		ImageView icon = null;
		TextView label = null;
		RatingBar rate = null;
		TextView remark = null;
		int type = contentType();

		// The branch depends on the list state rather than the position, so every row shows the
		// loading or empty view while the list is null or empty.
		switch (type) {
		case typeLoading:
			v = inflater.inflate(R.layout.gallery_list_progress_outer, null);
			v.setMinimumHeight(20);
			v.setTag(typeLoading);
			break;
		case typeEmpty:
			v = inflater.inflate(R.layout.gallery_list_progress_outer, null);
			v.setMinimumHeight(20);
			v.setTag(typeEmpty);
			ProgressBar pb = (ProgressBar) v.findViewById(R.id.progress_bar);
			TextView tv = (TextView) v.findViewById(R.id.progress_text);
			pb.setVisibility(View.GONE);
			tv.setText("无信息");
			break;
		case typeItem:
			if (v == null || !String.valueOf(typeItem).equals(v.getTag())) {
				v = inflater.inflate(R.layout.menu_apps_item, null);
				v.setTag(typeItem);
			}
			icon = (ImageView) v.findViewById(R.id.menu_item_icon);
			label = (TextView) v.findViewById(R.id.menu_item_name);
			rate = (RatingBar) v.findViewById(R.id.menu_item_rate);
			remark = (TextView) v.findViewById(R.id.menu_item_remark);
			icon.setTag(menuPages.get(index).getMenuId());

			// A missing or recycled icon falls back to default_icon.
			if (menuPages.get(index).getIcon() != null && !menuPages.get(index).getIcon().isRecycled()) {
				icon.setBackgroundDrawable(new BitmapDrawable(menuPages.get(index).getIcon()));
			} else {
				icon.setBackgroundResource(R.drawable.default_icon);
			}
			
			label.setText(menuPages.get(index).getMenuName());
			rate.setRating((float) menuPages.get(index).getMenuStar());
			remark.setText(menuPages.get(index).getRemark());
	        // Each bound row gets its own MenuAppClickListener holding that position.
	        v.setOnClickListener(new MenuAppClickListener(this, index));
			break;
		}

		return v;
	}
}
