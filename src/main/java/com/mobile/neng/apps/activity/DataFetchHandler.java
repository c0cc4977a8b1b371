/*
 * Handles search-result messages for the adapter. Message 100 merges a fetched page into the
 * adapter's app list, updates the header count and starts icon loading. Message 101 only refreshes
 * the list.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.Logger;

import java.util.Vector;

final class DataFetchHandler extends Handler {
	private AppsListAdapter owner;

	DataFetchHandler(AppsListAdapter owner) {
		this.owner = owner;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			Logger.debug("获取数据完成");

			if (this.owner.apps == null) {
				this.owner.apps = new Vector<>();
			}
			if (this.owner.page != null) {
				// startIndex takes the server's total rather than the number of rows loaded, and
				// the header shows it followed by the keyword.
				this.owner.startIndex = this.owner.page.getTotal();

				// A null or empty page drops the load-more footer instead of appending rows; with no
				// apps at all the list shows its no-results row.
				if ((this.owner.page.getResults() == null)
						|| (this.owner.page.getResults().size() <= 0)) {
					this.owner.footerCount = 0;
				} else {
					this.owner.apps.addAll(this.owner.page.getResults());
				}
			}

			this.owner.headerText
					.setText(this.owner.startIndex
							+ this.owner.context
									.getString(R.string.apps_search_count_text)
							+ this.owner.keyword
							+ this.owner.context
									.getString(R.string.apps_search_pieces_text));
			// Reopening showFooter lets AppsScrollListener start the next search; both messages do
			// this, so after a failed fetch scrolling can try again.
			this.owner.showFooter = true;
			this.owner.notifyDataSetChanged();
			new AppIconLoadThread3(this.owner).start();
			break;
		case 101:
			if (this.owner.apps == null) {
				this.owner.apps = new Vector<>();
			}
			this.owner.showFooter = true;
			this.owner.notifyDataSetChanged();
			break;
		}
	}
}
