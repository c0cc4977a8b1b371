/*
 * Adapter for a one-column GridView of system and friend messages, paged through its
 * UserSysMsgPageVO. The constructor binds the adapter to the grid, which calls refresh(): the page
 * is reset, a single loading row is shown, and SysMsgPageLoadThread is started for the first page.
 * Rows follow the page results. Null shows a loading row, an empty list shows an empty-message
 * row, and a filled list shows one row per message followed by footerCount footer rows. On a
 * message row, the delete and reply controls get listeners bound to that row's message.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserSysMsg;
import com.mobile.neng.apps.vo.UserSysMsgPageVO;

public final class UserSysMsgAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;

    GridView gridView;
    //加载
    private final int TYPE_LOADING = 1;
    //空内容 
    private final int TYPE_EMPTY = 2;
    //非空内容
    private final int TYPE_CONTENT = 3;
    
    boolean loading = false;
    
    /**
     * Number of trailing rows after the messages once results are non-empty; refresh() puts it
     * back to 1.
     */
    int footerCount = 1;

    /**
     * Defaults only; the constructor replaces both with dimension resources.
     */
    private int itemWidth = 42;
    private int itemHeight = 42;

    UserSysMsgPageVO page = new UserSysMsgPageVO();
    private AbsListView.OnScrollListener scrollListener;
    // Off until refresh()'s first page is in (MainMessageHandler turns it on): setting the scroll
    // listener reports a scroll at once, which otherwise started a second load of page 1.
    boolean autoLoadMore = false;

    UserSysMsgCallback loader;
    Handler loadHandler = new MainMessageHandler(this);

    /**
     * Handler supplied by the caller, separate from loadHandler, which this adapter creates
     * itself.
     */
    Handler handler;
    private OnFriendResultListener listener = new FriendMsgUserInfoCallback(this);
    private final int TYPE_MESSAGE = 1;
    private final int TYPE_FOOTER = 2;

    public UserSysMsgAdapter(Context context, GridView gridView, Handler handler) {
        this.loader = new FriendMsgActionListener(this);
        this.scrollListener = new MessageListScrollListener(this);
        this.context = context;
        this.gridView = gridView;
        this.handler = handler;
        // The inflater must exist before bindGridView, because refresh() inside it calls
        // notifyDataSetChanged and rows may be inflated from then on.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        itemWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.dimen_grid_item_width);
        itemHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.dimen_grid_item_height);

        // The listeners are built earlier in the constructor because bindGridView installs
        // scrollListener and calls refresh(), so constructing the adapter already starts the first
        // load.
        bindGridView(gridView);
    }

    /**
     * Derives the row state from the results alone: null means the first page is still loading,
     * and an empty list means there is nothing to show.
     */
    private int getContentState() {
        int state = TYPE_CONTENT;
        //如果内容list为null
        if (page.getResults() == null) {
            //返回状态为加载
            state = TYPE_LOADING;
            //如果内容list为空
        } else if (page.getResults().size() == 0) {
            //返回状态为空
            state = TYPE_EMPTY;
        } else {
            //非空
            state = TYPE_CONTENT;
        }
        return state;
    }

    public final void refresh() {
        page.setPageNo(0);
        page.setTotal(0);
        page.setTotalPage(10);
        // Results go to null so getCount returns 1 and the loading row shows until the thread
        // fills the page.
        page.setResults(null);

        // The grid is redrawn with the loading row before the thread starts, so the old rows
        // disappear at once.
        notifyDataSetChanged();
        
        footerCount = 1;
        
        SysMsgPageLoadThread loadThread = new SysMsgPageLoadThread(this);
        loadThread.start();
        
    }

    public final void bindGridView(GridView gridView) {
        gridView.setAdapter(this);
        gridView.setNumColumns(1);
        gridView.setDrawSelectorOnTop(true);
        gridView.setSelector(R.drawable.grid_item_pressed_background);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setOnScrollListener(scrollListener);

        gridView.setOnItemClickListener(new FriendMessageItemClickListener(this));
        this.refresh();
    }

    @Override
    public final int getCount() {
        // With 5 messages and footerCount 1 the count is 6, and position 5 is the footer row; null
        // or empty results give a single state row.
        return (page.getResults() == null || page.getResults().size() == 0) ? 1 : page.getResults().size() + footerCount;
    }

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
        //如果状态为加载
        if (getContentState() == TYPE_LOADING) {
            //加载视图并将加载视图转为footer.xml
            view = inflater.inflate(R.layout.footer, null);
            //设置视图最小高度
            view.setMinimumHeight(20);
            //设置视图一tag为1
            view.setTag(1);
        //如果状态为空
        } else if (getContentState() == TYPE_EMPTY) {
            view = inflater.inflate(R.layout.footer, null);
            view.setMinimumHeight(20);
            view.setTag(1);
            
            ProgressBar bar = (ProgressBar)view.findViewById(R.id.progress);
            TextView footer = (TextView) view.findViewById(R.id.footerContent);
            bar.setVisibility(ProgressBar.GONE);
            footer.setText("无好友信息");
        //状态为非空
        } else if (position == page.getResults().size()) {
            // The position equal to the message count is the footer, drawn with the same layout as
            // the loading row shown before the first page arrives.
            view = inflater.inflate(R.layout.footer, null);
            view.setMinimumHeight(20);
            view.setTag(1);//Integer
        } else {
            if (view == null || !"3".equals(view.getTag())) {
                view = inflater.inflate(R.layout.app_sys_msg_list_item, null);
            }
            LinearLayout layoutMsgBar = (LinearLayout)view.findViewById(R.id.layoutMsgBar);
            TextView deleteMsg = (TextView)view.findViewById(R.id.deleteMsg);
            TextView updateMsg = (TextView)view.findViewById(R.id.updateMsg);
            ImageView userPhoto = (ImageView)view.findViewById(R.id.userPhoto);
            // The tag joins the position, a fixed marker and the sender id; for example, position
            // 3 from user 42 gives "3userPhoto42".
            userPhoto.setTag(position + "userPhoto" + page.getResults().get(position).getFromUserId());
            TextView userName = (TextView)view.findViewById(R.id.userName);
            TextView msg = (TextView)view.findViewById(R.id.msg);
            TextView msgTime = (TextView)view.findViewById(R.id.msgTime);
            
            // The action bar with delete and reply shows only for messages of type 1 with status
            // 4.
            if(page.getResults().get(position).getType() == 1 && 
                    page.getResults().get(position).getStatus() == 4) {
                layoutMsgBar.setVisibility(View.VISIBLE);
            } else {
                layoutMsgBar.setVisibility(View.GONE);
            }
            
            UserSysMsg sysMsg = page.getResults().get(position);
            // New listeners are made on every bind, each holding the message for this position.
            deleteMsg.setOnClickListener(new FriendMsgDeleteClickListener(this, sysMsg));
            updateMsg.setOnClickListener(new FriendMsgReplyClickListener(this, sysMsg));
            
            // A null or recycled bitmap falls back to the default user image, so a released bitmap
            // is never drawn.
            if(page.getResults().get(position).getUserPhoto() != null && !page.getResults().get(position).getUserPhoto().isRecycled()) {
                userPhoto.setBackgroundDrawable(new BitmapDrawable(page.getResults().get(position).getUserPhoto()));
            } else {
                userPhoto.setBackgroundResource(R.drawable.ic_personal_user_default);
            }
            
            if(page.getResults().get(position).getIcon() != null) {
                page.getResults().get(position).getIcon().isRecycled();
            }
             
            userName.setText(page.getResults().get(position).getUserName());
            msg.setText(page.getResults().get(position).getShowText());
            // Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException for
            // anything else; a blank color skips the call.
            if(page.getResults().get(position).getShowColor() != null && !"".equals(page.getResults().get(position).getShowColor().trim())) {
                msg.setTextColor(Color.parseColor(page.getResults().get(position).getShowColor()));
            }
            msgTime.setText(page.getResults().get(position).getShowTime());
        }
        return view;
    }
}
