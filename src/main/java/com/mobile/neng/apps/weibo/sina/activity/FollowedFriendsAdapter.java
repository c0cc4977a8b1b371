/*
 * Binds the followed-friends list of SinaWeiboFollowedActivity to rows and reads all list state
 * from that activity. When noFriends is set, every row is a placeholder. Otherwise a row is either
 * a load-more row, which starts a FollowedListLoader for the next page, or a friend row. A friend
 * row with a linked WeiboFriendsVO shows sex, city, device and a button whose label and listener
 * follow isFriend and friendStatus; an entry without one offers an invite instead. addFriend logs
 * the event and starts a FriendRequestThread that reports to the FriendStatusListener built in the
 * constructor.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

/**
 * The adapter for displaying weibo followed list items.
 */
public final class FollowedFriendsAdapter extends BaseAdapter {

    /**
     * The adapter keeps no list of its own. It reads friends, hasMore, noFriends, nextCursor
     * and fetching from this activity on every call.
     */
    final SinaWeiboFollowedActivity activity;

    /**
     * A single listener, given this adapter, is set on every FriendRequestThread that addFriend
     * starts.
     */
    private OnFriendResultListener inviteListener;
    /**
     * Holds only the latest request thread; each addFriend call replaces the reference and leaves
     * any earlier thread running.
     */
    private FriendRequestThread inviteTask;

    public FollowedFriendsAdapter(SinaWeiboFollowedActivity activity) {
        this.activity = activity;
        this.inviteListener = new FriendStatusListener(this);
    }

    @Override
    public int getCount() {
        // Rows beyond the friends list are counted through hasMore. Each of them must be caught
        // by the load-more branch in getView, because friends.get(position) throws past the end of
        // the list.
        return activity.friends.size() + activity.hasMore;
    }

