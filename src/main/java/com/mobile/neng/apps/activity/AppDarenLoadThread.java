package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppDarenApi;
import com.mobile.neng.apps.vo.AppDarenPageVO;
import com.mobile.neng.apps.vo.AppDarenVO;

import java.util.ArrayList;

/**
 * Fetches page owner.page of darens. autoLoad is cleared during the fetch and set back to true on
 * every path here that does not post RandomShuffleTask.
 */
final class AppDarenLoadThread extends Thread {

    final DarenGridAdapter owner;
    boolean cancelled = false;
    ArrayList<AppDarenVO> darens;

    AppDarenLoadThread(DarenGridAdapter adapter) {
        owner = adapter;
    }

    /**
     * RandomShuffleTask calls this before it puts the batch into the grid. The flag makes it
     * start a DownloadIconThread for the new rows.
     */
    final void prepareGrid() {
        cancelled = true;
    }

    /**
     * RandomShuffleTask calls this once the batch is in the grid.
     */
    final void finishGrid() {
        cancelled = false;
    }

    @Override
    public final void run() {
        owner.autoLoad = false;

        AppDarenPageVO result = AppDarenApi.fetchDarenPage(owner.context, String.valueOf(owner.page),
                DarenGridAdapter.pageSize);

        if (result == null) {
            owner.autoLoad = true;
        } else {
            darens = result.getResults();

            if (darens == null || darens.size() <= 0) {
                owner.autoLoad = true;
            } else {
                if (owner.darens != null) {
                    // postAtFrontOfQueue runs the task ahead of other pending messages. The
                    // fetched list stays in darens for that task, and autoLoad is left false here.
                    owner.handler.postAtFrontOfQueue(new RandomShuffleTask(this));
                } else {
                    owner.autoLoad = true;
                }
            }
        }

    }
}
