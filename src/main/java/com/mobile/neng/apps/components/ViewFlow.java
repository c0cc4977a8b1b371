package com.mobile.neng.apps.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.mobile.neng.apps.R;

/**
 * Horizontal pager: every child is one full-width screen, laid out side by side. The user swipes
 * between screens (a fling or a drag past half a screen), or code moves with setCurrentScreen
 * (at once) and jumpToScreen (animated). The listener hears of every settled change, and of the
 * first screen once after the first layout. Only screens within sidebuffer of the current one
 * are drawn.
 */
public class ViewFlow extends ViewGroup {

	/** Told the index of the screen the flow has settled on after a change. */
	public interface OnScreenChangeListener {
		void onScreenChangeListener(int position);
	}

	private static final int SNAP_VELOCITY = 600;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int maximumVelocity;
	private int touchState = TOUCH_STATE_REST;
	private float lastMotionX;
	private float lastMotionY;

	private int currentScreen = 0;
	private int nextScreen = -1;
	private int sideBuffer = 2;
	private int lastWidth = -1;
	/** the listener hears of the first screen once, after the first layout */
	private boolean firstLayout = true;
	/** false: swiping is off, only code moves the flow */
	private boolean isOnTouch = true;
	/** true: a drag on the first screen goes to that screen's own child while it can scroll */
	private boolean lockFirstChild = false;
	private OnScreenChangeListener onScreenChangeListener;

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		sideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, 2);
		a.recycle();
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener) {
		this.onScreenChangeListener = listener;
	}

	public void setIsOnTouch(boolean isOnTouch) {
		this.isOnTouch = isOnTouch;
	}

	public void setLockFirstChildState(boolean lock) {
		this.lockFirstChild = lock;
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * Moves to the screen at once, without animation and without telling the listener (before the
	 * first layout the listener hears of it then).
	 */
	public void setCurrentScreen(int screen) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		currentScreen = Math.max(0, getChildCount() > 0 ? Math.min(screen, getChildCount() - 1) : screen);
		nextScreen = -1;
		scrollTo(currentScreen * getWidth(), 0);
		invalidate();
	}

	/** Same as setCurrentScreen; called from screen-change listeners, so it tells no listener. */
	public void setSelectScreen(int screen) {
		setCurrentScreen(screen);
	}

	/** Scrolls to the screen with an animation; the listener hears of it once it settles. */
	public void jumpToScreen(int screen) {
		snapToScreen(screen);
	}

	private void snapToScreen(int screen) {
		if (getChildCount() == 0) {
			return;
		}
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		nextScreen = screen;
		int delta = screen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
		invalidate();
	}

	private void snapToDestination() {
		int width = getWidth();
		if (width == 0) {
			return;
		}
		snapToScreen((getScrollX() + width / 2) / width);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != -1) {
			int previous = currentScreen;
			currentScreen = nextScreen;
			nextScreen = -1;
			if (previous != currentScreen && onScreenChangeListener != null) {
				onScreenChangeListener.onScreenChangeListener(currentScreen);
			}
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
				: resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(left, 0, left + width, child.getMeasuredHeight());
			}
			left += width;
		}
		if (width != lastWidth) {
			// first layout or a new width: put the current screen in view again
			lastWidth = width;
			if (currentScreen > getChildCount() - 1 && getChildCount() > 0) {
				currentScreen = getChildCount() - 1;
			}
			scroller.abortAnimation();
			nextScreen = -1;
			scrollTo(currentScreen * width, 0);
		}
		if (firstLayout && getChildCount() > 0) {
			// the screen set in onCreate loads its content through the listener, as a swipe would
			firstLayout = false;
			post(new Runnable() {
				public void run() {
					if (onScreenChangeListener != null) {
						onScreenChangeListener.onScreenChangeListener(currentScreen);
					}
				}
			});
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int width = getWidth();
		if (width == 0) {
			super.dispatchDraw(canvas);
			return;
		}
		// draw the screens near the visible area only
		int first = getScrollX() / width;
		long drawingTime = getDrawingTime();
		for (int i = 0; i < getChildCount(); i++) {
			if (i >= first - sideBuffer && i <= first + 1 + sideBuffer) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.VISIBLE) {
					drawChild(canvas, child, drawingTime);
				}
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isOnTouch) {
			return false;
		}
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_MOVE && touchState != TOUCH_STATE_REST) {
			return true;
		}
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = x;
			lastMotionY = y;
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (x - lastMotionX);
			int dy = (int) Math.abs(y - lastMotionY);
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > dy) {
				if (lockFirstChild && currentScreen == 0 && getChildCount() > 0
						&& getChildAt(0).canScrollHorizontally(-dx)) {
					break;
				}
				touchState = TOUCH_STATE_SCROLLING;
				lastMotionX = x;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_STATE_REST;
			break;
		}
		return touchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isOnTouch || getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			int maxScroll = (getChildCount() - 1) * getWidth();
			int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
			int velocityX = (int) velocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else {
				snapToDestination();
			}
			velocityTracker.recycle();
			velocityTracker = null;
			touchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			touchState = TOUCH_STATE_REST;
			break;
		}
		return true;
	}
}
