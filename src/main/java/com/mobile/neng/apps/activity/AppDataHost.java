/*
 * Adapts a date-grouped list of apps to a single-column GridView. Each content row shows the user
 * photo, the group's day, weekday and month/year text, and the group's icons laid out in
 * fixed-width rows, and one footer row follows. Position p reads dates.get(p) and then looks that
 * key up in groups, so both collections must be filled together. The footer either starts an
 * AppDataLoaderThread or shows "无历史记录" once hasHistory is false. Icons load on worker threads
 * through loadIcon, which hands UI updates to handler, and showActionPopup opens the per-icon menu
 * that onLoadFinished later dismisses.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.vo.AppsInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 【我的应用】适配器
 */
public final class AppDataHost extends BaseAdapter {

	AppDataHost adapter = this;
	GridView gridView;
	LayoutInflater inflater;
	Context context;
	boolean firstLoad = true;
	/**
	 * Number of rows after the date groups; getView builds a footer only when this is 1, and 0
	 * means every position is a content row.
	 */
	int footerCount = 1;
	/**
	 * Picks the footer: true shows the loading footer, false the "无历史记录" footer.
	 */
	boolean hasHistory = true;
	/**
	 * Held softly so the photo can be reclaimed under memory pressure; read it through getPhoto,
	 * which yields null once it is cleared.
	 */
	private SoftReference<Bitmap> photoRef;
	PopupWindow popupWindow;
	boolean popupEnabled = true;
	/** False while an AppIconLoadThread runs. */
	boolean enabled = true;
	/**
	 * When true, each build of the loading footer starts a new AppDataLoaderThread.
	 */
	boolean autoLoad = true;
	/**
	 * Maps a date key to that day's apps; dates gives the order, so dates.get(p) names the group
	 * shown at position p.
	 */
	Map<String, List<AppsInfo>> groups = new HashMap<String, List<AppsInfo>>();
	Vector<String> dates = new Vector<String>();
	/**
	 * Created on the thread that constructs the adapter, so runnables posted from worker threads
	 * run on that thread's looper.
	 */
	Handler handler = new Handler();
	boolean busy = false;

	public AppDataHost(Context context, LayoutInflater inflater, GridView gridView, Bitmap userPhoto) {
		this.context = context;
		this.inflater = inflater;
		setupGrid(gridView);
		setPhoto(userPhoto);
	}

	/**
	 * 从SoftReference中获取用户头像
	 * 
	 * @return {@link Bitmap}对象
	 */
	private Bitmap getPhoto() {
		return (photoRef == null) ? null : photoRef.get();
	}

