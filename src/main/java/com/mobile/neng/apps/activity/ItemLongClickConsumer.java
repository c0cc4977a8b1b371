/*
 * Consumes every item long click on the AdapterView it is attached to; returning true marks the
 * event as handled, so no normal item click or context menu follows the long press.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/*
 * class ItemLongClickConsumer
 */
final class ItemLongClickConsumer implements AdapterView.OnItemLongClickListener
{

	/*
	 * property defination.
	 */
	private SearchResultActivity activity;

	/*
	 * default constructor.
	 */
	ItemLongClickConsumer(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return true;
	}

}
