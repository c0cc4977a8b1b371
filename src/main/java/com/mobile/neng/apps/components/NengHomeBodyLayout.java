/*
 * Frame layout that watches drags on their way to its children and reports vertical swipes to an
 * optional handler as UP or DOWN, without changing which view receives the events.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class NengHomeBodyLayout extends FrameLayout {

	public static final int UP = 4001;
	public static final int DOWN = 4002;
	/**
	 * Anchor of the current swipe, set on ACTION_DOWN and moved only after a message is sent.
	 */
	private float oldY;
	private float oldX;
	private int mTouchSlop;

	private Handler myHandler;

	private int mTop = 0;

	public NengHomeBodyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NengHomeBodyLayout(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
	    switch (ev.getAction()) {
		    case MotionEvent.ACTION_DOWN:// 按下事件
			    oldY = ev.getY();
			    oldX = ev.getX();
			    break;
		    case MotionEvent.ACTION_MOVE:
			    // Acts only when vertical motion dominates. oldX and oldY reset only after a message
			    // is sent, so small moves in both directions add up until one passes the slop.
			    if (Math.abs(ev.getX() - oldX) < Math.abs(ev.getY() - oldY)) {
				    // The finger moving up by more than the slop gives UP, moving down gives DOWN;
				    // e.g. slop 16, oldY 500 and y 480 send UP.
				    if (ev.getY() < oldY && oldY - ev.getY() > mTouchSlop) {
					    if (myHandler != null) {
						    myHandler.sendEmptyMessage(UP);
					    }
					    oldY = ev.getY();
					    oldX = ev.getX();
				    } else if (ev.getY() - oldY > mTouchSlop) {
					    if (myHandler != null) {
						    myHandler.sendEmptyMessage(DOWN);
					    }
					    oldY = ev.getY();
					    oldX = ev.getX();
				    }
			    }
		    break;
	    }
	    // The decision to intercept is left to FrameLayout; this method only observes.
	    return super.onInterceptTouchEvent(ev);
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	public void setHandler(Handler myHandler) {
		this.myHandler = myHandler;
	}
}
