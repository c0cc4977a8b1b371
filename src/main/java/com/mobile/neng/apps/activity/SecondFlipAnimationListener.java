/*
 * When the animation it listens to ends, starts leftOutAnimation on the host's avatarImage; the
 * other callbacks are empty. FirstFlipAnimationListener does the same for the badge with
 * rightOutAnimation.
 */
package com.mobile.neng.apps.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class SecondFlipAnimationListener implements AnimationListener {

	private ShakeGridAdapter host;

	SecondFlipAnimationListener(ShakeGridAdapter host) {
		this.host = host;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		host.avatarImage.startAnimation(host.leftOutAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
