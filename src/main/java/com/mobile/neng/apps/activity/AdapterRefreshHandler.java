package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.AppDarenVO;

import java.util.List;

/**
 * Handler that replaces DarenAdapter's list with new data and redraws it; it runs on the thread
 * whose Looper was current when it was built.
 */
final class AdapterRefreshHandler extends Handler
{
  /** Controlled DarenAdapter */
  private DarenAdapter owner;

  /**
   * Initialize {@link AdapterRefreshHandler} object, and DarenAdapter object
   * represented by the {@link AdapterRefreshHandler}
   * 
   * @param owner
   */
  AdapterRefreshHandler(DarenAdapter owner)
  {
    super();
    this.owner = owner;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      /**
       * Handle refresh view with new contextual data under current adapter.
       * 
       * <pre>
       * {@link Message#obj} - {@link List} <{@link AppDarenVO}>,
       *                        context data need to display
       * </pre>
       */
      case 1:
        // The list is swapped before notifying and before avatar loading starts, so both see the
        // new data; msg.obj must be a List of AppDarenVO.
        owner.darens = (List<AppDarenVO>) msg.obj;
        owner.notifyDataSetChanged();
        (new AvatarLoadThread2(owner)).start();
        break;
      default:
        break;
    }
  }
}
