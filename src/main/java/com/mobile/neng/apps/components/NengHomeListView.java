/*
 * Grid view that stores a handler, a SlideAnimator and the home body layout through its setters
 * and computes the touch slop, while touch handling stays with GridView.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.mobile.neng.apps.friend.SlideAnimator;

public class NengHomeListView extends GridView {

	/**
	 * Same values as NengHomeBodyLayout.UP and DOWN.
	 */
	public static final int UP = 4001;
	public static final int DOWN = 4002;
	private SlideAnimator mHomeAnimationThread;
	private NengHomeBodyLayout mNengHomeBodyLayout;

	private float oldY;
	private float oldX;
	private int mTouchSlop;
	private long previousTime = 0l;

	private Handler myHandler;
	private int OldDir = -1;

	public NengHomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NengHomeListView(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		// Density-scaled distance a finger must move before the platform treats it as a drag.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	public void setHandler(Handler myHandler) {
		this.myHandler = myHandler;
	}

	public void setHomeAnimationThread(SlideAnimator homeAnimationThread) {
		this.mHomeAnimationThread = homeAnimationThread;
	}

	public void setNengHomeBodyLayout(NengHomeBodyLayout mNengHomeBodyLayout) {
		this.mNengHomeBodyLayout = mNengHomeBodyLayout;
	}

}
