/*
 * Click listener whose handler is empty, so clicks on its view have no effect.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class NoOpClickListener5 implements View.OnClickListener {

	  private MenuPagesAdapter host;

	  NoOpClickListener5(final MenuPagesAdapter adapter) {
	    host = adapter;
	  }

	  @Override
	  public final void onClick(final View v) {
	  }
	}
