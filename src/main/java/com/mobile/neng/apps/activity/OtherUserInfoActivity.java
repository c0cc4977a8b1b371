/*
 * Shows another user's profile as a ViewFlow. Four pages are added in order: a detail view, an
 * info view, an app list and a share list, and the title bar tabs are bound to the flow. launch
 * opens this screen or CurrentUserInfoActivity by comparing the id with AppUrls.userId. Apps and
 * shares each keep their own paging flags. The icon loaders fetch from a BitmapCache on the
 * calling thread and post runnables to handler. onStop and onResume park and restore currentIndex,
 * and onDestroy recycles every loaded bitmap. The static helpers take the activity as a parameter
 * to build the app popup menu and fill share date views.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;
import com.mobile.neng.apps.vo.UserShareAppsVO;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 其他用户的应用信息
 */
public class OtherUserInfoActivity extends BaseActivity {

    /**
     * 其它用户的帐号名
     */
    String userName;
    /**
     * 其它用户的帐号ID
     */
    String userId;

    /**
     * 启动时显示的页面位置
     */
    private int startIndex;
    String iconUrl;

    /**
     * -1 means no index; onStop moves it to savedIndex, and onResume restores it only while
     * currentIndex is still -1.
     */
    int currentIndex = -1;
    private int savedIndex = -1;

    UserIconView userIcon;
    /**
     * Held softly, so getCachedPhoto can return null even after a successful load.
     */
    SoftReference<Bitmap> userPhotoRef;
    private ViewFlow viewFlow;
    TitleBar titleBar;

    /**
     * 布局信息页面
     */
    UserDetailView infoPage;
    UserInfoView appsPage;
    /**
     * 显示虾信列表
     */
    ListView shareList;

    /**
     * 显示应用列表
     */
    ListView appsList;

    UserShareAdapter shareAdapter;
    OtherUserInfoAdapter appsAdapter;

    /**
     * Replaced by each showAppMenu call.
     */
    PopupWindow popupWindow;

    /**
     * 是否第一次加载应用
     */
    boolean firstLoadApps = true;
    /**
     * 是否第一次加载虾信
     */
    boolean firstLoadShares = true;

    /**
     * 第一次加载
     */
    boolean firstLoad = true;

    /**
     * 应用标签类型
     */
    int tabIndex = 1;
    /**
     * 应用当前页号
     */
    int pageNumber = 0;
    /**
     * 应用页码
     */
    int pageSize = 1;
    /**
     * 应用是否有更多数据
     */
    boolean hasMoreApps = true;
    /**
     * 应用能否刷新
     */
    boolean canRefreshApps = true;
    /**
     * 应用能否加载更多
     */
    boolean canLoadApps = true;
    /**
     * 应用是否正在刷新
     */
    boolean appsLoading = false;

    /**
     * 显示应用列表的视图的布局列数
     */
    static String layoutColumn = "4";
    /**
     * 应用列表
     */
    Map<String, List<UserAppsSync>> appsByKey = new HashMap<String, List<UserAppsSync>>();
    /**
     * A Vector, so each single call on it is synchronized.
     */
    Vector<String> pendingKeys = new Vector<String>();
    /**
     * 社交好友应用列表
     */
    Map<String, SocialFriendAppsSyncVO> socialFriendApps = new HashMap<String, SocialFriendAppsSyncVO>();
    Handler handler = new UserInfoHandler2(this);

    /**
     * 用户详情已显示在第一屏，不再重复获取
     */
    final void showUserInfo() {
        firstLoadApps = false;
    }

    /**
     * 用户简介已显示在第二屏，不再重复获取
     */
    final void showUserIntro() {
        firstLoadShares = false;
    }

