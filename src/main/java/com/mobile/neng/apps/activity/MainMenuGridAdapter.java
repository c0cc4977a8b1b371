/*
 * Fills a single-column grid with one cell holding six menu items, and turns a click on each item
 * into an empty message to MainActivity's uiHandler. The adapter reports one item, so getView
 * always builds or reuses the same menu layout and reattaches this adapter as click listener on
 * all six items. Messages are sent only when the adapter's context is a MainActivity; with any
 * other context the clicks do nothing.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

/**
 * Custom adapter for the main menu grid.
 * Each menu item sends its own message to the MainActivity handler.
 */
public final class MainMenuGridAdapter extends BaseAdapter implements View.OnClickListener {
  private Context context;

  private GridView gridView;

  /**
   * Constructs the adapter.
   *
   * @param pContext the context
   * @param pGridView the grid view
   */
  public MainMenuGridAdapter(Context pContext, GridView pGridView) {
    this.context = pContext;
    this.gridView = pGridView;
    // The grid is configured during construction, with this adapter set as its adapter.
    setupGrid(pGridView);
  }

  private void sendMenuMessage(int what) {
    if (context instanceof MainActivity) {
      ((MainActivity) context).uiHandler.sendEmptyMessage(what);
    }
  }

  public final void setupGrid(GridView gridView) {
    // Adapter and column count go to the argument, while selector, focus and item-click settings
    // go to the grid stored at construction; in the constructor both are the same grid.
    gridView.setAdapter(this);
    gridView.setNumColumns(1);
    this.gridView.setSelector(R.drawable.no_selector_apps);
    this.gridView.setClickable(true);
    this.gridView.setFocusable(true);
    this.gridView.setDrawSelectorOnTop(true);
    this.gridView.setOnItemClickListener(new NoOpItemClickListener3(this));
  }

  @Override
  public int getCount() {
    return 1;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.main_manu_grid_tcl, null);
    }

    LinearLayout apps_item1 = (LinearLayout) convertView.findViewById(R.id.apps_item1);
    LinearLayout apps_item2 = (LinearLayout) convertView.findViewById(R.id.apps_item2);
    LinearLayout apps_item3 = (LinearLayout) convertView.findViewById(R.id.apps_item3);
    LinearLayout apps_item4 = (LinearLayout) convertView.findViewById(R.id.apps_item4);
    LinearLayout apps_item5 = (LinearLayout) convertView.findViewById(R.id.apps_item5);
    LinearLayout apps_item6 = (LinearLayout) convertView.findViewById(R.id.apps_item6);

    apps_item1.setOnClickListener(this);
    apps_item2.setOnClickListener(this);
    apps_item3.setOnClickListener(this);
    apps_item4.setOnClickListener(this);
    apps_item5.setOnClickListener(this);
    apps_item6.setOnClickListener(this);

    convertView.setOnClickListener(new NoOpClickListener4(this));
    return convertView;
  }

  @Override
  public void onClick(View v) {
    // Item ids map to codes 125, 126, 120, 127, 128 and 129 for items one to six; item three is
    // the only one out of sequence, and any other id sends nothing.
    switch (v.getId()) {
      case R.id.apps_item1: {
        sendMenuMessage(125);
        break;
      }
      case R.id.apps_item2: {
        sendMenuMessage(126);
        break;
      }
      case R.id.apps_item3: {
        sendMenuMessage(120);
        break;
      }
      case R.id.apps_item4: {
        sendMenuMessage(127);
        break;
      }
      case R.id.apps_item5: {
        sendMenuMessage(128);
        break;
      }
      case R.id.apps_item6: {
        sendMenuMessage(129);
        break;
      }
    }
  }
}
