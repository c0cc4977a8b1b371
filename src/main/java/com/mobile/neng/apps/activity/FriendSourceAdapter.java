/*
 * Builds the "add friend" source menu and runs the action for a chosen source. The public
 * constructor binds this adapter to a single-column GridView and sets a GridItemClickListener on
 * it. The package-private constructor skips the grid, so other code can call handleItemClick
 * directly. getCount uses titles, so the grid shows three rows, and getView reads iconIds, titles
 * and hintTexts at the same position. Higher positions open Sina, Tencent or Wangyi Weibo, Renren
 * or Kaixin; each one goes to a friends page when a stored login is complete and to a login or
 * authorization screen otherwise.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.weibo.kaixin.activity.KaixinFriendsActivity;
import com.mobile.neng.apps.weibo.kaixin.api.KaixinApi;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.activity.SinaWeiboFollowedActivity;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;
import com.mobile.neng.apps.weibo.tencent.activity.TencentWeiboFollowedActivity;
import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiInit;
import com.mobile.neng.apps.weibo.wangyi.activity.WangyiWeiboFollowedActivity;

import java.util.HashMap;

/**
 * 加好友-选择菜单
 */
public final class FriendSourceAdapter extends BaseAdapter {
    Handler handler = new Handler();

    /**
     * Seven icons indexed by the same position as titles and hintTexts; getView reaches only the
     * first three, because getCount returns titles.length.
     */
    private int[] iconIds = new int[] { R.drawable.ic_neng_logo,
            R.drawable.renren_icon, R.drawable.contacts_icon,
            R.drawable.sina_weibo_icon, R.drawable.qq_weibo_icon,
            R.drawable.wangyi_weibo_icon, R.drawable.gmail_icon };

    private String[] hintTexts = new String[] { "输入能助手帐户来添加好友", "从手机通讯录中添加或邀请好友",
            "从电子邮箱中添加或邀请好友" };

    private String[] titles = new String[] { "添加好友", "通讯录", "电子邮箱" };

    private GridView gridView;
    Renren renren;
    Context context;
    /**
     * Listeners handed to the Renren and Kaixin authorization calls at positions 6 and 8; both are
     * built with this adapter.
     */
    private RenrenAuthListener renrenListener = new RenrenLoginListener2(this);
    private ResultCallback kaixinListener = new KaixinLoginCallback3(this);

    public FriendSourceAdapter(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
        setupGrid(gridView);
    }

