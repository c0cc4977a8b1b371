/*
 * Supplies the rows of the followed-friends list from the activity's friends list and paging
 * flags. Rows backed by a friend record show profile and device text plus a status label that can
 * start a friend request through addFriend. Entries without a record get an invite label that
 * opens an invite dialog. Tags set here let the photo tasks and FriendStatusListener find a row's
 * views later, and a progress row starts a FriendsLoader thread.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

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
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

public final class TencentFriendsAdapter extends BaseAdapter {
  /**
   * Shared state read here lives on the activity: friends, endFlag, page, hasNext, notLoading,
   * loadFailed, listView and handler.
   */
  final TencentWeiboFollowedActivity activity;
  private FriendRequestThread inviteTask;
  /**
   * One result listener is shared by every request thread this adapter starts.
   */
  private OnFriendResultListener listener = new FriendStatusListener(this);

  public TencentFriendsAdapter(TencentWeiboFollowedActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Sends a friend request on a new FriendRequestThread using the first application entry, the
   * activity handler and list view, and the value 1. Any nonzero isFriend sets friend to true,
   * e.g. 1 or 3. The entries array needs at least one element, or indexing it throws.
   */
  public final void addFriend(WeiboFriendsVO friend)
  {
    EventLogger.logEvent(this.activity.context, "add_friend", "腾讯");
    String[] entries = NengApplication.getInstance().getEntries();
    UserInfoVO userInfo = new UserInfoVO();
    userInfo.setId(friend.getUserId());
    userInfo.setNickname(friend.getNickName());
    userInfo.setIconPath(friend.getIconPath());
    boolean isFriend;
    if (friend.getIsFriend() == 0)
      isFriend = false;
    else
      isFriend = true;
    userInfo.setFriend(isFriend);
    this.inviteTask = new FriendRequestThread(userInfo, entries[0], this.activity.handler, this.activity.context, this.activity.listView, 1);
    this.inviteTask.setListener(this.listener);
    // Replacing inviteTask does not stop an earlier request thread that is still running.
    this.inviteTask.start();
  }

  /**
   * endFlag adds rows after the friends; with 20 friends and endFlag 1 there are 21 rows, position
   * 20 being the footer.
   */
  public final int getCount()
  {
    return this.activity.friends.size() + this.activity.endFlag;
  }

  /**
   * No item object is exposed; row data comes from activity.friends by position.
   */
  public final Object getItem(int position)
  {
    return null;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
        // After a failed load every position renders the same placeholder row with a fixed text,
        // and no loader starts.
        if(this.activity.loadFailed) {
            convertView = this.activity.layoutInflater.inflate(R.layout.friend_item_last,null);
            TextView textView = (TextView)convertView.findViewById(R.id.friend_last_id);
            textView.setText("无关注好友");
            return convertView;
        }
        FriendInfo friendVO;
        int intValue;
        ImageView friendIconIv;
        TextView friendNickTv, friendProfileTv, friendDeviceTv;
        LinearLayout friendLlt;
        TextView friendStatusTv;
        // A progress row is shown at every position while page is 1, and at the last position when
        // hasNext is not 1.
        if (activity.page == 1 || (position == getCount() - 1 && activity.hasNext != 1)) {
            convertView = activity.layoutInflater.inflate(R.layout.followed_list_progress_bar_item, null);
            // 后台启动加载
            if (activity.notLoading) {
                FriendsLoader friendsLoader = new FriendsLoader(this.activity);
                friendsLoader.start();
            }
            return convertView;
        } else {
            // A recycled view is reused only if it does not contain the view with id R.id.followed_wait_pb.
            // Otherwise friend_item is inflated fresh, because the lookups below need its
            // children.
            if (convertView == null || convertView.findViewById(R.id.followed_wait_pb) != null) {
                convertView = activity.layoutInflater.inflate(R.layout.friend_item, null);
            }
            friendVO = activity.friends.get(position);
            friendIconIv = (ImageView) convertView.findViewById(R.id.friend_avatar);
            friendNickTv = (TextView) convertView.findViewById(R.id.friend_nick);
            friendProfileTv = (TextView) convertView.findViewById(R.id.friend_profile);
            friendDeviceTv = (TextView) convertView.findViewById(R.id.friend_device);
            friendLlt = (LinearLayout) convertView.findViewById(R.id.friend_avatar_status_id);
            friendStatusTv = (TextView) friendLlt.findViewById(R.id.friend_status_id);
            // Recycled views keep the previous row's listener, so the label's click is cleared
            // before the branches below set it again.
            friendStatusTv.setOnClickListener(null);
            friendStatusTv.setClickable(false);
            if (friendVO != null) {
                WeiboFriendsVO friendVO2 = friendVO.getVo();
                if(friendVO2 != null){
                    // The tag is user id plus nickname, e.g. "42Lee"; FriendStatusListener finds
                    // the row by this exact string.
                    friendLlt.setTag(new StringBuilder(String.valueOf(friendVO2.getUserId()))
                            .append(friendVO2.getNickName()).toString());

                    // LoadPhotoTask looks the avatar up by this user id tag.
                    friendIconIv.setTag(friendVO2.getUserId());
                    // A missing or recycled bitmap is replaced by the default icon, since Android
                    // cannot draw a recycled bitmap.
                    if ((friendVO2.getUserPhoto() == null) || (friendVO2.getUserPhoto().isRecycled()))
                        friendIconIv.setImageResource(R.drawable.icon_default);
                    else
                        friendIconIv.setImageBitmap(friendVO2.getUserPhoto());
                    friendNickTv.setText(friendVO2.getNickName());
                    friendProfileTv.setVisibility(View.VISIBLE);
                    // Sex 1 and 2 map to two fixed labels; any other value, 0 included, gets the
                    // third.
                    int i = friendVO2.getSex();
                    String sexText;
                    if (i == 1)
                        sexText = "男";
                    else if (i == 2)
                        sexText = "女";
                    else
                        sexText = "其他";
                    String city;
                    if (TextUtils.isEmpty(friendVO2.getCityName()))
                        city = "未知";
                    else
                        city = friendVO2.getCityName();
                    // The profile line is the sex label, then the city in full-width brackets,
                    // with a fixed unknown label when the city is empty.
                    friendProfileTv.setText(new StringBuilder(String.valueOf(sexText)).append("（").append(city).append("）").toString());
                    String device;
                    if (TextUtils.isEmpty(friendVO2.getDeviceName()))
                        device = "未知";
                    else
                        device = friendVO2.getDeviceName();
                    friendDeviceTv.setText("机型：" + device);
                    // A user whose id equals AppUrls.userId is always shown as added, and
                    // the row is disabled.
                    if (friendVO2.getUserId().equals(AppUrls.userId)) {
                        friendStatusTv.setText("已添加");
                        friendStatusTv.setBackgroundResource(R.drawable.friends_bg);
                        friendLlt.setEnabled(false);
                    } else {
                        // The status is parsed only when it starts with a digit, otherwise -1;
                        // only 0, 1 and 3 set the label, and only 3 makes the layout tappable.
                        if (friendVO2.getIsFriend() == 1) {
                            if (FormatUtil.startsWithDigit(friendVO2.getFriendStatus())) {
                                intValue = Integer.parseInt(friendVO2.getFriendStatus());
                            } else {
                                intValue = -1;
                            }
                            switch (intValue) {
                                case 0:
                                    friendStatusTv.setText(R.string.request_sent);
                                    friendLlt.setEnabled(false);
                                    friendStatusTv.setBackgroundResource(R.drawable.friends_bg);
                                    break;
                                case 1:
                                    friendStatusTv.setText(R.string.friend_added);
                                    friendLlt.setEnabled(false);
                                    friendStatusTv.setBackgroundResource(R.drawable.add_friends_bg);
                                    break;
                                case 3:
                                    friendStatusTv.setText(R.string.add_friend_action);
                                    friendLlt.setEnabled(true);
                                    friendStatusTv.setBackgroundResource(R.drawable.friends_bg);
                                    friendLlt.setOnClickListener(new FriendActionClickListener(this,
                                            friendLlt, friendStatusTv, friendVO2));
                                    break;
                                default:
                                    break;
                            }
                        } else if (friendVO2.getIsFriend() == 0) {
                            // An isFriend of 0 makes the label, not the layout, start the request;
                            // values other than 0 and 1 leave the label unset.
                            friendStatusTv.setText("添加好友");
                            friendStatusTv.setBackgroundResource(R.drawable.friends_bg);
                            friendStatusTv.setOnClickListener(new AddFriendClickListener(this, friendLlt, friendStatusTv, friendVO2));
                        }
                    }
                    // Every record-backed row opens the friend's detail screen when tapped.
                    convertView.setOnClickListener(new OpenFriendClickListener(this,
                            friendVO, friendVO2));
                }else{
                    // Entries without a record are invite rows: the name tag lets
                    // LoadItemImageTask find the avatar, and the row's own click is removed.
                    friendIconIv.setTag(friendVO.getName());
                    convertView.setOnClickListener(null);
                    convertView.setClickable(false);

                    if ((friendVO.getPhoto() == null) || (friendVO.getPhoto().isRecycled()))
                        friendIconIv.setImageResource(R.drawable.icon_default);
                    else
                        friendIconIv.setImageBitmap(friendVO.getPhoto());
                    friendNickTv.setText(friendVO.getNick());
                    friendProfileTv.setVisibility(View.GONE);
                    // The introduction, or a fixed fallback text when it is empty, fills the
                    // device line.
                    if(!TextUtils.isEmpty(friendVO.getIntroduction())){
                        friendDeviceTv.setText(friendVO.getIntroduction());
                    }else{
                        friendDeviceTv.setText("这家伙很懒什么也没留下");
                    }

                    friendStatusTv.setText("发送邀请");
                    friendStatusTv.setBackgroundResource(R.drawable.add_friends_bg);
                    // Each tap builds a fresh invite dialog for this entry.
                    friendStatusTv.setOnClickListener(new InviteDialogClickListener(this, friendVO));
                }
            }
            return convertView;
        }
  }
}
