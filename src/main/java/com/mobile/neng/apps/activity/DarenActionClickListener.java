/*
 * Forwards a click to owner.addFriend with the layout, status text and item captured when the
 * listener was built, so each cell's listener acts on its own row.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.AppDarenVO;

final class DarenActionClickListener implements View.OnClickListener
{
  private DarenAdapter owner;

  private final LinearLayout l;

  private final TextView t;
  
  private final AppDarenVO item;

  DarenActionClickListener(DarenAdapter owner, LinearLayout l, TextView t, AppDarenVO item)
  {
    this.owner = owner;
    this.l = l;
    this.t = t;
    this.item = item;
  }

  @Override
  public void onClick(View v)
  {
    owner.addFriend(l, t, item);
  }
}
