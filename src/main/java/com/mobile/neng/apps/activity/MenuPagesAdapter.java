/*
 * Shows the names of a list of menu pages in a three-column GridView, one cell per page, with a
 * blank cell for each null entry. The constructor attaches the adapter, a scroll listener and an
 * item-click listener to the grid, then starts a loader thread that is handed this adapter. The
 * `pages`, `hasMore`, `loading`, `handler` and `gridView` fields are package-private, so the
 * helper listeners, handler and threads built with `this` can reach the same state the adapter
 * renders from.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.ArrayList;
import java.util.List;

public final class MenuPagesAdapter extends BaseAdapter {
	private final int minColumns = 1;
	private final int maxColumns = 2;
	int columnCount = 3;
	private LayoutInflater inflater;
	Handler handler = new PagedListHandler(this);
	Context context;
	GridView gridView;
	/**
	 * Starts empty, so `getCount` is 0 and the constructor's `bindGridView` call does not start
	 * the icon loader until pages have been added.
	 */
	List<MenuAppsPageVO> pages =new ArrayList<MenuAppsPageVO>();
	boolean hasMore = true;
	boolean loading = false;
	private AbsListView.OnScrollListener scrollListener = new ScrollStateListener2(this);
	
	/**
	 * 
	 * 构造函数
	 */
	public MenuPagesAdapter(Context context, GridView gridView) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		// Binding before the thread starts means `gridView` is already set on the adapter when the
		// loader thread begins.
		bindGridView(gridView);
		MenuAppsLoaderThread menuAppsLoaderThread = new MenuAppsLoaderThread(this);
		menuAppsLoaderThread.start();
		
	}
	
	/**
	 * 为GridView绑定数据
	 * @param gridView
	 */
	public final void bindGridView(GridView gridView){
		this.gridView = gridView;
		gridView.setNumColumns(columnCount);
		this.gridView.setAdapter(this);
		this.gridView.setOnScrollListener(scrollListener);
		this.gridView.setOnItemClickListener(new CategoryItemClickListener(this));
		// The icon loader only starts when pages are already present, for example when a loaded
		// adapter is bound to a new grid.
		if(pages !=null && pages.size()> 0){
			new MenuIconLoader(this).start();
		}
	}

	@Override
	public final int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int id) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.menu_page_list_item, null);
		}else{
			view = convertView;
		}

		TextView icon = (TextView) view.findViewById(R.id.menu_page_item);
		// A null entry gets an invisible label and a click listener that swallows taps, which
		// keeps its cell blank.
		if (pages.get(position)!= null) {
			icon.setText(pages.get(position).getMenuName()); 
			icon.setVisibility(View.VISIBLE);
			// A recycled view may carry the listener set in the null branch, so it is cleared here
			// for real entries.
			view.setOnClickListener(null);
			view.setClickable(false);
		}else{
			//空项只显示一个空白
			icon.setVisibility(View.INVISIBLE);
			icon.setText("无");
			view.setOnClickListener(new NoOpClickListener5(this));
		}

		return view;
	}

}
