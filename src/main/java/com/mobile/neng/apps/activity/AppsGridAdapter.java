/*
 * Shows pages of AppsInfo from an AppsPageVO as grid cells, and sends message 1 to its
 * AppsListHandler when the last loaded row is bound. The constructor sizes the grid from
 * AppUrls.screenWidth, attaches itself and its click and scroll listeners to the GridView, resets
 * the page number to 1 and calls loadNextPage. loadNextPage starts an AppsPageLoadThread only
 * while loadState is 1. getView builds each cell from the page results, sizes its icon, title,
 * publisher and button from a column width computed once, and uses AppUrls.resumeTaskList to set
 * the download button. Positions past the data show an invisible footer tagged "loading".
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.YDImageView;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

public final class AppsGridAdapter extends BaseAdapter
{
	AppsPageVO pageVO = null;
	private int columnCount = 4;
	/**
	 * Read as literals: 1 lets loadNextPage start a load and lets the last bound row send message
	 * 1, 0 binds data rows at any position, and any value above 0 shows the footer for positions
	 * past the data.
	 */
	public int loadState = 1;
	
	private int lastPosition = 0;
	boolean isLoading = false;
	
	boolean hasMore = true;
	
	boolean isRefreshing = false;
	
	private int pendingCount = 0;
	
	boolean isLoadingMore = false;
	
	int selectedPosition = -1;
	
	/**
	 * Stays 0 until the first data row is bound; it is then computed once and reused for every
	 * later cell, together with itemHeight.
	 */
	private int columnWidth = 0;
	
	private int itemHeight = 0;
	
	private final int stateIdle = 0;
	private final int stateLoading = 1;
	private final int stateError = 2;
	private final int stateEnd = 3;
	
	private Animation fadeInAnimation;
	
	private Animation fadeOutAnimation;
	
	Context context;
	
	GridView gridView;
	
	String categoryKey;
	
	/**
	 * Receives message 1 from getView when the last loaded row is bound.
	 */
	Handler handler = new AppsListHandler(this);
	
	private LinearLayout.LayoutParams itemLayoutParams;
	
	private AbsListView.OnScrollListener scrollListener = new AppsListScrollListener(this);

	public AppsGridAdapter(final AppsPageVO pageVO, final Context context, final GridView gridView, final String _categoryKey, final int _selectedPosition)
	{
		// The screen size is recorded before the switch below reads the width; a width of 0 leaves
		// columnCount at its default of 4.
		if (AppUrls.screenWidth == 0) {
			((Activity) context).getApplication();
			NengApplication.recordScreenSize((Activity) context);
		}
		switch (AppUrls.screenWidth) {

		case 720: 
			this.columnCount = 4; break;
		
		case 800: 
			this.columnCount = 4; break;
		case 600: 
			this.columnCount = 4; break;
		
		}
		this.pageVO = pageVO;
		// Paging restarts at page 1 for every new adapter, before the first load is started.
		this.pageVO.setPageNO(1);
		this.context = context;
		this.gridView = gridView;
		
		this.selectedPosition = _selectedPosition;
		this.gridView.setOnItemClickListener(new AppsGridItemClickListener(this));
		this.gridView.setAdapter(this);
		if (this.gridView != null)
		{
			this.gridView.setOnScrollListener(this.scrollListener);
			this.gridView.setPadding(0, 15, 0, 0);
		}
		this.categoryKey = _categoryKey;
		this.fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		this.fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
		if ((context instanceof Activity))
		{
			// Overwrites the shared AppUrls screen size with the current display size, which the
			// first getView later uses for column width.
			final Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			AppUrls.screenHeight = display.getHeight();
			AppUrls.screenWidth = display.getWidth();
		}
		
		gridView.setNumColumns(this.columnCount);
		// Called last, after every field is set, so the load thread is handed a fully built
		// adapter.
		loadNextPage();
	}

	/**
	 * Synchronized on the adapter, so two callers cannot both pass the loadState check and start
	 * threads at the same moment; any other state starts nothing.
	 */
	public final synchronized void loadNextPage()
	{
		if (this.loadState == 1) {
			AppsPageLoadThread loadThread = new AppsPageLoadThread(this);
			loadThread.start();
		}
	}

	@Override
	public final int getCount()
	{
		// A null results list counts as zero rows, so the grid is empty before the first page
		// arrives.
		return this.pageVO.getResults() == null ? 0 : this.pageVO.getResults().size();
	}

	@Override
	public final Object getItem(int position)
	{
		// Every position yields null; row data is read straight from pageVO's results list.
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		
		View view = convertView;
		try {
			// A new row is inflated on every call and convertView is never reused, so listeners
			// and sizes are set fresh each time.
			if ((this.loadState == 0) || (position < getCount())) {
				view = LayoutInflater.from(this.context).inflate(R.layout.content_app_details_item, null);
				final AppsInfo appsInfo = this.pageVO.getResults().get(position);
				
				final YDImageView iconView = (YDImageView)view.findViewById(R.id.icon);
				final TextView appsTitle = (TextView)view.findViewById(R.id.title);
				final TextView publisher = (TextView)view.findViewById(R.id.publisher);
				final RatingBar ratingBar = (RatingBar)view.findViewById(R.id.rating);
				final Button downloadBtn = (Button)view.findViewById(R.id.download_button);
				if (this.columnWidth == 0)
				{
					// Worked example: a width of 720 with 4 columns gives (720 - 40) / 4 = 170,
					// and the height is 170 / 154 * 221 = 243.96, truncated to 243.
					this.columnWidth = (AppUrls.screenWidth - this.columnCount * 10) / this.columnCount;
					this.itemHeight = (int) (this.columnWidth / 154.0F * 221.0F);
				}
				if (iconView.getLayoutParams() == null)
				{
					this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					iconView.setLayoutParams(this.itemLayoutParams);
				}
				else {
					// itemLayoutParams is one shared field that points at the params of whichever
					// icon was bound last.
					this.itemLayoutParams = ((LinearLayout.LayoutParams)iconView.getLayoutParams());
				}
				this.itemLayoutParams.width = this.columnWidth;
				this.itemLayoutParams.height = this.itemHeight;
				iconView.setLayoutParams(this.itemLayoutParams);
				iconView.setYdMMId(appsInfo.getYdmmAppId());
				appsTitle.getLayoutParams().width = this.columnWidth;
				publisher.getLayoutParams().width = this.columnWidth;
				// The button is 10 pixels narrower than the column, e.g. 160 for a 170 column.
				downloadBtn.getLayoutParams().width = (this.columnWidth - 10);
				iconView.setTag(appsInfo.getId());
				publisher.setText(appsInfo.getDeveloperName());
				// Scores round up, so 3.2 shows as 4 stars.
				ratingBar.setRating((float)Math.ceil(appsInfo.getAvgScore()));
				// A missing or recycled bitmap falls back to the default icon drawable.
				if ((appsInfo.getIcon() == null) || (appsInfo.getIcon().isRecycled())) {
					iconView.setImageResource(R.drawable.default_appicon_234333);
				}
				else if (appsInfo.isIconAnimo()) {
					// The flag is cleared first so the fade plays only once per icon, not on every
					// rebind.
					appsInfo.setIconAnimo(false);
					iconView.startAnimation(this.fadeOutAnimation);
					iconView.setImageBitmap(appsInfo.getIcon());
					iconView.startAnimation(this.fadeInAnimation);
				}
				else {
					iconView.setImageBitmap(appsInfo.getIcon());
				}
				iconView.postInvalidate();
				// The int addition happens before the string join, so position 4 gives "5."
				// followed by the app name.
				appsTitle.setText(position + 1 + "." + appsInfo.getAppsName());
				iconView.setOnClickListener(new AppsItemDetailClickListener(this, appsInfo));
				
				boolean nonDownload = false;
				
				// A task whose equals matches this app marks it as already downloading.
				for (ResumeDownloadTaskVO data : AppUrls.resumeTaskList) {
					if (appsInfo.equals(data)) {
						nonDownload = true;
						break;
					}
				}
				
				if (nonDownload)
				{
					// A matched app gets a disabled button with no click listener.
					downloadBtn.setText("正在下载");
					downloadBtn.setEnabled(false);
				}
				else
				{
					downloadBtn.setText("免费下载");
					downloadBtn.setEnabled(true);
					downloadBtn.setOnClickListener(new AppsDownloadClickListener(this, appsInfo));
				}
			}
			else if (this.loadState > 0)
			{
				// The footer row is inflated invisible and tagged "loading" so it can be found by
				// that tag.
				view = LayoutInflater.from(this.context).inflate(R.layout.common_load_page, null);
				view.setVisibility(View.INVISIBLE);
				view.setTag("loading");
			}
			// With 20 results, binding position 19 sends message 1; nothing is sent while there
			// are no results.
			if ((this.loadState == 1) && ((position >= getCount() - 1) && (getCount() != 0))) {
				this.handler.sendEmptyMessage(1);
			}
			
		}
		catch (Exception e)
		{
			// Errors are logged and rethrown, so no null or partly bound row is returned.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// When neither branch runs, the incoming convertView, which may be null, is returned
		// unchanged.
		return view;
	}
}