	/**
	 * 在应用图标旁弹出操作菜单，下方空间不足时显示在图标上方
	 */
	void showActionPopup(View anchor, AppsInfo info, String date, int index) {
		LinearLayout popupView = (LinearLayout) inflater.inflate(R.layout.account_apps_mydown_popwindow, null);
		((TextView) popupView.findViewById(R.id.app_install)).setOnClickListener(new AppPopupInfoClickListener(this, info));
		((TextView) popupView.findViewById(R.id.app_delete)).setOnClickListener(new AppIconSaveListener(this, info, date, index));
		// Unspecified measure specs let the popup report its natural size, which is read below as
		// popupHeight.
		popupView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
		int[] gridLocation = new int[2];
		gridView.getLocationInWindow(gridLocation);
		int anchorHeight = anchor.getMeasuredHeight();
		int anchorWidth = anchor.getMeasuredWidth();
		int[] anchorLocation = new int[2];
		anchor.getLocationInWindow(anchorLocation);
		// x is in window coordinates but y is relative to the grid's top, so the bottom can be
		// compared with the grid's height. Example: a grid at window y 100 and an 80-high anchor
		// at y 400 give top 300 and bottom 380.
		Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1] - gridLocation[1], anchorWidth + anchorLocation[0], anchorHeight + (anchorLocation[1] - gridLocation[1]));
		int popupHeight = popupView.getMeasuredHeight();
		int y;
		// Shows the popup below the anchor when the grid has room, else above it with the upward
		// background. Continuing the example with a 120-high popup: a 600-high grid passes (600 >=
		// 500), so y = 100 + 380 = 480; a 450-high grid fails, so y = 100 + 300 - 120 = 280.
		if (gridView.getMeasuredHeight() >= anchorRect.bottom + popupHeight) {
			popupView.setBackgroundResource(R.drawable.popwindow_background);
			y = gridLocation[1] + anchorRect.bottom;
		} else {
			popupView.setBackgroundResource(R.drawable.popwindow_background_up);
			y = gridLocation[1] + (anchorRect.top - popupHeight);
		}
		popupWindow = new PopupWindow(popupView, -2, -2, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Gravity 0 measures x and y from the window's top-left; centerX minus the full anchor
		// width puts the popup's left edge half an anchor width left of the anchor.
		popupWindow.showAtLocation(gridView, 0, anchorRect.centerX() - anchor.getMeasuredWidth(), y);
		popupWindow.update();
	}

	void clearFirstLoad() {
		firstLoad = false;
	}

	/**
	 * 设置头像
	 * 
	 * @param photo
	 *            {@link Bitmap}对象
	 */
	public final void setPhoto(Bitmap photo) {
		// A null photo is ignored, so any earlier photo stays in use.
		if (photo != null)
			photoRef = new SoftReference<Bitmap>(photo);
	}

	public final void setupGrid(GridView gridView) {
		this.gridView = gridView;
		this.gridView.setNumColumns(1);
		this.gridView.setAdapter(this);
		// scrollListener is a field initializer, so it is already set when the constructor calls
		// this method.
		this.gridView.setOnScrollListener(scrollListener);
		this.gridView.setOnItemClickListener(new ItemClickNoOpListener(this));
		// Called from the constructor, groups is still empty, so no icon thread starts then; a
		// later call with groups filled starts one.
		if (groups != null && groups.size() > 0) {
			AppIconLoadThread iconLoadThread = new AppIconLoadThread(this);
			iconLoadThread.start();
		}
	}

	/**
	 * Meant for a worker thread: it sleeps and hands the view update to handler.
	 */
	public final void loadIcon(AppsInfo info) {
		long beginTime = System.currentTimeMillis();
		BitmapDrawable iconDrawable = AppInfoUtil.getApkIcon(context, info.getAppIconPath());
		// 调整加载速度为0.1秒／图标
		long endTime = System.currentTimeMillis();
		try {
			// Pads each load to about 0.1 s: a 30 ms load sleeps 100 ms more, a 70 ms load sleeps
			// 50 ms, and a 150 ms load does not sleep.
			if ((endTime - beginTime) < 50)
				Thread.sleep(100);
			else if ((endTime - beginTime) < 100)
				Thread.sleep(50);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The bitmap is stored on info before posting, so the refresh runnable and later getView
		// calls can read it; a failed load leaves info unchanged.
		if (iconDrawable != null) {
			info.setIcon(iconDrawable.getBitmap());
			handler.post(new AppIconRefreshRunnable(this, info));
		}
	}

	private AbsListView.OnScrollListener scrollListener = new ListScrollListener2(this);

	@Override
	public final int getCount() {
		// Adds one position per footer row, so with no groups and footerCount 1 the list still
		// shows the footer.
		return this.groups.size() + footerCount;
	}
	
	@Override
	public final Object getItem(int position) {
		return null;
	}

    @Override
    public final long getItemId(int position) {
    	return position;
    }
    
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Content rows are the first groups.size() positions and the footer follows them. A new
		// view is inflated on every call, so convertView is never reused.
		if (footerCount == 0 || position < getCount() - footerCount) {
			convertView = inflater.inflate(R.layout.myapp_list_item, null);
			LinearLayout boxView = (LinearLayout) convertView.findViewById(R.id.myapp_ifnoerror);
			// 用户头像
			CommonIconImageView photoView = (CommonIconImageView) convertView.findViewById(R.id.myapp_userphoto);
			if (getPhoto() != null && !getPhoto().isRecycled()) {
				photoView.setPhotoImg(getPhoto());
			}
			String date = dates.get(position);
			List<AppsInfo> appsInfos = this.groups.get(date);
			TextView dayView = (TextView) convertView.findViewById(R.id.day_textView);
			TextView weekView = (TextView) convertView.findViewById(R.id.time_textView);
			TextView yearView = (TextView) convertView.findViewById(R.id.year_textView);
			dayView.setText(DateUtil.getDatePart(date, DateUtil.DAY) + "");
			weekView.setText(DateUtil.getChineseWeekday(DateUtil.getDatePart(date, DateUtil.WEEKDAY)) + "");
			String year = DateUtil.getDatePart(date, DateUtil.YEAR) + "";
			// Drops the first two characters of the year, so a four-digit year appears as two
			// digits in the mybu_month format.
			String inputDate = year.substring(2, year.length());
			yearView.setText(String.format(this.context.getString(R.string.mybu_month), DateUtil.getDatePart(date, DateUtil.MONTH), inputDate));
			LinearLayout insideBox = (LinearLayout) inflater.inflate(R.layout.myapp_listrow, null);
			if (appsInfos != null && appsInfos.size() > 0) {
				int totalSize = appsInfos.size();
				// This first inflated row is used only to count its icon slots; each row in the
				// loop below inflates its own.
				int countOfRow = insideBox.getChildCount();
				// Ceiling division: 7 apps with 4 slots per row give 7 / 4 + 1 = 2 rows.
				int rowCount = (totalSize % countOfRow == 0) ? (totalSize / countOfRow) : (totalSize / countOfRow + 1);
				for (int r = 0; r < rowCount; r++) {
					insideBox = (LinearLayout) inflater.inflate(R.layout.myapp_listrow, null);
					// 每行的前countOfRow个应用如果不足countOfRow个，则该行内图标不足
					int endPlus = (r + 1) * countOfRow;
					// Clamps the last row: with 7 apps and 4 slots, row 1 covers indexes 4 to 6 in
					// slots 0 to 2, and slot 3 keeps its layout state.
					int max = (totalSize < endPlus) ? totalSize : endPlus;
					ImageView iconView = null;
					for (int i = r * countOfRow, j = 0; i < max; i++, j++) {
						AppsInfo info = appsInfos.get(i);
						// 应用图标
						iconView = (ImageView) insideBox.getChildAt(j);
						iconView.setBackgroundResource(R.drawable.icongrid_selector);
						iconView.setTag(info.getAppIconPath());
						// i is the app's index in the group's list, and the click listener
						// receives it along with the date.
						Integer index = new Integer(i);
						iconView.setOnClickListener(new AppIconClickListener3(this, info, iconView, date, index));
						// 加载图标
						if (info.getIcon() != null && !info.getIcon().isRecycled())
							iconView.setImageBitmap(info.getIcon());
						else
							iconView.setImageResource(R.drawable.noicon);
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					boxView.addView(insideBox, params);
				}
				// The delete control is wired only for groups that have apps.
				ImageView deleteIconView = (ImageView) convertView.findViewById(R.id.myapp_deleteicon);
				// 点击进行删除
				deleteIconView.setOnClickListener(new DeleteConfirmClickListener(this, date));
			}

		} else {
			// Each build of this footer with autoLoad on starts another loader thread, so
			// scrolling to the end of the list triggers loading.
			if (footerCount == 1 && hasHistory) {
				convertView = inflater.inflate(R.layout.myapp_listfooter, null);
				if (autoLoad) {
					AppDataLoaderThread loadThread = new AppDataLoaderThread(this);
					loadThread.start();
				}
			} else if (footerCount == 1 && !hasHistory) {
				convertView = inflater.inflate(R.layout.myapp_listfooter2, null);
				TextView nohistory = (TextView) convertView.findViewById(R.id.noread);
				nohistory.setText("无历史记录");
			}
		}
		return convertView;
	}

	public final void onLoadFinished(boolean sucessfull) {
		// Re-allows popups, then reports the outcome through handler before closing any open
		// popup.
		popupEnabled = true;
		if (sucessfull) {
			handler.post(new DeleteSuccessToastRunnable(this));
		} else {
			handler.post(new DeleteFailedNoticeRunnable(this));
		}
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
	}

	/**
	 * Posts either a DeleteCompleteRunnable carrying week and date or a failure toast runnable to
	 * handler.
	 */
	public final void showLoadResult(boolean sucessfull, String week, int date) {
		if (sucessfull) {
			handler.post(new DeleteCompleteRunnable(this, week, date));
		} else {
			handler.post(new DeleteFailedToastRunnable2(this));
		}
	}
}