    /**
     * If the trimmed userId equals AppUrls.userId, CurrentUserInfoActivity opens instead.
     * If either value is empty, the other-user screen always opens. Both paths pass page index 1.
     */
    public static void launch(Context context, String userId, String iconUrl,
            String userName) {
        // Only the passed id is trimmed. So " 123 " matches a stored "123", but a stored id with
        // surrounding spaces never matches.
        if (!TextUtils.isEmpty(com.mobile.neng.apps.config.AppUrls.userId)
                && !TextUtils.isEmpty(userId)
                && com.mobile.neng.apps.config.AppUrls.userId.equals(userId.trim())) {
            Intent intent = new Intent(context, CurrentUserInfoActivity.class);
            intent.putExtra("index", 1);
            context.startActivity(intent);
        } else {
            // The extras use the keys userId, name, icon-url and index, which onCreate reads back.
            Intent intent = new Intent(context, OtherUserInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("name", userName);
            intent.putExtra("icon-url", iconUrl);
            intent.putExtra("index", 1);
            context.startActivity(intent);
        }
    }

    /**
     * 空值时返回“未知”
     */
    static String orUnknown(String value) {
        // Only null and "" are replaced; a string of spaces is returned unchanged.
        return value == null || "".equals(value) ? "未知" : value;
    }

    /**
     * 在应用条目旁弹出操作菜单
     */
    static void showAppMenu(OtherUserInfoActivity activity, View anchor, UserAppsSync sync) {
        LinearLayout menuLayout = (LinearLayout) activity.layoutInflater.inflate(R.layout.my_social_other_apps_popwindow, null);
        ((TextView) menuLayout.findViewById(R.id.app_up)).setOnClickListener(new AppDetailOpenListener(activity, sync));
        ((TextView) menuLayout.findViewById(R.id.app_down)).setOnClickListener(new AppDownloadClickListener5(activity, sync));
        ((TextView) menuLayout.findViewById(R.id.app_detail)).setOnClickListener(new FavoriteClickListener(activity, sync));
        ((TextView) menuLayout.findViewById(R.id.app_install)).setOnClickListener(new DismissAndAddListener(activity, sync));
        ((TextView) menuLayout.findViewById(R.id.app_mark)).setOnClickListener(new AppSyncDismissListener(activity, sync));
        // Mode 0 is UNSPECIFIED, so the menu is measured at its natural size before it is shown;
        // the placement below needs menuHeight.
        menuLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int[] listLocation = new int[2];
        activity.appsList.getLocationInWindow(listLocation);
        int anchorHeight = anchor.getMeasuredHeight();
        int anchorWidth = anchor.getMeasuredWidth();
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        // The anchor's vertical bounds are made relative to the list's top in the window, so they
        // can be compared with the list's height. For example, a list at window y 200 and an
        // anchor at y 500 with height 80 give a top of 300 and a bottom of 380.
        Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1] - listLocation[1],
                anchorWidth + anchorLocation[0], anchorHeight + (anchorLocation[1] - listLocation[1]));
        int menuHeight = menuLayout.getMeasuredHeight();
        // With those numbers and a 150-high menu, a 800-high list passes (800 >= 530), so the menu
        // goes below at window y 580. A 500-high list fails, so the menu goes above at 200 + 300 -
        // 150 = 350.
        int y;
        // 列表下方空间足够时显示在条目下方，否则显示在条目上方
        if (activity.appsList.getMeasuredHeight() >= anchorRect.bottom + menuHeight) {
            menuLayout.setBackgroundResource(R.drawable.popwindow_background);
            y = listLocation[1] + anchorRect.bottom;
        } else {
            menuLayout.setBackgroundResource(R.drawable.popwindow_background_up);
            y = listLocation[1] + (anchorRect.top - menuHeight);
        }
        // -2 is WRAP_CONTENT for both sizes, and true makes the popup focusable; the empty
        // BitmapDrawable background lets touches outside close it.
        activity.popupWindow = new PopupWindow(menuLayout, -2, -2, true);
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Gravity 0 uses raw window coordinates. x is the anchor's center minus its whole width,
        // so an anchor from x 100 to 300 gives 200 - 200 = 0.
        activity.popupWindow.showAtLocation(activity.appsList, 0, anchorRect.centerX() - anchor.getMeasuredWidth(), y);
        activity.popupWindow.update();
    }

    /**
     * 显示分享的日期、星期和时间
     */
    static void showShareDate(OtherUserInfoActivity activity, View view, String date) {
        TextView dayView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_year);
        TextView weekView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_week);
        TextView timeView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_month_day);
        dayView.setText(String.valueOf(DateUtil.getDatePart(date, DateUtil.DAY)));
        weekView.setText(String.valueOf(DateUtil.getChineseWeekday(DateUtil.getDatePart(date, DateUtil.WEEKDAY))));
        String year = String.valueOf(DateUtil.getDatePart(date, DateUtil.YEAR));
        // Keeps the year from its third character on, so a four-digit year shows its last two
        // digits.
        String shortYear = year.substring(2, year.length());
        // The month_year_format resource receives the month as an Integer and the two-digit year
        // as a string.
        String monthYear = String.format(activity.context.getString(R.string.month_year_format),
                Integer.valueOf(DateUtil.getDatePart(date, DateUtil.MONTH)), shortYear);
        // The pattern uses HH (24-hour clock). A parse failure is only
        // logged and leaves timeView unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parsed = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            // The shown hour is Calendar.HOUR, which runs 0 to 11 after the 上午/下午 marker. Minutes
            // and seconds are padded to two digits, so 13:05:09 shows as 下午 1:05:09 and noon as 下午
            // 0:00:00.
            String amPm = calendar.get(Calendar.AM_PM) == Calendar.AM ? "上午" : "下午";
            String minute = calendar.get(Calendar.MINUTE) >= 10 ? String.valueOf(calendar.get(Calendar.MINUTE))
                    : "0" + calendar.get(Calendar.MINUTE);
            String second = calendar.get(Calendar.SECOND) >= 10 ? String.valueOf(calendar.get(Calendar.SECOND))
                    : "0" + calendar.get(Calendar.SECOND);
            timeView.setText(monthYear + "   " + amPm + " " + calendar.get(Calendar.HOUR) + ":" + minute + ":"
                    + second);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public final Bitmap getCachedPhoto() {
        return userPhotoRef == null ? null : userPhotoRef.get();
    }

    /**
     * 加载应用图片
     * 
     * @param app
     * @param cache
     */
    public final void loadAppIcon(UserAppsSync app, BitmapCache cache) {
        Bitmap usericon = null;
        long from = System.currentTimeMillis();
        usericon = cache.fetchBitmap(app.getAppsIcon());
        long to = System.currentTimeMillis();
        // Under 50 ms sleeps 100 ms, and 50 to 99 ms sleeps 50 ms, so fast and medium fetches both
        // end near 120 ms; slower fetches return at once.
        if (to - from < 50) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (to - from < 100) {
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A null fetch sets no icon and posts nothing.
        if (usericon != null) {
            app.setIcon(usericon);
            handler.post(new IconApplyRunnable(this, app, cache));
        }
    }

    /**
     * 加载应用分享的应用的图标
     * 
     * @param vo
     * @param cache
     */
    public final void loadShareAppIcon(UserShareAppsVO vo, BitmapCache cache) {
        Bitmap usericon = null;
        long from = System.currentTimeMillis();
        usericon = cache.fetchBitmap(vo.getAppsIconPath());
        long to = System.currentTimeMillis();
        // Same padding rule as loadAppIcon: 100 ms of sleep under 50 ms, 50 ms of sleep under 100
        // ms.
        if (to - from < 50) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (to - from < 100) {
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (usericon != null) {
            vo.setAppIcon(usericon);
            handler.post(new SharedAppIconLoadRunnable(this, vo,
                    cache));
        }
    }

    /**
     * 加载用户头像
     * 
     * @param iconUrl
     * @param cache
     */
    public final void loadUserPhotoFromUrl(final String iconUrl,
            BitmapCache cache) {
        Bitmap bm = cache.fetchBitmap(iconUrl);
        if (bm != null) {
            // There is no padding here. The posted runnable gets the URL and cache; the bitmap
            // itself is reachable only through userPhotoRef.
            userPhotoRef = new SoftReference<Bitmap>(bm);
            handler.post(new UserPhotoLoadRunnable2(this, iconUrl,
                    cache));
        }
    }

    private Handler appsHandler = new GradeUpdateHandler3(this);
    private Handler shareHandler = new FriendAddHandler2(this);

    boolean shareLoadable = true;
    /**
     * 虾信标签类型
     */
    int shareTabIndex = 1;
    /**
     * 虾信当前页号
     */
    int sharePageNumber = 0;
    /**
     * 虾信页码
     */
    int sharePageSize = 1;
    /**
     * 虾信是否有更多数据
     */
    boolean hasMoreShares = true;
    /**
     * 虾信能否刷新
     */
    boolean canRefreshShares = true;
    /**
     * 虾信能否加载更多
     */
    boolean canLoadShares = true;
    /**
     * 虾信是否正在刷新
     */
    boolean sharesLoading = false;

    /**
     * Share entries whose icons onDestroy recycles.
     */
    ArrayList<UserShareAppsVO> userShareApps = new ArrayList<UserShareAppsVO>();

    private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeListener5(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_user_about);

        Intent intent;
        intent = getIntent();
        // On an NDEF launch only startIndex is set to 1 and no user extras are read, so userId
        // stays null and the check below ends the screen.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            startIndex = 1;

        } else {
            // 获取其它用户信息
            intent = this.getIntent();
            userId = intent.getStringExtra("userId");
            userName = intent.getStringExtra("name");
            iconUrl = intent.getStringExtra("icon-url");
            // Defaults to 1 when missing; launch always passes 1.
            startIndex = intent.getIntExtra("index", 1);

        }
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(context, "用户的帐号为空！", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // 判断显示的区域
            if (com.mobile.neng.apps.config.AppUrls.screenHeight == 0) {
                NengApplication.recordScreenSize(this);
            }
            // 960 gives 5 columns, and 1024, 1184 or 1280 give 6. Any other height leaves the
            // static layoutColumn as it stands, which is 4 unless an earlier instance raised it,
            // since nothing here sets it back.
            switch (com.mobile.neng.apps.config.AppUrls.screenHeight) {
            case 960:
                layoutColumn = "5";
                break;
            case 1024:
                layoutColumn = "6";
                break;
            case 1184:
                layoutColumn = "6";
                break;
            case 1280:
                layoutColumn = "6";
                break;
            }


            viewFlow = (ViewFlow) this.findViewById(R.id.viewflow);
            viewFlow.setOnScreenChangeListener(screenChangeListener);
            // The screen is selected before any page is added; the addView calls below fix the
            // order as detail, info, apps, shares.
            viewFlow.setCurrentScreen(startIndex);
            TextView userNameView = (TextView) this.findViewById(R.id.user_name);
            userNameView.setText(userName);
            userIcon = (UserIconView) this.findViewById(R.id.user_icon);

            infoPage = new UserDetailView(this, viewFlow, userId, userName, iconUrl);
            viewFlow.addView(infoPage);

            appsPage = new UserInfoView(this, viewFlow, userId, userName, iconUrl);
            viewFlow.addView(appsPage);

            appsList = new ListView(this);
            appsList.setCacheColorHint(Color.TRANSPARENT);
            appsList.setBackgroundColor(Color.WHITE);
            // A divider height of 0 hides dividers on the app list, while the share list uses the
            // line drawable.
            appsList.setDividerHeight(0);
            viewFlow.addView(appsList);
            appsList.setOnScrollListener(new LoadMoreScrollListener2(this));

            shareList = new ListView(this);
            shareList.setCacheColorHint(Color.TRANSPARENT);
            shareList.setBackgroundColor(Color.WHITE);
            shareList.setDivider(this.getResources().getDrawable(R.drawable.line));
            shareList.setSelector(R.drawable.list_selector);
            shareList.setDrawSelectorOnTop(true);
            shareList.setFastScrollEnabled(true);
            shareList.setClickable(true);
            shareList.setFocusable(true);
            viewFlow.addView(shareList);

            // 虾信标签开始处理
            shareList.setOnItemClickListener(new AppItemClickListener5(this));
            // The share list gets both an item click listener and a scroll listener; the app list
            // gets only a scroll listener.
            shareList.setOnScrollListener(new ScrollIdleListener(this));

            titleBar = (TitleBar) this.findViewById(R.id.title_bar);
            if (titleBar != null) {
                titleBar.setSelector(2);
                titleBar.setTitles(getResources().getStringArray(R.array.user_tab_titles));
                titleBar.setViewFlow(viewFlow);
            }
        }
    }

    @Override
    public void onDestroy() {
        currentIndex = -1;
        // Each keyed list is walked and every non-recycled icon is recycled. The map is cleared
        // and nulled only when canLoadApps and canRefreshApps are both true.
        if (appsByKey != null && appsByKey.size() > 0) {
            Iterator<String> it = appsByKey.keySet().iterator();
            while (it.hasNext()) {
                List<UserAppsSync> appsList = appsByKey.get(it.next());
                if (appsList != null && appsList.size() > 0) {
                    for (UserAppsSync app : appsList) {
                        if (app.getIcon() != null&&!app.getIcon().isRecycled()) {
                            app.getIcon().recycle();
                            
                        }
                    }
                }
            }
            if (canLoadApps && canRefreshApps) {
                appsByKey.clear();
                appsByKey = null;
            }
        }
        // Same for shares: icons are recycled, and the list is cleared and nulled only when
        // canRefreshShares and canLoadShares are both true.
        if (userShareApps != null&&userShareApps.size()>0) {
            for (UserShareAppsVO app : userShareApps) {
                if (app.getAppIcon() != null&&!app.getAppIcon().isRecycled()) {
                    Logger.debug("userAppShareList recycle.................");
                    app.getAppIcon().recycle();
                    
                }
            }
            if(canRefreshShares&&canLoadShares){
                userShareApps.clear();
                userShareApps=null;
            }
        }
        // getCachedPhoto may return null once the soft reference is cleared, so it is read once.
        Bitmap cachedPhoto = getCachedPhoto();
        // The photo is read once into a local, because the soft reference can be cleared between
        // two get calls.
        if (cachedPhoto != null && !cachedPhoto.isRecycled()) {
            cachedPhoto.recycle();
            userPhotoRef = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (currentIndex == -1 && savedIndex != -1) {
            currentIndex = savedIndex;
            savedIndex = -1;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // For example, index 2 becomes savedIndex 2 with currentIndex -1, and the next onResume
        // restores 2 unless currentIndex was set in between.
        savedIndex = currentIndex;
        currentIndex = -1;
        super.onStop();
    }
}
