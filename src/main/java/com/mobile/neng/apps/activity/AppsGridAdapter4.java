/*
 * Grid adapter that lays out a page of app records as rows of a fixed number of cells, plus one
 * status row while the page is loading or empty and an optional trailing loading row. getCount and
 * getView both derive their layout from contentState and rowsFor over the shared pageVO, so a
 * change to the results needs notifyDataSetChanged before the grid redraws. Each cell shows icon,
 * name, developer, rating and a download button whose state comes from AppUrls.resumeTaskList;
 * tapping the icon opens the details screen and tapping the button runs startDownload.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.ydmm.DownloadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppsGridAdapter4 extends BaseAdapter implements
		View.OnClickListener {
	/**
	 * getCount adds this to the row count, and when it is 1 getView draws the last position as a
	 * loading row instead of apps.
	 */
	private int extraRows = 0;// 分页时的额外空行，共1行
	/**
	 * Scratch holder for the icon's layout params, reassigned for every cell in getView; it
	 * carries nothing from one cell to the next.
	 */
	private LinearLayout.LayoutParams cellLayoutParams;
	/**
	 * Zero until the first data cell is bound; cellWidth and cellHeight are then computed once and
	 * reused.
	 */
	private int cellWidth;
	private int cellHeight;
	/**
	 * Cells per row; rowsFor divides by it, so it must not be zero.
	 */
	private int columns;

	// adapter的3种状态
	public static final int LOADING = 1;// 加载更多
	public static final int NORESULT = 2;// 没有查询到数据
	public static final int MORERESULT = 3;// 加载更多
	Context context;
	/**
	 * Page whose results feed both getCount and getView; a null page or null results list means
	 * the page is still loading.
	 */
	private AppsPageVO pageVO;
	private LayoutInflater inflater;
	/**
	 * Receives the delayed start-of-download message from startDownload.
	 */
	private Handler handler;

	public AppsGridAdapter4(AppsPageVO pageVO, Context context, Handler handler, int columns) {
		this.pageVO = pageVO;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.columns = columns;
	}

	/**
	 * Maps pageVO to a display state: no page or no results list gives LOADING, an empty list
	 * gives NORESULT, and any records give MORERESULT.
	 */
	private int contentState() {
		if (pageVO != null && pageVO.getResults() != null) {
			int amount = pageVO.getResults().size();
			if (amount == 0) {
				return NORESULT;
			} else {
				return MORERESULT;
			}
		}
		return LOADING;
	}

	/**
	 * Rows needed for count items, rounded up: 10 items in 4 columns give 2 full rows plus 1
	 * partial row, so 3; 8 items give exactly 2.
	 */
	private int rowsFor(int count) {
		if (count % columns == 0) {
			return count / columns;
		}
		return 1 + count / columns;
	}

	/**
	 * Chooses one way to fetch the app: a non-empty ydmm app id goes to DownloadManager, else a
	 * non-empty download URL starts NengApkDownloadService, else the market is searched for the
	 * package name. view must be a TextView, since the service branch relabels it.
	 */
	public final void startDownload(View view,AppsInfo appsInfo){
		EventLogger.logEvent(this.context, "download_apps","首页");
	    if ((appsInfo.getYdmmAppId() != null)
	        && (!"".equals(appsInfo.getYdmmAppId())))
	    {
	      // The activity is set on the shared DownloadManager before starting; this cast fails
	      // unless the adapter was built with an Activity context.
	      DownloadManager.getInstance().setActivity((Activity)this.context);
	      DownloadManager.getInstance().startDownload(appsInfo);
	      Logger.debug("移动MM下载");
	      return;
	    }
	    if ((appsInfo.getDownloadUrl() != null)
	        && (!"".equals(appsInfo.getDownloadUrl())))
	    {
	    	// A result of -1 stops with a toast; values from 0 to 49 only raise a low-space
	    	// notification and skip the duplicate check, while 50 or more go on to check the
	    	// resume list.
	    	long l = DeviceUtil.getFreeSpace();
	        if (l > -1L && l < 50L){
		        NotificationHelper.show(this.context,
		                "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
		    }else{
		    	if (l == -1L){
		    		Toast.makeText(
			            this.context, "无剩余可用空间，请删除部分软件后重试。",
			              Toast.LENGTH_LONG).show();
		    		return;
		    	}
		    	// Walks AppUrls.resumeTaskList until the first task equal to appsInfo, then toasts
		    	// that the app is already queued; an empty list leaves flag false.
		    	boolean flag = false;
		    	Iterator<ResumeDownloadTaskVO> iterator = AppUrls.resumeTaskList.iterator();
		    	do
		    	{
		    		if (!iterator.hasNext())
		    			break;
		    		ResumeDownloadTaskVO task = iterator.next();
		    		if (appsInfo.equals(task))
		    		{
		    			Toast.makeText(this.context, "该应用程序已在下载列表中",
		    					Toast.LENGTH_SHORT).show();
		    			flag = true;
		    		}
		    	}while (!flag);
		    	if (!flag)
		    	{
		    		Toast.makeText(this.context, "下载即将开始",
		    				Toast.LENGTH_SHORT).show();
		    		// With no match, a message carrying the "text" bundle reaches the handler
		    		// after 2000 ms.
		    		Message msg = this.handler.obtainMessage();
		    		Bundle bundle = new Bundle();
		    		bundle.putString("text", "将下载您选择的应用程序");
		    		msg.setData(bundle);
		    		this.handler.sendMessageDelayed(msg, 2000);
		    	}
		    }
	      // Every path through the space check except -1 reaches here, so the button is disabled
	      // and the service started even when a matching task was found.
	      view.setEnabled(false);
	      ((TextView)view).setText("正在下载");
	      Intent intent = new Intent(this.context,
	          NengApkDownloadService.class);
	      intent.setAction("apk_download_action");
	      Bundle extras = new Bundle();
	      // The notification id is the millisecond clock with its first six digits dropped:
	      // 1234567890123 becomes 7890123, which fits an int.
	      String str = String.valueOf(System.currentTimeMillis());
	      int j = Integer.parseInt(str.substring(6, str.length()));
	      extras.putInt("notificationId", j);
	      extras.putParcelable("AppVO",appsInfo);
	      intent.putExtras(extras);
	      this.context.startService(intent);
	      return;
	    }
	    // With neither id nor URL, the app is looked up by package name in the market app through
	    // a VIEW intent.
	    Uri uri = Uri.parse("market://search?q=pname:" + appsInfo.getAppsPackage());
	    Intent intent = new Intent("android.intent.action.VIEW", uri);
	    this.context.startActivity(intent);
	}

	@Override
	public int getCount() {
		// One status row is counted until results exist, then the data rows replace it; extraRows
		// is always added. Example: 10 items in 4 columns with extraRows 1 gives 1 + 3 = 4 positions.
		int rows = 1 + extraRows;

		int state = contentState();
		if (state == MORERESULT) {
			rows += rowsFor(pageVO.getResults().size()) - 1;
		}
		return rows;
	}

	/**
	 * Rows are built straight from pageVO in getView, so there are no item objects or stable ids.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds the row for position from contentState: a status row for LOADING or NORESULT at any
	 * position, or for MORERESULT a row of columns cells filled from the slice of results
	 * belonging to position. The tag on each inflated row records which state it was built for.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		switch (contentState()) {
		case LOADING:
			// Loading row, left as apps_item_main inflates it; the NORESULT branch uses the same
			// layout but hides items_progress and sets an empty message.
			view = this.inflater.inflate(R.layout.apps_item_main, null);
			view.setMinimumHeight(20);
			view.setTag(Integer.valueOf(LOADING));
			break;
		case NORESULT:
			view = this.inflater.inflate(R.layout.apps_item_main, null);
			view.setMinimumHeight(20);
			view.setTag(Integer.valueOf(NORESULT));
			
			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.items_progress);
			TextView emptyTextView = (TextView) view.findViewById(R.id.items_empty);
			progressBar.setVisibility(View.GONE);
			emptyTextView.setText("无信息");
			break;
		case MORERESULT:
			// 加载更多
			if (position == getCount() - 1 && extraRows == 1) {
				// The trailing loading row, drawn only when extraRows is 1 and position is the
				// last one counted by getCount.
				view = this.inflater.inflate(R.layout.apps_item_main, null);
				view.setMinimumHeight(20);
				view.setTag(Integer.valueOf(LOADING));
				break;
			}

			if (convertView == null
					|| !String.valueOf(MORERESULT).equals(convertView.getTag())) {
				// A new row gets one apps_box child per column; cells are later addressed by child
				// index, so child i holds the i-th app of the row.
				view = this.inflater.inflate(R.layout.apps_line_grid_4fang, null);
				view.setTag(Integer.valueOf(MORERESULT));

				for (int i = 0; i < columns; i++) {
					View cellView = this.inflater.inflate(R.layout.apps_box,
							null);
					((LinearLayout) view).addView(cellView);
				}

			} else {
				view = convertView;
			}

			List<AppsInfo> records = new ArrayList<AppsInfo>();
			// Row position covers results from position * columns for up to columns items: row 2
			// of 10 items in 4 columns takes indices 8 and 9. Positions past the data rows get an
			// empty slice.
			if (position < rowsFor(pageVO.getResults().size())) {
				final int k = position * columns;
				for (int i = k; i < pageVO.getResults().size()
						&& i < k + columns; i++) {
					// Each bound record gets its 1-based place in the whole list, so index 8
					// becomes 9.
					pageVO.getResults().get(i).setIndex(i + 1);
					records.add(pageVO.getResults().get(i));
				}
			}

			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.weight = 1.0f;

			for (int i = 0; i < records.size(); i++) {
				final AppsInfo userInfo = records.get(i);
				View cellView = ((LinearLayout) view).getChildAt(i);
				cellView.setVisibility(View.VISIBLE);

				ImageView userIcon = (ImageView) cellView
						.findViewById(R.id.app_ico);
				TextView userName = (TextView) cellView
						.findViewById(R.id.app_name);
				TextView company = (TextView) cellView
						.findViewById(R.id.app_company);
				RatingBar danmu = (RatingBar) cellView
						.findViewById(R.id.app_bar);
				Button startButton = (Button) cellView
						.findViewById(R.id.startButton);

				// Computed once and cached for all cells. Example: screenWidth 480 with 4 columns
				// gives (480 - 40) / 4 = 110 wide and 221 * 110 / 154 = 157 high, keeping the
				// 221:154 ratio.
				if (this.cellWidth == 0) {
					this.cellWidth = (AppUrls.screenWidth - columns * 10)
							/ columns;
					this.cellHeight = (int) (221 * (this.cellWidth / 154f));
				}
				// Icon params are reused when present and created otherwise, then sized to the
				// cached cell dimensions.
				if (userIcon.getLayoutParams() == null) {
					cellLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					userIcon.setLayoutParams(cellLayoutParams);
				} else {
					cellLayoutParams = (LinearLayout.LayoutParams) userIcon
							.getLayoutParams();
				}
				cellLayoutParams.width = cellWidth;
				cellLayoutParams.height = cellHeight;
				userIcon.setLayoutParams(cellLayoutParams);
				userName.getLayoutParams().width = this.cellWidth;
				company.getLayoutParams().width = this.cellWidth;
				// The button is kept 10 pixels narrower than the cell.
				startButton.getLayoutParams().width = this.cellWidth - 10;

				userIcon.setTag(userInfo.getId());
				company.setText(userInfo.getDeveloperName());

				// Average scores are rounded up to whole stars: 3.2 shows 4.
				danmu.setRating((float) Math.ceil(userInfo.getAvgScore()));
				// A missing or recycled bitmap falls back to the default icon, since a recycled
				// Bitmap cannot be drawn.
				if (userInfo.getIcon() != null
						&& !userInfo.getIcon().isRecycled()) {
					userIcon.setImageBitmap(userInfo.getIcon());
				} else {
					userIcon.setImageResource(R.drawable.default_appin);
				}
				// Label numbering continues across rows: position 2 with 4 columns gives 9 for the
				// first cell and 10 for the second.
				userName
						.setText(position * columns + 1 + i + "." + userInfo.getAppsName());

				// Tapping the icon opens the details screen with the app's id and ydmm id.
				userIcon.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						AppDetailsActivity.start(AppsGridAdapter4.this.context,
								userInfo.getId(), userInfo.getYdmmAppId());
					}
				});
				// The same resume-list scan as in startDownload decides the button: a queued app
				// shows a disabled downloading button, others get an enabled free-download button
				// bound to startDownload.
				boolean flag = false;
				Iterator<ResumeDownloadTaskVO> iterator = AppUrls.resumeTaskList
						.iterator();
				do {
					if (!iterator.hasNext())
						break;
					ResumeDownloadTaskVO task = iterator
							.next();
					if (userInfo.equals(task))
						flag = true;
				} while (!flag);

				if (flag) {
					startButton.setText("正在下载");
					startButton.setEnabled(false);
				} else {
					startButton.setText("免费下载");
					startButton.setEnabled(true);
					startButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							startDownload(v, userInfo);
						}
					});
				}
			}

			// Cells beyond a short last row are made INVISIBLE, which keeps their space in the row
			// unlike GONE: 10 items in 4 columns leave cells 2 and 3 of the last row hidden. A row
			// with no records is left as it is.
			for (int i = records.size(); records.size() > 0 && i < columns; i++) {
				((LinearLayout) view).getChildAt(i)
						.setVisibility(View.INVISIBLE);
			}

			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view1) {
				}
			});
			break;
		// contentState returns only the three states above, so this branch is not reached.
		default:
			view = convertView;
			break;
		}
		return view;
	}

	/**
	 * The adapter's own click handler has no cases and does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:

		}

	}
}
