/*
 * Applies messages to an AppsPageAdapter on the handler's thread. Message 0 refreshes the list, 1
 * asks the adapter for its next page, and 2 starts an IconLoaderThread. Message 3 merges a fetched
 * AppsPageVO into the adapter's pageVO, then updates the footer, nextPage and hasMore and
 * refreshes the list.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.ArrayList;

final class AppsPageHandler extends Handler {
   private AppsPageAdapter adapter;

   AppsPageHandler(AppsPageAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void handleMessage(Message message) {
      if(message.what == 0) {
         this.adapter.notifyDataSetChanged();
      } else if(message.what == 1) {
         this.adapter.loadNextPage();
      } else if(message.what == 2) {
         (new IconLoaderThread(this.adapter, 500L)).start();
      } else if(message.what == 3) {
         if(message.obj != null) {
            AppsPageVO page = (AppsPageVO)message.obj;
            this.adapter.pageVO.setPageSize(page.getPageSize());
            this.adapter.pageVO.setMenuName(page.getMenuName());
            this.adapter.pageVO.setBaseNum(page.getBaseNum());
            this.adapter.pageVO.setTotal(page.getTotal());
            // Results are merged only when the reply's page number is the one awaited. For
            // example, awaiting page 2 with a reply for page 2 appends its results and moves
            // pageNO to 3; a reply for any other page updates only the size, menu, base and total.
            if(this.adapter.pageVO.getPageNO() == page.getPageNO()) {
               this.adapter.pageVO.setPageNO(page.getPageNO() + 1);
               if(page.getResults() != null) {
                  if(this.adapter.pageVO.getResults() == null) {
                     this.adapter.pageVO.setResults(new ArrayList());
                  }

                  this.adapter.pageVO.getResults().addAll(page.getResults());
               }

               if(page.getResultMap() != null) {
                  this.adapter.pageVO.getResultMap().putAll(page.getResultMap());
               }
            }
         }

         // nextPage holds the count recorded after the previous message 3, so the footer is
         // dropped once a merge leaves the count where it was.
         if(this.adapter.footerCount == 1 && this.adapter.nextPage >= this.adapter.getCount()) {
            this.adapter.footerCount = 0;
         }

         this.adapter.nextPage = this.adapter.getCount();
         this.adapter.notifyDataSetChanged();
         this.adapter.hasMore = true;
      }

   }
}
