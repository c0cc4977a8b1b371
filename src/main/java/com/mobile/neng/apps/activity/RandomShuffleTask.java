/*
 * Runnable that appends a loaded batch of daren items to the owner's list, shuffles it, advances
 * the page, refreshes the adapter and clears the batch. loadState is set to the batch size and
 * bounds both the swap count and the random indexes. So only the first loadState entries of the
 * whole list get shuffled, and an empty batch skips shuffling.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.AppDarenVO;

import java.util.Random;

final class RandomShuffleTask implements Runnable {
	
	private AppDarenLoadThread host;
	
	RandomShuffleTask(AppDarenLoadThread loadThread) {
		host = loadThread;
	}
	@Override
	public final void run() {
		host.owner.darens.addAll(host.darens);
		host.owner.loadState = host.darens.size();
		host.prepareGrid();
		host.owner.page++;
	
		Random random = new Random();
		for (int i = 0; i < host.owner.loadState; i++) {
			int number1 = random.nextInt(host.owner.loadState);
			int number2 = random.nextInt(host.owner.loadState);
			AppDarenVO appDaren = host.owner.darens.get(number1);
			host.owner.darens.set(number1, host.owner.darens.get(number2));
			host.owner.darens.set(number2, appDaren);
		}
		if (host.owner.loadState > host.owner.darens.size()) {
			host.owner.footerCount = 1;
		} else {
			host.owner.footerCount = 0;
		}
		host.owner.self.notifyDataSetChanged();
		if (host.cancelled) {
			new DownloadIconThread(host.owner).start();
		}
		host.owner.autoLoad = true;
		host.darens.clear();
		host.finishGrid();
	}
	
}