    /**
     * An adapter that only runs the friend-source actions (handleItemClick) and is bound to no grid;
     * WeiboShareAdapter uses it.
     */
    FriendSourceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Dispatches on the source position: 0 to 2 match the grid rows, 3 to 6 and 8 are the social
     * services, and any other value, 7 included, does nothing.
     */
    public final void handleItemClick(int position) {
        switch (position) {
        case 0:
            EventLogger.logEvent(context, "query_friend_username", "queryfriend");
            // Only a MainActivity context gets message 130; from any other context this position
            // just logs the event.
            if (this.context instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) this.context;
                mainActivity.uiHandler
                        .sendEmptyMessage(130);
            }
            return;
        case 1:
            EventLogger.logEvent(context, "query_friend_contacts", "queryfriend");
            Intent intent = new Intent(context, QueryFriendByConstactActivity.class);
            intent.putExtra("pos", 2);
            this.context.startActivity(intent);
            break;
        case 2:
            EventLogger.logEvent(context, "query_friend_email", "queryfriend");
            Intent intent1 = new Intent(context, QueryFriendByEmailActivity.class);
            intent1.putExtra("pos", 1);
            this.context.startActivity(intent1);
            break;
        case 3:
            EventLogger.logEvent(context, "query_friend_sina", "queryfriend");
            // Touches the SinaHttpHelper singleton and its Weibo before reading the stored
            // account; neither return value is used.
            SinaHttpHelper.getInstance();
            SinaHttpHelper.getWeibo();
            HashMap<String, String> stored = Weibo.loadAccount(context);
            // The stored account counts as bound only if all five values are non-empty; for
            // example, a saved token with no nick still leads to the login screen.
            if (stored != null && stored.size() > 0) {
                String accessToken = stored.get("accessToken");
                String accessTokenSecret = stored.get("accessTokenSecret");
                String uid = stored.get("uid");
                String logo = stored.get("logo");
                String nick = stored.get("nick");
                if (TextUtils.isEmpty(accessToken)
                        || TextUtils.isEmpty(accessTokenSecret)
                        || TextUtils.isEmpty(uid) || TextUtils.isEmpty(logo)
                        || TextUtils.isEmpty(nick)) {
                    // 没绑定微博,先绑定微博
                    Intent intent2 = new Intent(context, SinaWeiboLoginActivity.class);
                    this.context.startActivity(intent2);
                    return;
                } else {
                    Intent intent2 = new Intent(context, SinaWeiboFollowedActivity.class);
                    this.context.startActivity(intent2);
                    return;
                }
            }
            // 授权信息为空,直接跳登陆页面
            Intent intent2 = new Intent(context, SinaWeiboLoginActivity.class);
            this.context.startActivity(intent2);
            break;
        case 4:
            EventLogger.logEvent(context, "query_friend_tencent", "queryfriend");
            TencentWeiboClient2.getInstance();
            HashMap<String, String> stored2 = TencentWeiboClient2
                    .loadStoredAccount(this.context);
            // Same rule as the Sina case, except that Tencent's stored account is checked for name
            // rather than uid.
            if (stored2 != null && stored2.size() > 0) {
                String accessToken = stored2.get("accessToken");
                String accessTokenSecret = stored2.get("accessTokenSecret");
                String name = stored2.get("name");
                String logo = stored2.get("logo");
                String nick = stored2.get("nick");
                if (TextUtils.isEmpty(accessToken)
                        || TextUtils.isEmpty(accessTokenSecret)
                        || TextUtils.isEmpty(name) || TextUtils.isEmpty(nick)
                        || TextUtils.isEmpty(logo)) {
                    // 没绑定微博,先绑定微博
                    Intent intent3 = new Intent(context, TencentWeiboOauthActivity.class);
                    this.context.startActivity(intent3);
                    return;
                }
                Intent intent3 = new Intent(context, TencentWeiboFollowedActivity.class);
                this.context.startActivity(intent3);
                return;
            }
            Intent intent3 = new Intent(context, TencentWeiboOauthActivity.class);
            this.context.startActivity(intent3);
            break;
        case 5:
            EventLogger.logEvent(context, "query_friend_wangyi", "queryfriend");
            // Initializes the Wangyi client before loading its stored account; the check below
            // uses the same five-field rule as the Sina case.
            WangyiInit.init();
            WangyiInit.getClient();
            HashMap<String, String> stored3 = WangyiAccountHelper
                    .loadAccount(this.context);
            if (stored3 != null && stored3.size() > 0) {
                String accessToken = stored3.get("accessToken");
                String accessTokenSecret = stored3.get("accessTokenSecret");
                String uid = stored3.get("uid");
                String logo = stored3.get("logo");
                String nick = stored3.get("nick");
                if (TextUtils.isEmpty(accessToken)
                        || TextUtils.isEmpty(accessTokenSecret)
                        || TextUtils.isEmpty(uid) || TextUtils.isEmpty(logo)
                        || TextUtils.isEmpty(nick)) {
                    // 没绑定微博,先绑定微博
                    Intent intent4 = new Intent(context, WangyiWeiboLoginActivity.class);
                    this.context.startActivity(intent4);
                    return;
                } else {
                    Intent intent4 = new Intent(context, WangyiWeiboFollowedActivity.class);
                    this.context.startActivity(intent4);
                    return;
                }
            }
            // 授权信息为空,直接跳登陆页面
            Intent intent4 = new Intent(context, WangyiWeiboLoginActivity.class);
            this.context.startActivity(intent4);
            break;
        case 6:
            EventLogger.logEvent(context, "query_friend_renren", "queryfriend");
            // 第一个参数是API KEY
            // 第二个参数是SECRECT KEY
            // 第三个是APP ID
            this.renren = new Renren("YOUR_RENREN_API_KEY",
                    "YOUR_RENREN_SECRET_KEY", "YOUR_RENREN_APP_ID", context);
            this.renren.authorize((Activity) context, this.renrenListener);
            break;
        case 8:
            // A valid saved Kaixin session opens the friends list directly; otherwise
            // authorization requests the basic and create_records permissions and reports to
            // kaixinListener.
            KaixinApi kx_api = KaixinApi.getInstance();
            kx_api.loadSession(context);
            if (kx_api.isSessionValid()) {
                Intent intent5 = new Intent(context, KaixinFriendsActivity.class);
                this.context.startActivity(intent5);
                return;
            } else {
                String[] permissions = { "basic", "create_records" };
                kx_api.authorize(context, permissions, this.kaixinListener);
                return;
            }

        }
    }

    /**
     * Called from the public constructor after this.gridView is assigned, so the parameter and the
     * field name the same grid; the selector is drawn on top of the rows.
     */
    public final void setupGrid(GridView gridView) {
        gridView.setAdapter(this);
        gridView.setNumColumns(1);
        this.gridView.setSelector(R.drawable.list_item_selector);
        this.gridView.setClickable(true);
        this.gridView.setFocusable(true);
        this.gridView.setDrawSelectorOnTop(true);
        this.gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    /**
     * No item objects or ids are exposed; rows are identified only by their position.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.neng_friend_source_item,
                    null);
        }
        ImageView iconImageView = (ImageView) view
                .findViewById(R.id.neng_choice_icon_image_view);
        iconImageView.setBackgroundResource(iconIds[position]);
        TextView titleTextView = (TextView) view
                .findViewById(R.id.neng_choice_title_text_view);
        titleTextView.setText(this.titles[position]);
        TextView hitDescribeTextView = (TextView) view
                .findViewById(R.id.neng_choice_hit_describe);
        hitDescribeTextView.setText(this.hintTexts[position]);
        return view;
    }
}
