/*
 * Shows menu categories in a three-column GridView, with an icon and a name in each cell. The
 * constructor binds the grid first and then starts MenuAppsLoader. The loader, AppListDataHandler
 * and AppListScrollListener2 all receive this adapter, so they work on its menuItems, flags and
 * gridView.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.ArrayList;
import java.util.List;

public final class MenuAppsGridAdapter extends BaseAdapter
{
  Context context;
  private LayoutInflater inflater;
  GridView gridView;
  List<MenuAppsPageVO> menuItems = new ArrayList<>();
  private int columnCount = 3;
  boolean autoLoad = true;
  boolean loading = false;
  private final int viewTypeIcon = 1;
  private final int viewTypeLabel = 2;
  /**
   * Field initializers run before the constructor body, so handler and scrollListener already
   * exist when bindGridView attaches them.
   */
  Handler handler = new AppListDataHandler(this);
  private AbsListView.OnScrollListener scrollListener = new AppListScrollListener2(this);

  public MenuAppsGridAdapter(Context context, GridView gridView)
  {
    this.context = context;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    bindGridView(gridView);
    new MenuAppsLoader(this).start();
  }

  public final void bindGridView(GridView gridView)
  {
    this.gridView = gridView;
    this.gridView.setNumColumns(this.columnCount);
    this.gridView.setAdapter(this);
    this.gridView.setOnScrollListener(this.scrollListener);
    this.gridView.setOnItemClickListener(new CategoryItemClickListener2(this));
    // On the first bind the list is still empty, so no icon thread starts. Rebinding to another
    // GridView after items arrived starts MenuIconLoadThread for them.
    if ((this.menuItems != null) && (this.menuItems.size() > 0))
      new MenuIconLoadThread(this).start();
  }

  public final int getCount()
  {
    if (this.menuItems == null)
      return 0;
    return this.menuItems.size();
  }

  /**
   * getItem always returns null and getItemId always 0, so item data has to be read from menuItems
   * by position.
   */
  public final Object getItem(int position)
  {
    return null;
  }

  public final long getItemId(int position)
  {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A reused cell keeps its views; only its tag, icon and text are overwritten below.
    if (convertView == null)
      convertView = this.inflater.inflate(R.layout.main_apps_category_list_item, null);
    ImageView iconView = (ImageView)convertView.findViewById(R.id.main_apps_category_list_item_icon);
    TextView nameView = (TextView)convertView.findViewById(R.id.main_apps_category_list_item_text);
    // The icon view is tagged with the menu id so it can be found by that id later.
    iconView.setTag(this.menuItems.get(position).getMenuId());
    // A missing or recycled bitmap falls back to default_icon, so a reused cell never keeps an
    // earlier item's image.
    if ((this.menuItems.get(position).getIcon() != null) && (!this.menuItems.get(position).getIcon().isRecycled()))
      iconView.setBackgroundDrawable(new BitmapDrawable(this.menuItems.get(position).getIcon()));
    else
      iconView.setBackgroundResource(R.drawable.default_icon);
    nameView.setText(this.menuItems.get(position).getMenuName());
    return convertView;
  }
}
