/*
 * When the animation it listens to ends, starts rightOutAnimation on the host's badgeImage,
 * chaining the badge's exit onto that animation. The start and repeat callbacks do nothing.
 */
package com.mobile.neng.apps.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class FirstFlipAnimationListener implements AnimationListener {
	private ShakeGridAdapter host;

	FirstFlipAnimationListener(ShakeGridAdapter host) {
		this.host = host;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		host.badgeImage.startAnimation(host.rightOutAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
