package com.mobile.neng.apps.weibo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;

/**
 * A ListView with a header row that refreshes the list: pulled down past the header's height
 * and released, or tapped, it calls the OnRefreshListener and shows progress until
 * onRefreshComplete.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	static final int TAP_TO_REFRESH = 1;
	static final int PULL_TO_REFRESH = 2;
	static final int RELEASE_TO_REFRESH = 3;
	static final int REFRESHING = 4;

	/**
	 * One of TAP_TO_REFRESH, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING.
	 */
	int refreshState;

	private OnRefreshListener onRefreshListener;
	private AbsListView.OnScrollListener onScrollListener;

	private LinearLayout headerView;
	private TextView headerText;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private TextView headerUpdated;

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private int currentScrollState;
	private int headerHeight;
	private int headerOriginalTopPadding;
	private int lastMotionY;
	private boolean bounceHack;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(250);
		reverseFlipAnimation.setFillAfter(true);

		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.weibo_common_pull_to_refresh_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerUpdated = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		headerOriginalTopPadding = headerView.getPaddingTop();
		headerView.setOnClickListener(new RefreshClickListener(this));
		refreshState = TAP_TO_REFRESH;
		addHeaderView(headerView);
		super.setOnScrollListener(this);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setSelection(1);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		setSelection(1);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * The "last updated" line under the header text; null hides it.
	 */
	public void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			headerUpdated.setVisibility(View.VISIBLE);
			headerUpdated.setText(lastUpdated);
		} else {
			headerUpdated.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		bounceHack = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!isVerticalScrollBarEnabled()) {
				setVerticalScrollBarEnabled(true);
			}
			if (getFirstVisiblePosition() == 0 && refreshState != REFRESHING) {
				if ((headerView.getBottom() >= headerHeight || headerView.getTop() >= 0)
						&& refreshState == RELEASE_TO_REFRESH) {
					refreshState = REFRESHING;
					prepareForRefresh();
					onRefresh();
				} else if (headerView.getBottom() < headerHeight || headerView.getTop() <= 0) {
					resetHeader();
					setSelection(1);
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			applyHeaderPadding(event);
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Pads the header by a third of the pull, so it follows the finger.
	 */
	private void applyHeaderPadding(MotionEvent event) {
		if (refreshState == RELEASE_TO_REFRESH) {
			if (isVerticalFadingEdgeEnabled()) {
				setVerticalScrollBarEnabled(false);
			}
			int historySize = event.getHistorySize();
			for (int h = 0; h < historySize; h++) {
				int historicalY = (int) event.getHistoricalY(h);
				int topPadding = (int) (((historicalY - lastMotionY) - headerHeight) / 1.7);
				headerView.setPadding(headerView.getPaddingLeft(), topPadding, headerView.getPaddingRight(),
						headerView.getPaddingBottom());
			}
		}
	}

	private void resetHeaderPadding() {
		headerView.setPadding(headerView.getPaddingLeft(), headerOriginalTopPadding, headerView.getPaddingRight(),
				headerView.getPaddingBottom());
	}

	private void resetHeader() {
		if (refreshState != TAP_TO_REFRESH) {
			refreshState = TAP_TO_REFRESH;
			resetHeaderPadding();
			headerText.setText("点击刷新");
			headerImage.clearAnimation();
			headerImage.setVisibility(View.GONE);
			headerProgress.setVisibility(View.GONE);
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// While the list is dragged with the header showing, the header says whether releasing
		// refreshes.
		if (currentScrollState == SCROLL_STATE_TOUCH_SCROLL && refreshState != REFRESHING) {
			if (firstVisibleItem == 0) {
				headerImage.setVisibility(View.VISIBLE);
				if ((headerView.getBottom() >= headerHeight + 20 || headerView.getTop() >= 0)
						&& refreshState != RELEASE_TO_REFRESH) {
					headerText.setText("松开刷新");
					headerImage.clearAnimation();
					headerImage.startAnimation(flipAnimation);
					refreshState = RELEASE_TO_REFRESH;
				} else if (headerView.getBottom() < headerHeight + 20 && refreshState != PULL_TO_REFRESH) {
					headerText.setText("下拉刷新");
					if (refreshState != TAP_TO_REFRESH) {
						headerImage.clearAnimation();
						headerImage.startAnimation(reverseFlipAnimation);
					}
					refreshState = PULL_TO_REFRESH;
				}
			} else {
				headerImage.setVisibility(View.GONE);
				resetHeader();
			}
		} else if (currentScrollState == SCROLL_STATE_FLING && firstVisibleItem == 0 && refreshState != REFRESHING) {
			setSelection(1);
			bounceHack = true;
		} else if (bounceHack && currentScrollState == SCROLL_STATE_FLING) {
			setSelection(1);
		}

		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		currentScrollState = scrollState;
		if (currentScrollState == SCROLL_STATE_IDLE) {
			bounceHack = false;
		}
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Shows the header as refreshing.
	 */
	public void prepareForRefresh() {
		resetHeaderPadding();
		headerImage.clearAnimation();
		headerImage.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText("加载中...");
		refreshState = REFRESHING;
	}

	/**
	 * Calls the OnRefreshListener.
	 */
	public void onRefresh() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	/**
	 * Ends the refresh and shows lastUpdated under the header text.
	 */
	public void onRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onRefreshComplete();
	}

	/**
	 * Ends the refresh: the header goes back to its resting state and out of sight.
	 */
	public void onRefreshComplete() {
		resetHeader();
		if (headerView.getBottom() > 0) {
			invalidateViews();
			setSelection(1);
		}
	}
}
