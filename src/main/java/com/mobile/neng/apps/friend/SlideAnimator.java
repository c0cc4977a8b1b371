/*
 * Thread that slides three stacked views inside an AbsoluteLayout by posting stepCount SlideStep
 * updates to a Handler, 10 ms apart. Direction 0 moves the top and middle views up and the bottom
 * view down; direction 1 reverses every step.
 */
package com.mobile.neng.apps.friend;

import android.os.Handler;
import android.view.View;

public final class SlideAnimator extends Thread {
	View firstView;
	View secondView;
	View thirdView;
	View container;
	int stepCount = 20;
	private boolean idle = true;
	int direction = 0;
	private Handler handler;
	float firstStep;
	float thirdStep;

	public SlideAnimator(View topView, View view, View bottomView,
			View container, int direction, Handler h) {
		this.firstView = topView;
		this.secondView = view;
		this.thirdView = bottomView;
		this.container = container;
		this.direction = direction;
		this.handler = h;
	}

	public final boolean isIdle() {
		return this.idle;
	}

	public final int getDirection() {
		return this.direction;
	}

	@Override
	public final void run() {
		try {
			if (idle) {
				idle = false;
				// Per-step distance; for example, a 200 px top view over 20 steps moves 10 px each
				// time.
				firstStep = ((float) firstView.getHeight() / (float) stepCount);
				thirdStep = ((float) thirdView.getHeight() / (float) stepCount);
				if (direction == 1) {
					firstStep = -firstStep;
					thirdStep = -thirdStep;
				}
				for (int i = 0; i < stepCount; i++) {
					handler.post(new SlideStep(this, i));
					Thread.sleep(10);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This is reset even after an exception, so isIdle reports true again.
			idle = true;
		}
	}
}
