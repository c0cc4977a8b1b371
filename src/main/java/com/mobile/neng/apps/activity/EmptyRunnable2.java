/*
 * No-op Runnable built from a RenrenShareCallback; running it has no effect.
 */
package com.mobile.neng.apps.activity;

final class EmptyRunnable2 implements Runnable {
	private RenrenShareCallback holder;

	EmptyRunnable2(RenrenShareCallback holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
	}

}
