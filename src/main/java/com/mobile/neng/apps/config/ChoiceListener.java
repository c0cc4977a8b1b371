/*
 * Receives the index chosen in a choice dialog, via ChoiceConfirmClickListener.
 */
package com.mobile.neng.apps.config;

public abstract interface ChoiceListener {
	public abstract void onChoice(int i);
}
