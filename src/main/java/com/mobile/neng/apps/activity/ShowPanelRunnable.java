/*
 * Moves the tab scroll panel to the bottom edge of the AbsoluteLayout container and makes it
 * visible.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AbsoluteLayout;

final class ShowPanelRunnable implements Runnable
{

	/*
	 * property definition.
	 */
	private DelayedPostRunnable holder;

	/*
	 * default constructor.
	 */
	ShowPanelRunnable(DelayedPostRunnable holder) {
		super();
		this.holder = holder;
	}

	/*
	 * override method.
	 */
	@Override
	public void run() {
		AbsoluteLayout.LayoutParams layoutParam = (AbsoluteLayout.LayoutParams) this.holder.activity.tabScroll
				.getLayoutParams();
		// Both heights come from finished layouts and are 0 before measuring; for example a
		// container of 800 pixels and a panel of 120 give y = 680.
		layoutParam.y = this.holder.activity.absoluteContainer.getHeight()
				- this.holder.activity.tabScroll.getHeight();
		this.holder.activity.tabScroll.postInvalidate();
		// requestLayout makes the new y take effect, and the panel becomes visible only after its
		// position is set.
		this.holder.activity.tabScroll.requestLayout();
		this.holder.activity.tabScroll.setVisibility(View.VISIBLE);
	}
}
