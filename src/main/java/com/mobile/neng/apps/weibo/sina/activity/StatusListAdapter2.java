/*
 * List adapter for status rows that adds one trailing footer row after the loaded statuses.
 * Drawing the footer shows a progress row and starts StatusListLoader for the next page. When the
 * footer sits at position 200, it shows a "load more" row instead. Other rows are filled from
 * items with text, images, user name, time and source. Repost and comment counts are added when a
 * matching entry exists in comments. setComments replaces that counts list and redraws.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.common.adapter.ItemListAdapter;
import com.mobile.neng.apps.weibo.common.widget.ProfileImageView;
import com.mobile.neng.apps.weibo.common.widget.RemoteImageView;
import com.mobile.neng.apps.weibo.sina.model.Comment;
import com.mobile.neng.apps.weibo.sina.model.Status;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedList;

public final class StatusListAdapter2 extends ItemListAdapter<Status> {
  /**
   * Per-status counts; a row finds its entry by calling equals with a Comment that holds only the
   * row's status id.
   */
  private LinkedList<Comment> comments;
  private CommonStatusListActivity listActivity;

  public StatusListAdapter2(CommonStatusListActivity listActivity, Activity activity) {
    super(activity);
    this.listActivity = listActivity;
  }

  /**
   * Calling notifyDataSetChanged makes visible rows redraw with the new counts.
   */
  public final void setComments(LinkedList<Comment> comments) {
    this.comments = comments;
    notifyDataSetChanged();
  }

  public final LinkedList<Comment> getComments() {
    return this.comments;
  }

  @Override
  public final int getCount() {
    if ((this.items != null) && (this.items.size() > 0)) {
      return this.items.size() + 1;
    }
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;

    LayoutInflater layoutInflater = this.activity.getLayoutInflater();

    if (position < getCount()) {
      // Footer at any position other than 200: drawing it starts the next page load, so reaching
      // the bottom pages automatically. The loading flag stops repeated getView calls for the
      // footer from starting a second loader.
      if ((position == getCount() - 1) && (position != 200)) {
        v = layoutInflater.inflate(R.layout.list_progress_bar_item, null);
        
       if (!this.listActivity.loading) {
          this.listActivity.loading = true;
          
          // page is increased before the loader starts, so page 1 becomes 2 and the loader asks
          // for page 2.
          this.listActivity.page += 1;
		
          new StatusListLoader(this.listActivity, this.listActivity.page,this.listActivity.topic,this.listActivity.extraId).start();
        }
      } else if ((position == getCount() - 1) && (position == 200)) {
        v = layoutInflater.inflate(R.layout.flipper_app_list_show_more_item, null);
        TextView textView = (TextView)v.findViewById(R.id.show_more);
        textView.setText(this.listActivity
          .getApplicationContext()
          .getString(R.string.load_more));
      } else {
        // A recycled view is reused only if it is a status row; footer views contain wait_pb or
        // show_more and are replaced by a new status item layout.
        if ((v == null) || (v.findViewById(R.id.wait_pb) != null) || (v.findViewById(R.id.show_more) != null)) {
          v = layoutInflater.inflate(R.layout.weibo_sina_common_status_list_item, null);
        }

        ProfileImageView profileImageView = (ProfileImageView)v.findViewById(R.id.profile_image);

        RemoteImageView ivMain = (RemoteImageView)v.findViewById(R.id.orgin_image);

        TextView nickName = (TextView)v.findViewById(R.id.name);

        TextView tvTime = (TextView)v.findViewById(R.id.create_time);

        TextView tvContent = (TextView)v.findViewById(R.id.content);

        TextView tvSource = (TextView)v.findViewById(R.id.source);

        TextView tvRepost = (TextView)v.findViewById(R.id.retweeted_content);
        RemoteImageView ivRepost = (RemoteImageView)v.findViewById(R.id.retweeted_image);

        ImageView pic = (ImageView)v.findViewById(R.id.pic);

        TextView tvRepostCount = (TextView)
          v.findViewById(R.id.retweet_count);

        TextView tvCommentCount = (TextView)
          v.findViewById(R.id.reply_count);

        LinearLayout llRepost = (LinearLayout)v.findViewById(R.id.retweeted_status);

        // Visibility is set in both branches because the view may be recycled from a row with
        // different content.
        Status repost = this.items.get(position).getRetweetedStatus();
        if (repost != null) {
          llRepost.setVisibility(View.VISIBLE);
          tvRepost.setVisibility(View.VISIBLE);
          tvRepost.setText(repost.getText());

          if (repost.getMiddlePic() != null)
          {
            ivRepost.setVisibility(View.VISIBLE);
            ivRepost.setDefaultImage(R.drawable.weibo_sina_officialweibo);
            ivRepost.setImageUrl(repost.getMiddlePic(), position, getListView());
          }
          else {
            ivRepost.setVisibility(View.GONE);
          }
        }
        else {
          tvRepost.setVisibility(View.GONE);
          llRepost.setVisibility(View.GONE);
          ivRepost.setVisibility(View.GONE);
        }

        String middle_pic = this.items.get(position).getMiddlePic();

        ivMain.setDefaultImage(R.drawable.weibo_sina_officialweibo);
        // A null, empty or whitespace-only picture URL hides both the picture marker and the main
        // image.
        if ((middle_pic == null) || ("".equals(middle_pic.trim()))) {
          pic.setVisibility(View.GONE);
          ivMain.setVisibility(View.GONE);
        } else {
          ivMain.setVisibility(View.VISIBLE);

          ivMain.setDefaultImage(R.drawable.weibo_sina_officialweibo);
          ivMain.setImageUrl(this.items.get(position).getMiddlePic(), position, getListView());
          pic.setVisibility(View.VISIBLE);
        }

        profileImageView
          .setDefaultImageResId(Integer.valueOf(R.drawable.weibo_sina_portrait));

        // Each status must have a user with a non-null profile image URL, since toString is called
        // on it.
        profileImageView.loadImageAt(this.items.get(position).getUser().getProfileImageUrl().toString(), position, getListView());

        // On the famous-topic list the activity title is set to each drawn row's screen name, so
        // it ends up showing the last row drawn.
        if (AppUrls.famousKey.equals(this.listActivity.topic)) {
          this.listActivity.titleText
            .setText(this.items.get(position).getUser().getScreenName());
        }

        nickName
          .setText(this.items.get(position).getUser().getScreenName());
        // Bold is applied only when the screen is larger than 240 by 320 in both directions.
        if ((AppUrls.screenWidth > 240) && (AppUrls.screenHeight > 320)) {
          nickName.getPaint().setFakeBoldText(true);
        }

        // The pattern shows month-day and hour:minute with no year.
        tvTime.setText(new SimpleDateFormat("MM-dd HH:mm")
          .format(this.items.get(position).getCreatedAt()));

        tvContent.setText((this.items
          .get(position)).getText());

        // The text is the source prefix string followed by what NengApplication.extractBetweenTags
        // takes from the status's source field.
        String source = this.listActivity.getApplicationContext().getString(R.string.status_source_prefix) + NengApplication.extractBetweenTags((this.items
          .get(position)).getSource());

        tvSource.setText(source);

        Comment tmpCount = new Comment();
        tmpCount.setId(this.items.get(position).getId());

        // If no entry matches, the count views keep whatever text the recycled view had.
        if (this.comments != null) {
          if (this.comments.size() > 0) {
            Iterator iterator = this.comments
              .iterator();
            while (iterator.hasNext()) {
              Comment comment = (Comment)iterator.next();
              if (tmpCount.equals(comment)) {
                tvRepostCount.setText(String.valueOf(comment.getRepostCount()));

                tvCommentCount.setText(String.valueOf(comment
                  .getCommentCount()));
              }
            }

          }

        }

        // The tag holds position minus one, e.g. row 3 is tagged 2.
        v.setTag(Integer.valueOf(position - 1));
      }

    }

    return v;
  }
}
