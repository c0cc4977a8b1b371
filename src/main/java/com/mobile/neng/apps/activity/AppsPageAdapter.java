/*
 * Feeds a single-column GridView with app rows taken from a paged result object, plus one trailing
 * footer row that shows loading. The constructor resets the page to 1, clears old results,
 * attaches itself and a scroll listener to the grid, records the screen size in AppUrls and starts
 * loading. getCount adds footerCount to the result count. getView fills body rows from pageVO and,
 * near the end of the list, sends message 1 to its handler. footerCount also gates loadNextPage,
 * so setting it to 0 both hides the footer and stops further loads.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

public final class AppsPageAdapter extends BaseAdapter {
	private final int stateNone = 0;
	private final int stateLoading = 1;
	private final int stateError = 2;
	private final int stateEmpty = 3;
	private final int stateDone = 4;
	Handler handler;

	AppsPageVO pageVO = null;
	/**
	 * 1 while the footer row is shown and more pages may load; 0 removes the footer from getCount
	 * and makes loadNextPage do nothing.
	 */
	public int footerCount = 1;
	public int nextPage = 0;
	boolean isLoading = false;
	boolean hasMore = true;
	boolean isRefreshing = false;
	private int scrollPosition = 0;
	Context context;
	GridView gridView;
	private AbsListView.OnScrollListener scrollListener;

	public AppsPageAdapter(AppsPageVO pageVO, Context context, GridView gridView) {
		this.handler = new AppsPageHandler(this);
		this.scrollListener = new ScrollStateListener4(this);

		this.pageVO = pageVO;
		this.pageVO.setPageNO(1);
		this.context = context;
		this.gridView = gridView;

		this.gridView.setNumColumns(1);
		this.gridView.setOnItemClickListener(new EmptyItemClickListener2(this));

		this.gridView.setAdapter(this);
		if (this.gridView != null) {
			gridView.setOnScrollListener(this.scrollListener);
		}

		this.pageVO.setPageNO(1);
		if (this.pageVO.getResults() != null) {
			this.pageVO.getResults().clear();
		}
		loadNextPage();

		// Screen size goes into static AppUrls fields only when the context is an Activity;
		// otherwise those fields keep their earlier values.
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			AppUrls.screenHeight = display.getHeight();
			AppUrls.screenWidth = display.getWidth();
		}
		loadNextPage();
	}

	public final boolean hasMore() {
		return this.hasMore;
	}

	/**
	 * Synchronized, so concurrent callers check footerCount one at a time; each call that sees 1
	 * still starts its own loader thread.
	 */
	public final synchronized void loadNextPage() {
		if (this.footerCount == 1) {
			new AppPageLoaderThread(this).start();
		}
	}

	/**
	 * Null results count as 0. Example: 10 results with footerCount 1 gives 11, and position 10 is
	 * the footer.
	 */
	public final int getCount() {
		int count = (this.pageVO.getResults() == null) ? 0 : this.pageVO
				.getResults().size();

		return count + footerCount;
	}

	/**
	 * Row data is read from pageVO by position in getView, not through getItem or getItemId, which
	 * return null and 0.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int id) {
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			// Positions before the footer are body rows; with footerCount 0 every position is a
			// body row.
			if ((footerCount == 0 || position < getCount() - footerCount)) {
				// A recycled view is reused only if it is tagged "body", because a footer view
				// tagged "loading" lacks the row widgets.
				if ((convertView == null)
						|| (!"body".equals(convertView.getTag()))) {
					view = LayoutInflater.from(this.context).inflate(
							R.layout.apply_list_item, null);
					view.setTag("body");
					convertView = view;
				} else {
					view = convertView;
				}

				AppsInfo info = (AppsInfo) this.pageVO.getResults().get(
						position);

				ImageView iconImg = (ImageView) view
						.findViewById(R.id.friend_app_icon_image_view);
				TextView txtDeveloper = (TextView) view
						.findViewById(R.id.friend_app_developer_text_view);
				TextView txtName = (TextView) view
						.findViewById(R.id.friend_app_name_text_view);
				TextView txtVersion = (TextView) view
						.findViewById(R.id.friend_app_detail_text_view);
				TextView txtDesc = (TextView) view
						.findViewById(R.id.friend_app_summary_text_view);

				Button downloadBtn = (Button) view
						.findViewById(R.id.app_download_button);
				Button moreBtn = (Button) view
						.findViewById(R.id.more_operation_button);

				// 显示图片
				iconImg.setOnClickListener(new OpenAppDetailsListener(this,
						info));
				iconImg.setTag(info.getId());
				if ((info.getIcon() == null)
						|| (info.getIcon().isRecycled())) {
					iconImg.setBackgroundResource(R.drawable.apps_default_icon);
				} else {
					iconImg
							.setBackgroundDrawable(new BitmapDrawable(info
									.getIcon()));
				}

				txtDeveloper.setText(this.context.getString(
						R.string.var_app_developer_title, info
								.getDeveloperName()));

				txtName.setText(info.getAppsName());

				String versionText = this.context
						.getString(R.string.var_app_details_date_format);
				versionText = String.format(versionText, info.getVersionName(),
						info.getFileSize(), info.getDownTimes(), FormatUtil
								.formatDate(info.getUpdateDate(), "yyyy年MM月dd日"));
				txtVersion.setText(versionText);

				txtDesc.setText(info.getDetailMsg());

				// Compares the app against each running resume-download task with info.equals. A
				// match disables the button and shows the in-progress label; otherwise the button
				// is enabled and gets a fresh click listener.
				boolean downloadStatus = false;
				for (ResumeDownloadTaskVO vo : AppUrls.resumeTaskList) {
					if (info.equals(vo)) {
						downloadStatus = true;
						break;
					}
				}

				if (downloadStatus) {
					downloadBtn.setEnabled(false);
					downloadBtn.setText("正在下载");
				} else {
					downloadBtn.setEnabled(true);
					downloadBtn.setText("高速下载");
					downloadBtn
							.setOnClickListener(new AppDownloadClickListener2(
									this, info));
				}

				moreBtn
						.setOnClickListener(new ShowDialogClickListener2(this));
				convertView.setOnClickListener(new AppDetailsClickListener(
						this, info));
			} else {
				if (this.footerCount > 0) {
					view = LayoutInflater.from(this.context).inflate(
							R.layout.loading, null);
					view.setTag("loading");
					convertView = view;
				}
			}
		} catch (Exception e) {
			// Any failure while building the row returns the passed-in view unchanged, which may
			// be null or untagged, and skips the load trigger below.
			e.printStackTrace();
			return convertView;
		}
		try {
			// Example: with 10 results and footer 1, getCount is 11, so positions 9 and 10 send
			// message 1; with no results nothing is sent.
			if (footerCount == 1 && position >= (getCount() - 1 - footerCount)
					&& (getCount() - footerCount != 0)) {
				this.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