    /**
     * Returns null for every position, because getView reads rows from activity.friends directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * The id is the row position, so it carries no identity of the friend.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // When noFriends is set, every row becomes the placeholder whatever its position, inflated
        // fresh without reusing convertView.
        if (activity.noFriends) {
            itemView = activity.layoutInflater.inflate(R.layout.get_more_freinds_layout, null);
            TextView nameText = (TextView) itemView.findViewById(R.id.get_more_name_text);
            nameText.setText("无关注好友");
        } else {
            // A nextCursor of 0 makes every row a load-more row. Otherwise only the last row is
            // one, and only while nextCursor is not -1. With 20 friends and hasMore 1 the count is
            // 21, so position 20 qualifies and positions 0 to 19 fall to the friend branch.
            if (activity.nextCursor == 0 || (position == getCount() - 1 && activity.nextCursor != -1)) {
                itemView = activity.layoutInflater.inflate(R.layout.load_more_layout, null);
                // A new FollowedListLoader starts each time this row is bound while fetching is
                // true.
                if (activity.fetching) {
                    FollowedListLoader r = new FollowedListLoader(activity);
                    r.start();
                }
            } else {
                // convertView is reused unless it is null or contains the load-more text view,
                // because the lookups below expect the follow_item layout.
                if (itemView == null || itemView.findViewById(R.id.load_more_layout_text) != null) {
                    itemView = activity.layoutInflater.inflate(R.layout.follow_item, null);
                }
                ImageView avatarView = (ImageView) itemView.findViewById(R.id.avatar_item);

                TextView nameText = (TextView) itemView.findViewById(R.id.item_name_text);
                TextView providerText = (TextView) itemView.findViewById(R.id.item_provider);
                TextView locationText = (TextView) itemView.findViewById(R.id.item_location);
                LinearLayout followLayout = (LinearLayout) itemView.findViewById(R.id.layout_follow);
                TextView followText = (TextView) followLayout.findViewById(R.id.text_follow);

                FriendEntry entry = activity.friends.get(position);
                // A null entry skips all binding and returns the view as it is.
                if (entry != null) {
                    WeiboFriendsVO friend = entry.getFriend();
                    if (friend != null) {
                        // The tags tie these views to the friend's user id, and followLayout's tag
                        // also appends the nickname.
                        followLayout.setTag(friend.getUserId() + friend.getNickName());
                        avatarView.setTag(friend.getUserId());
                        // A recycled bitmap cannot be drawn, so it falls back to the default
                        // avatar, just as a missing photo does.
                        if (friend.getUserPhoto() != null && !friend.getUserPhoto().isRecycled()) {
                            avatarView.setImageBitmap(friend.getUserPhoto());
                        } else {
                            avatarView.setImageResource(R.drawable.default_avatar_small);
                        }
                        nameText.setText(friend.getNickName());

                        providerText.setVisibility(View.VISIBLE);
                        // Sex 1 shows male, sex 2 female, and any other value the "other" label;
                        // an empty city shows "unknown", so sex 2 with a blank city reads 女（未知）.
                        int sex = friend.getSex();
                        String sexName = "其他";
                        if (sex == 1) {
                            sexName = "男";
                        } else if (sex == 2) {
                            sexName = "女";
                        }
                        String address = "未知";
                        if (!TextUtils.isEmpty(friend.getCityName())) {
                            address = friend.getCityName();
                        }
                        providerText.setText(sexName + "（" + address + "）");

                        String device = "未知";
                        if (!TextUtils.isEmpty(friend.getDeviceName())) {
                            device = friend.getDeviceName();
                        }
                        locationText.setText("机型：" + device);
                        // The listener and clickable state of followText are reset first because a
                        // recycled row may carry another friend's handler; only the isFriend 0
                        // branch sets a new one on followText.
                        followText.setOnClickListener(null);
                        followText.setClickable(false);
                        // A friend whose id equals AppUrls.userId is shown as already
                        // added, and the button is disabled.
                        if (friend.getUserId().equals(AppUrls.userId)) {
                            followText.setText("已添加");
                            followText
                                    .setBackgroundResource(R.drawable.friend_status_inactive_avatar);
                            followLayout.setEnabled(false);
                        } else {
                            // With isFriend 1, friendStatus is read as a number: 0 shows the sent
                            // label, 1 shows already friends, and 3 shows refused with a listener
                            // on the layout. With isFriend 0 an add button is shown instead.
                            if (friend.getIsFriend() == 1) {
                                int status;
                                // A friendStatus that does not start with a digit becomes -1 and
                                // falls to default, which disables the button with no label or
                                // listener.
                                if(FormatUtil.startsWithDigit(friend.getFriendStatus())){
                                    status = Integer.parseInt(friend.getFriendStatus());
                                } else {
                                    status = -1;
                                }
                                switch (status) {
                                    case 0:
                                        followText.setText(R.string.have_sended);
                                        followLayout.setEnabled(false);
                                        followText
                                                .setBackgroundResource(R.drawable.friend_status_inactive_avatar);
                                        break;
                                    case 1:
                                        followText.setText(R.string.already_friend);
                                        followLayout.setEnabled(false);
                                        followText
                                                .setBackgroundResource(R.drawable.task_complete_avatar);
                                        break;
                                    // Status 3 keeps the layout enabled so that it stays clickable
                                    // through FriendNameClickListener.
                                    case 3:
                                        followText.setText(R.string.has_refused);
                                        followLayout.setEnabled(true);
                                        followText
                                                .setBackgroundResource(R.drawable.friend_status_inactive_avatar);
                                        followLayout
                                                .setOnClickListener(new FriendNameClickListener(
                                                        this, followLayout,
                                                        followText, friend));
                                        break;
                                    default:
                                        followText.setText("");
                                        followLayout.setEnabled(false);
                                        followLayout.setOnClickListener(null);
                                        break;
                                }
                            } else if (friend.getIsFriend() == 0) {
                                followText.setText("添加好友");
                                followText
                                        .setBackgroundResource(R.drawable.friend_status_inactive_avatar);
                                followText
                                        .setOnClickListener(new FriendIconClickListener(this,
                                                followLayout, followText, friend));
                            }
                        }
                        // The whole row gets a FriendQueryClickListener for this entry and friend.
                        itemView.setOnClickListener(new FriendQueryClickListener(this, entry, friend));
                    } else {
                        // Without a linked app user, the row is not clickable, its text comes from
                        // the entry's screen name and description, and the button opens an invite
                        // through InviteDialogClickListener.
                        avatarView.setTag(entry.getUid());
                        itemView.setOnClickListener(null);
                        itemView.setClickable(false);

                        if (entry.getPhoto() != null && !entry.getPhoto().isRecycled()) {
                            avatarView.setImageBitmap(entry.getPhoto());
                        } else {
                            avatarView.setImageResource(R.drawable.default_avatar_small);
                        }
                        nameText.setText(entry.getScreenName());
                        providerText.setVisibility(View.GONE);
                        // An empty description shows a stock placeholder text instead.
                        if (!TextUtils.isEmpty(entry.getDescription())) {
                            locationText.setText(entry.getDescription());
                        } else {
                            locationText.setText("这家伙很懒什么也没留下");
                        }
                        followText.setText("发送邀请");
                        followText.setBackgroundResource(R.drawable.task_complete_avatar);
                        followText
                                .setOnClickListener(new InviteDialogClickListener(this, entry));
                    }
                }
            }
        }
        return itemView;
    }

    /**
     * Sends a friend request for weiboFriend on a FriendRequestThread, which gets the activity's
     * handler, context and listView and reports to inviteListener; nothing on screen changes here.
     */
    public void addFriend(WeiboFriendsVO weiboFriend) {
        EventLogger.logEvent(activity.context, "add_friend", "新浪");
        // Only the first entry is passed on, so an empty array would throw
        // ArrayIndexOutOfBoundsException.
        String[] names = NengApplication.getInstance().getEntries();
        UserInfoVO user = new UserInfoVO();
        user.setId(weiboFriend.getUserId());
        user.setNickname(weiboFriend.getNickName());
        user.setIconPath(weiboFriend.getIconPath());
        // setFriend gets true for any isFriend other than 0, so a friend with isFriend 1 and one
        // with 0 send different flags.
        boolean bInvite = weiboFriend.getIsFriend() == 0 ? false : true;
        user.setFriend(bInvite);
        inviteTask = new FriendRequestThread(user, names[0], activity.handler, activity.context,
                activity.listView, 1);
        inviteTask.setListener(inviteListener);
        inviteTask.start();
    }
}
