/*
 * One frame of a SlideAnimator run, executed on the handler's thread. It shifts the three views' y
 * positions by the animator's steps and clamps them. Because the layout params are edited in
 * place, the container is then asked to redraw and lay out again.
 */
package com.mobile.neng.apps.friend;

import android.widget.AbsoluteLayout;

final class SlideStep implements Runnable {
	private final int index;
	private SlideAnimator animator;

	SlideStep(SlideAnimator animator, int index) {
		this.animator = animator;
		this.index = index;
	}

	@Override
	public final void run() {
		// The int cast truncates: a 210 px top view gives steps of 10.5, so y 0 becomes -10, and
		// the error builds up until the last frame.
		int firstY = (int) (((AbsoluteLayout.LayoutParams) animator.firstView
				.getLayoutParams()).y - animator.firstStep);
		int secondY = (int) (((AbsoluteLayout.LayoutParams) animator.secondView
				.getLayoutParams()).y - animator.firstStep);
		int thirdY = (int) (((AbsoluteLayout.LayoutParams) animator.thirdView
				.getLayoutParams()).y + animator.thirdStep);
		// Only the top and middle views are clamped: to at most their full height above the
		// container, or to their resting positions when sliding back.
		if (animator.direction == 0) {
			if (firstY < -animator.firstView.getHeight()) {
				firstY = -animator.firstView.getHeight();
			}
			if (secondY < 0) {
				secondY = 0;
			}
		} else {
			if (firstY > 0) {
				firstY = 0;
			}
			if (secondY > animator.firstView.getHeight()) {
				secondY = animator.firstView.getHeight();
			}
		}
		((AbsoluteLayout.LayoutParams) animator.firstView.getLayoutParams()).y = firstY;
		((AbsoluteLayout.LayoutParams) animator.secondView.getLayoutParams()).y = secondY;
		((AbsoluteLayout.LayoutParams) animator.thirdView.getLayoutParams()).y = thirdY;
		// The last frame snaps the views to exact end positions. For direction 0, top is hidden
		// above, middle is at 0 and bottom is just below the container; for direction 1, top is at
		// 0, middle is under it and bottom is at the container's foot.
		if (index == animator.stepCount - 1) {
			if (animator.direction == 0) {
				((AbsoluteLayout.LayoutParams) animator.firstView
						.getLayoutParams()).y = (-animator.firstView
						.getHeight());
				((AbsoluteLayout.LayoutParams) animator.secondView
						.getLayoutParams()).y = 0;
				((AbsoluteLayout.LayoutParams) animator.thirdView
						.getLayoutParams()).y = animator.container.getHeight();
			} else {
				((AbsoluteLayout.LayoutParams) animator.firstView
						.getLayoutParams()).y = 0;
				((AbsoluteLayout.LayoutParams) animator.secondView
						.getLayoutParams()).y = animator.firstView.getHeight();
				((AbsoluteLayout.LayoutParams) animator.thirdView
						.getLayoutParams()).y = (animator.container.getHeight() - animator.thirdView
						.getHeight());
			}
		}
		((AbsoluteLayout) animator.container).postInvalidate();
		((AbsoluteLayout) animator.container).requestLayout();
	}
}
