/*
 * A Gallery that turns each fling gesture into a single left or right directional key press, in
 * place of the default fling scroll.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 重写onFling用于处理左右手势
 *
 */
public class HomeADGallery extends Gallery {
	@SuppressWarnings("deprecation")
	public HomeADGallery(Context context) {
		super(context);
	}

	public HomeADGallery(Context context, AttributeSet defStyle) {
		super(context, defStyle);
	}

	/**
	 * Returns true when the finger ended to the right of where it started, which onFling maps to
	 * the left key.
	 */
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {

		return e2.getX() > e1.getX();

	}

	/* 
	 * 根据手势方向模拟方向键，21为左，22为右
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int keyCode;

		if (isScrollingLeft(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}

		// The key event argument is null, and returning true consumes the fling.
		onKeyDown(keyCode, null);

		return true;
	}
}
