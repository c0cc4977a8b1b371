/*
 * Shows the users that another user follows, in a ViewFlow whose list page is a ListView built in
 * code and bound to the title bar tabs. onCreate needs a non-empty userId extra, or it toasts and
 * finishes. loadUserPhoto and loadPhotoFromUrl fetch bitmaps from a BitmapCache on the calling
 * thread and post UI work to handler. onStop and onResume park and restore currentPosition, and
 * onDestroy recycles loaded bitmaps. The handler, listeners and runnables are all built with this
 * activity and share its package-visible state.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class OtherUserFollowedActivity extends BaseActivity {

    private ViewFlow viewFlow;
    TitleBar titleBar;
    ListView listView;


    UserIconView userIcon;

    /**
     * 其它用户的帐号名
     */
    private String userName;

    /**
     * 其它用户的帐号ID
     */
    String userId;

    /**
     * 其它用户的图标地址
     */
    String iconUrl;

    /**
     * Held softly, so the photo can be reclaimed at any time, and getCachedPhoto may then return
     * null.
     */
    SoftReference<Bitmap> userPhotoRef;

    FollowedListAdapter adapter;

    /**
     * 第一次加载
     */
    boolean firstLoad = true;

    /**
     * pageIndex, loadCount, tabIndex, hasMoreData, canRefresh, canLoadMore and pageLimit are not
     * changed by any method in this class; pageLimit is kept as a string.
     */
    int pageIndex = 1;
    int loadCount = 0;
    int tabIndex = 1;
    boolean hasMoreData = true;
    boolean canRefresh = true;
    boolean canLoadMore = true;
    boolean refreshing = false;
    String pageLimit = "20";
    ArrayList<UserInfoVO> followedUsers = new ArrayList<UserInfoVO>();

    /**
     * -1 means no position. onStop moves the value to savedPosition, and onResume copies it back
     * only while currentPosition is still -1.
     */
    int currentPosition = -1;
    private int savedPosition = -1;
    Handler handler = new OtherUserFollowedHandler(this);
    private ViewFlow.OnScreenChangeListener screenChangeListener = new OnScreenChangeHandler(this);

    /**
     * A load has started, so later visits to the list only load photos (see OnScreenChangeHandler).
     */
    static void beginLoading(OtherUserFollowedActivity activity) {
        activity.firstLoad = false;
    }

    /**
     * The first page came back empty: the list is cleared, and its one remaining row (tabIndex)
     * shows the empty-state text.
     */
    static void clearFollowed(OtherUserFollowedActivity activity) {
        activity.followedUsers.clear();
        activity.refreshing = true;
    }

    private Bitmap getCachedPhoto() {
        return userPhotoRef == null ? null : userPhotoRef.get();
    }

    /**
     * Blocks the calling thread for the cache fetch plus any padding sleep, then sets the photo on
     * info and posts FollowedUserPhotoUpdater to handler.
     */
    public final void loadUserPhoto(UserInfoVO info, BitmapCache cache) {
        Bitmap usericon = null;
        long from = System.currentTimeMillis();
        usericon = cache.fetchBitmap(info.getIconPath());
        long to = System.currentTimeMillis();
        // Pads fast fetches. Under 50 ms it sleeps 100 ms, from 50 to 99 ms it sleeps 50 ms, and
        // at 100 ms or more it does not sleep. So a 20 ms hit and a 70 ms fetch both return after
        // about 120 ms.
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
        // A null fetch leaves info untouched and posts nothing.
        if (usericon != null) {
            info.setUserPhoto(usericon);
            handler.post(new FollowedUserPhotoUpdater(this, info,
                    cache));
        }
    }

    /**
     * 加载用户头像
     */
    public final void loadPhotoFromUrl(final String iconUrl,
                                             BitmapCache cache) {
        Bitmap bm = cache.fetchBitmap(iconUrl);
        if (bm != null) {
            // There is no padding sleep here, unlike loadUserPhoto. The posted task receives the
            // URL and cache, not the bitmap.
            userPhotoRef = new SoftReference<Bitmap>(bm);
            handler.post(new FollowedPhotoLoadTask(this, iconUrl,
                    cache));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_user_about);

        // 获取其它用户信息
        Intent intent = this.getIntent();
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("name");
        iconUrl = intent.getStringExtra("icon-url");
        // isEmpty is true for both null and "", so a launch without a userId finishes before any
        // view is looked up, leaving viewFlow, listView and titleBar null.
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(context, "用户的帐号为空！", Toast.LENGTH_LONG).show();
            finish();
        } else {
            viewFlow = (ViewFlow) this.findViewById(R.id.viewflow);
            viewFlow.setOnScreenChangeListener(screenChangeListener);
            viewFlow.setCurrentScreen(0);
            TextView userNameView = (TextView) this.findViewById(R.id.user_name);
            userNameView.setText(userName);
            userIcon = (UserIconView) this.findViewById(R.id.user_icon);

            listView = new ListView(this);
            listView.setCacheColorHint(Color.TRANSPARENT);
            listView.setBackgroundColor(Color.WHITE);
            listView.setDivider(this.getResources().getDrawable(R.drawable.line));
            listView.setSelector(R.drawable.list_selector);
            listView.setClickable(true);
            listView.setFocusable(true);
            listView.setFastScrollEnabled(true);
            listView.setDrawSelectorOnTop(true);

            // The list is added as a page only after the flow's listener and current screen are
            // set.
            viewFlow.addView(listView);
            listView.setOnItemClickListener(new FollowedUserItemClickListener(this));
            listView.setOnScrollListener(new OtherUserFollowedScrollListener(this));

            titleBar = (TitleBar) this.findViewById(R.id.title_bar);
            // A layout without title_bar skips the tab setup; the list page is still added.
            if (titleBar != null) {
                titleBar.setSelector(2);
                titleBar.setTitles(getResources().getStringArray(R.array.other_user_tab_titles));
                titleBar.setViewFlow(viewFlow);
            }
        }
    }
    @Override
    public void onDestroy() {
        currentPosition = -1;
        // Each photo that is not yet recycled is recycled. The list is cleared and nulled only
        // when canRefresh and canLoadMore are both true; otherwise the entries stay in it with
        // their recycled bitmaps.
        if(followedUsers!=null&&followedUsers.size()>0){
            for (UserInfoVO app : followedUsers) {
                if (app.getUserPhoto() != null&&!app.getUserPhoto().isRecycled()) {
                    Logger.debug("lookArroundPeopleList recycle.....................");
                    app.getUserPhoto().recycle();
                    
                }

            }
            if(canRefresh&&canLoadMore){
                followedUsers.clear();
                followedUsers=null;
            }
        }
        // getCachedPhoto may return null at any time after the soft reference is cleared, so it is
        // read once.
        Bitmap cachedPhoto = getCachedPhoto();
        if (cachedPhoto != null && !cachedPhoto.isRecycled()) {
            Logger.debug("userphoto recycle.....................");
            cachedPhoto.recycle();
            userPhotoRef = null;
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        if (currentPosition == -1 && savedPosition != -1) {
            currentPosition = savedPosition;
            savedPosition = -1;
        }
        super.onResume();
    }
    @Override
    protected void onStop() {
        // For example, position 5 becomes savedPosition 5 with currentPosition -1, and the next
        // onResume sets it back to 5.
        savedPosition = currentPosition;
        currentPosition = -1;
        super.onStop();
    }
}
