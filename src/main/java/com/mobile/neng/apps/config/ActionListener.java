/*
 * No-argument callback that ActionClickListener runs when its dialog button is pressed.
 */
package com.mobile.neng.apps.config;

public abstract interface ActionListener {
	public abstract void onAction();
}
