/*
 * Switches the main screen between pages, keyed by each message's what code. For a page code it
 * records the code in currentState and, for every code except 117, in defaultState. It then builds
 * that page's adapter on first use or rebinds the kept one, and sets the header titles, colours
 * and click targets. Adapters live on the activity between visits. For codes 104, 131, 105 and
 * 115, a message obj of "1" reuses the kept adapter, and anything else builds a new one. Codes
 * 119, 118 and 122 instead show the home pager and jump it to screen 0, 1 or 2.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppsPageVO;

final class MainStateHandler extends Handler
{
  final MainActivity activity;

  MainStateHandler(MainActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Every accepted code, even one with no case, first runs showPage, setListVisibility(4, 0) and
   * setHomeVisibility(8, 0). The case then overrides what it needs; for example, the home-pager
   * cases call setHomeVisibility(0, 8) afterwards.
   */
  public final void handleMessage(Message message) {
    SyncAppsAdapter syncAppsAdapter;
    // loginType holds the mapped action in case 103 and is reused by case 117 for the page type
    // read from the message bundle.
    int loginType;
    // Switching to the state already shown is ignored, except for state 109
    if ((activity.currentState != message.what) || (activity.currentState == 109))
    {
      Logger.debug("CURRENT_SHOW_STATE:" + message.what);
      // currentState still holds the previous code during showPage and the visibility calls; the
      // case below updates it afterwards.
      activity.showPage(message.what);
      activity.setListVisibility(4, 0);
      activity.setHomeVisibility(8, 0);
      switch (message.what)
      {
      default:
        break;
      case 122:
        // Cases 122, 119 and 118 share one shape: they hide the header rows, show home and jump
        // viewFlow to screen 2, 0 or 1. ScreenChangeListener3 maps those same screen indexes back
        // to these three codes, so the pager and the stored state agree.
        activity.currentState = 122;
        activity.defaultState = 122;
        activity.setTopBarVisibility(8, 0);
        activity.setHeaderVisibility(8, 8, 8, 8);
        activity.setHomeVisibility(0, 8);
        activity.viewFlow.jumpToScreen(2);
        break;
      case 121:
        activity.currentState = 121;
        activity.defaultState = 121;
        // Every page here draws into the same homeListView, so a kept adapter must be bound to it
        // again on each visit. Building it only when null keeps its loaded data across visits.
        if (activity.homeController == null)
          activity.homeController = new BackupGridAdapter(activity.context, activity.layoutInflater, activity.homeListView, activity.prefs);
        else {
          activity.homeController.bindGridView(activity.homeListView);
        }
        // Cases 121, 113 and 106 show the same three titles, all routing clicks to the activity.
        // The black one marks the page shown: tertiary here, header in 113, secondary in 106.
        activity.headerTitle.setText(R.string.title_updates);
        activity.headerTitle.setOnClickListener(activity);
        activity.headerTitle.setTextColor(Color.GRAY);
        activity.secondaryTitle.setText(R.string.title_my_apps);
        activity.secondaryTitle.setTextColor(Color.GRAY);
        activity.secondaryTitle.setOnClickListener(activity);
        activity.tertiaryTitle.setText(R.string.title_backup);
        activity.tertiaryTitle.setTextColor(Color.BLACK);
        activity.tertiaryTitle.setOnClickListener(activity);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 0, 0, 8);
        break;
      case 101:
        activity.currentState = 101;
        activity.defaultState = 101;
        if (activity.menuAppsAdapter == null)
          activity.menuAppsAdapter = new MenuAppsGridAdapter(activity.context, activity.homeListView);
        else {
          activity.menuAppsAdapter.bindGridView(activity.homeListView);
        }
        activity.headerTitle.setText(R.string.title_categories);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.friendButton.setEnabled(true);
        activity.friendButton.setText(R.string.categories_toggle);
        // In state 101 the friend button sends 123, and in state 123 it sends 101 through
        // BackClickListener, so the same button toggles between the two category pages.
        activity.friendButton.setOnClickListener(new ReloadClickListener(this));
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 0);
        break;
      case 123:
        activity.currentState = 123;
        activity.defaultState = 123;
        if (activity.menuPagesAdapter == null)
          activity.menuPagesAdapter = new MenuPagesAdapter(activity.context, activity.homeListView);
        else {
          activity.menuPagesAdapter.bindGridView(activity.homeListView);
        }
        activity.headerTitle.setText(R.string.title_categories);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.friendButton.setEnabled(true);
        activity.friendButton.setText(R.string.categories_toggle);
        activity.friendButton.setOnClickListener(new BackClickListener(this));
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 0);
        break;
      case 102:
        activity.currentState = 102;
        activity.defaultState = 102;
        // The constructor binds (and loads) already, so only a later visit binds again; binding
        // twice started two loads of page 1 and showed every message twice.
        if (activity.messageAdapter == null)
          activity.messageAdapter = new UserSysMsgAdapter(activity.context, activity.homeListView, activity.uiHandler);
        else
          activity.messageAdapter.bindGridView(activity.homeListView);
        activity.headerTitle.setText(R.string.title_messages);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 103:
        activity.currentState = 103;
        activity.defaultState = 103;
        if (activity.menuAdapter == null)
          activity.menuAdapter = new MainMenuGridAdapter(activity.context, activity.homeListView);
        // Unlike the if/else cases, setupGrid runs on every visit, including right after the
        // constructor has run.
        activity.menuAdapter.setupGrid(activity.homeListView);
        activity.headerTitle.setText(R.string.add_as_friend);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        // A pending login type is translated into an action once, then cleared
        if (MainActivity.pendingState != -1) {
          Logger.debug("LOGIN_TYPE:" + MainActivity.pendingState);

          // Mapping: 2 gives 4, 4 gives 5 and 6 gives 7. Values 1, 3, 5 and any other give 0,
          // which opens nothing. For example, pendingState 6 opens action 7 and is reset to -1.
          switch (MainActivity.pendingState) {
          case 1:
          case 3:
          case 5:
          default:
            loginType = 0;
            break;
          case 2:
            loginType = 4;
            break;
          case 6:
            loginType = 7;
            break;
          case 4:
            loginType = 5;
          }
          // Reset before acting, so a later visit to 103 does not repeat the action.
          MainActivity.pendingState = -1;
          if (loginType != 0) {
            activity.weiboShareAdapter.openAddFriendAction(loginType);
          }
        }
        break;
      case 104:
        activity.currentState = 104;
        activity.defaultState = 104;
        // cleared is declared in this case but is in scope for the later cases (131, 105, 115,
        // 117), since all cases share one switch block; each of those assigns it before use.
        String cleared = (String)message.obj;
        // Only obj "1" together with an existing pageController reuses it; a null obj or any other
        // string builds a new adapter. An obj that is not a String throws ClassCastException at
        // the cast above.
        if ((activity.pageController == null) || (!"1".equals(cleared)))
          activity.pageController = new DarenGridAdapter(activity.context, activity.prefs, activity.homeListView);
        else {
          activity.pageController.setGridView(activity.homeListView);
        }
        activity.headerTitle.setText(R.string.title_app_experts);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 131:
        activity.currentState = 131;
        activity.defaultState = 131;
        cleared = (String)message.obj;
        if ((activity.darenAdapter == null) || (!"1".equals(cleared)))
          activity.darenAdapter = new DarenAdapter(activity.context, activity.homeListView, activity.layoutInflater, cleared);
        else {
          activity.darenAdapter.setupGrid(activity.homeListView);
        }
        activity.headerTitle.setText(R.string.add_as_friend);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 105:
        activity.currentState = 105;
        activity.defaultState = 105;
        cleared = (String)message.obj;
        // This page uses its own GridView, created once and kept, instead of homeListView. Its
        // white cache colour hint matches the white background while scrolling, and it is shown
        // below through showListView.
        if (activity.gridView == null) {
          activity.gridView = new GridView(activity.context);
          activity.gridView.setCacheColorHint(Color.WHITE);
          activity.gridView.setBackgroundColor(Color.WHITE);
          activity.gridView.setLayoutParams(activity.fullLayoutParams);
        }
        // With obj "1" the kept adapter refreshes in place; otherwise a new SyncAppsAdapter
        // replaces it on the same kept gridView.
        if ((activity.syncAppsAdapter != null) && ("1".equals(cleared)))
        {
          activity.syncAppsAdapter.refresh();
        }
        else
        {
          syncAppsAdapter = new SyncAppsAdapter(activity.context, activity.gridView);
          activity.syncAppsAdapter = syncAppsAdapter;
        }
        activity.headerTitle.setText(R.string.title_cloud_sync);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.headerTitle.setOnClickListener(activity);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        activity.showListView(activity.gridView);
        break;
      case 111:
        activity.currentState = 111;
        activity.defaultState = 111;
        // resumeAdapter (the download list) is built in onCreate, before any state is shown.
        activity.resumeAdapter.bindGridView(activity.homeListView);
        activity.headerTitle.setText(R.string.title_downloads);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 112:
        activity.currentState = 112;
        activity.defaultState = 112;
        if (activity.resultsAdapter == null)
          activity.resultsAdapter = new AppDataHost(activity.context, activity.layoutInflater, activity.homeListView, activity.userAvatarBitmap);
        else {
          activity.resultsAdapter.setupGrid(activity.homeListView);
        }
        // Case 112 shows only two of the titles: Updates in grey and completed downloads in black.
        activity.headerTitle.setText(R.string.title_updates);
        activity.headerTitle.setOnClickListener(activity);
        activity.headerTitle.setTextColor(Color.GRAY);
        activity.secondaryTitle.setText(R.string.title_completed_downloads);
        activity.secondaryTitle.setOnClickListener(activity);
        activity.secondaryTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 0, 8, 8);
        break;
      case 113:
        activity.currentState = 113;
        activity.defaultState = 113;
        if (activity.appListHolder == null)
          activity.appListHolder = new AppListHolder(activity.context, activity.layoutInflater, activity.homeListView, activity.userAvatarBitmap);
        else {
          activity.appListHolder.setupGrid(activity.homeListView);
        }
        activity.headerTitle.setText(R.string.title_updates);
        activity.headerTitle.setOnClickListener(activity);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.secondaryTitle.setText(R.string.title_my_apps);
        activity.secondaryTitle.setTextColor(Color.GRAY);
        activity.secondaryTitle.setOnClickListener(activity);
        activity.tertiaryTitle.setText(R.string.title_backup);
        activity.tertiaryTitle.setTextColor(Color.GRAY);
        activity.tertiaryTitle.setOnClickListener(activity);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 0, 0, 8);
        break;
      case 106:
        activity.currentState = 106;
        activity.defaultState = 106;
        if (activity.appsGridAdapter == null)
          activity.appsGridAdapter = new AppsGridAdapter2(activity.context, activity.userAvatarBitmap, activity.homeListView);
        // bindGrid runs on every visit, including right after construction, as in cases 103, 125
        // and 126.
        activity.appsGridAdapter.bindGrid(activity.homeListView);
        activity.headerTitle.setText(R.string.title_updates);
        activity.headerTitle.setOnClickListener(activity);
        activity.headerTitle.setTextColor(Color.GRAY);
        activity.secondaryTitle.setText(R.string.title_my_apps);
        activity.secondaryTitle.setTextColor(Color.BLACK);
        activity.secondaryTitle.setOnClickListener(activity);
        activity.tertiaryTitle.setText(R.string.title_backup);
        activity.tertiaryTitle.setTextColor(Color.GRAY);
        activity.tertiaryTitle.setOnClickListener(activity);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 0, 0, 8);
        break;
      case 109:
        activity.currentState = 109;
        activity.defaultState = 109;
        // A new AppsListAdapter is built from lastSearch on every message. This is why the repeat
        // check above lets 109 through: a new search while already on the search page still
        // reloads results.
        AppsListAdapter searchAdapter = new AppsListAdapter(
          activity.context, activity.lastSearch, activity.homeListView, activity.bottomText);
        activity.appsListAdapter = searchAdapter;
        activity.headerTitle.setText(R.string.title_search);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.bottomText.setText(R.string.search_result_footer);
        // Search is the only page that passes 0 as the first setTopBarVisibility argument.
        activity.setTopBarVisibility(0, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 125:
        activity.currentState = 125;
        activity.defaultState = 125;
        if (activity.friendSourceAdapter == null)
          activity.friendSourceAdapter = new FriendSourceAdapter(activity.context, activity.homeListView);
        // setupGrid runs even right after the constructor, the same as for case 103.
        activity.friendSourceAdapter.setupGrid(activity.homeListView);
        activity.headerTitle.setText(R.string.title_find_friends);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 119:
        activity.currentState = 119;
        activity.defaultState = 119;
        activity.setTopBarVisibility(8, 0);
        activity.setHeaderVisibility(8, 8, 8, 8);
        activity.setHomeVisibility(0, 8);
        activity.viewFlow.jumpToScreen(0);
        break;
      case 115:
        activity.currentState = 115;
        activity.defaultState = 115;
        cleared = (String)message.obj;
        if ((activity.friendGridAdapter == null) || (!"1".equals(cleared)))
          activity.friendGridAdapter = new FriendGridAdapter(activity.context, activity.layoutInflater, activity.homeListView);
        else {
          activity.friendGridAdapter.bindGridView(activity.homeListView);
        }
        activity.headerTitle.setText(R.string.title_my_profile);
        activity.headerTitle.setOnClickListener(activity);
        activity.headerTitle.setTextColor(Color.GRAY);
        activity.secondaryTitle.setText(R.string.already_friends);
        activity.secondaryTitle.setOnClickListener(activity);
        activity.secondaryTitle.setTextColor(Color.BLACK);
        activity.tertiaryTitle.setText(R.string.title_my_follows);
        activity.tertiaryTitle.setOnClickListener(activity);
        activity.tertiaryTitle.setTextColor(Color.GRAY);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 0, 8, 8);
        break;
      case 116:
        activity.currentState = 116;
        activity.defaultState = 116;
        if (activity.userGridAdapter == null)
          activity.userGridAdapter = new UserGridAdapter(activity.context, activity.layoutInflater, activity.homeListView);
        else {
          activity.userGridAdapter.setupGridView(activity.homeListView);
        }
        activity.headerTitle.setText(R.string.title_my_profile);
        activity.headerTitle.setOnClickListener(activity);
        activity.headerTitle.setTextColor(Color.GRAY);
        activity.secondaryTitle.setText(R.string.already_friends);
        activity.secondaryTitle.setOnClickListener(activity);
        activity.secondaryTitle.setTextColor(Color.GRAY);
        activity.tertiaryTitle.setText(R.string.title_my_follows);
        activity.tertiaryTitle.setOnClickListener(activity);
        activity.tertiaryTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 0, 8, 8);
        break;
      case 128:
        activity.currentState = 128;
        activity.defaultState = 128;
        if (activity.scrollingAdapter == null)
          activity.scrollingAdapter = new ScrollingGridAdapter(activity.context, activity.homeListView);
        else {
          activity.scrollingAdapter.setupGrid(activity.homeListView);
        }
        // startScroll is called on every visit, after the adapter is built or rebound.
        activity.scrollingAdapter.startScroll();
        activity.headerTitle.setText(R.string.title_nfc_cards);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 126:
        activity.currentState = 126;
        activity.defaultState = 126;
        if (activity.weiboShareAdapter == null)
          activity.weiboShareAdapter = new WeiboShareAdapter(activity.context, activity.homeListView);
        activity.weiboShareAdapter.setupGridView(activity.homeListView);
        activity.headerTitle.setText(R.string.title_share);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 120:
        activity.currentState = 120;
        activity.defaultState = 120;
        // Case 120 always builds a new adapter and stores it in downloadTaskController, so nothing
        // is kept from an earlier visit.
        NearbyFriendAdapter2 nearbyAdapter = new NearbyFriendAdapter2(
          activity.context, activity.homeListView);
        activity.downloadTaskController = nearbyAdapter;
        activity.headerTitle.setText(R.string.title_nearby_people);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 127:
        activity.currentState = 127;
        activity.defaultState = 127;
        // The shake page: shakeAdapter is built in onCreate. It is bound first, then shaking is
        // resumed (showPage paused it).
        activity.shakeAdapter.setupGridView(activity.homeListView);
        activity.shakeAdapter.resumeShaking();
        activity.headerTitle.setText(R.string.title_shake);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 118:
        activity.currentState = 118;
        activity.defaultState = 118;
        // Home screen 1 clears the header text instead of setting a title.
        activity.headerTitle.setText("");
        activity.setTopBarVisibility(8, 0);
        activity.setHeaderVisibility(8, 8, 8, 8);
        activity.setHomeVisibility(0, 8);
        activity.viewFlow.jumpToScreen(1);
        break;
      case 114:
        activity.currentState = 114;
        activity.defaultState = 114;
        // Same build-or-rebind pattern, with the branches reversed.
        if (activity.appGridAdapter != null)
          activity.appGridAdapter.setGridView(activity.homeListView);
        else {
          activity.appGridAdapter = new AppGridAdapter(
            activity.context, activity.homeListView);
        }
        activity.headerTitle.setText(R.string.title_my_profile);
        activity.headerTitle.setOnClickListener(activity);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.secondaryTitle.setText(R.string.already_friends);
        activity.secondaryTitle.setOnClickListener(activity);
        activity.secondaryTitle.setTextColor(Color.GRAY);
        activity.tertiaryTitle.setText(R.string.title_my_follows);
        activity.tertiaryTitle.setOnClickListener(activity);
        activity.tertiaryTitle.setTextColor(Color.GRAY);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 0, 8, 8);
        break;
      case 129:
        activity.currentState = 129;
        activity.defaultState = 129;
        // Case 129 passes the activity itself rather than activity.context, and builds a new
        // adapter on every visit.
        MayKnowFriendsAdapter mayKnowFriendsAdapter = new MayKnowFriendsAdapter(activity, activity.homeListView, activity.layoutInflater);
        activity.mayKnowAdapter = mayKnowFriendsAdapter;
        activity.headerTitle.setText(R.string.title_may_know);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 130:
        activity.currentState = 130;
        activity.defaultState = 130;
        if (activity.emailSuffixAdapter == null)
          activity.emailSuffixAdapter = new EmailSuffixAdapter(activity.context, activity.homeListView);
        else {
          activity.emailSuffixAdapter.bindGridView(activity.homeListView);
        }
        activity.headerTitle.setText(R.string.add_as_friend);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
        break;
      case 117:
        activity.currentState = 117;
        // Case 117 reads pid, title and type (default 1) from the message bundle instead of obj,
        // and builds a new AppsGridAdapter each time. It sets currentState only, so defaultState
        // keeps the code of the page shown before.
        cleared = message.getData().getString("pid");
        String pageName = message.getData().getString("title");
        loginType = message.getData().getInt("type", 1);
        activity.listController = new AppsGridAdapter(new AppsPageVO(), activity.context, activity.homeListView, cleared, loginType);

        activity.headerTitle.setText(pageName);
        activity.headerTitle.setTextColor(Color.BLACK);
        activity.setTopBarVisibility(8, 8);
        activity.setHeaderVisibility(0, 8, 8, 8);
      }

    }

  }
}
