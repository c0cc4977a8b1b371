/*
 * List adapter for StatusListActivity that shows one row per status plus a trailing footer row,
 * and loads further pages by starting StatusListLoadThread2 when the footer is bound. Status rows
 * show the author, time, text, source, an optional picture, an optional retweeted status with its
 * picture, and repost and comment counts. Those counts come from the comments list supplied by
 * setComments. The page number and loading flag live on StatusListActivity and are shared with the
 * load thread.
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

/**
 * Adapter for StatusListActivity
 * 
 */
public final class StatusListAdapter extends ItemListAdapter<Status> {
	/**
	 * Count entries are matched to statuses by equals against a Comment that carries only the
	 * status id, and getView walks this list for every status row.
	 */
	private LinkedList<Comment> comments;
	private StatusListActivity statusListActivity;

	public StatusListAdapter(StatusListActivity statusListActivity, Activity activity) {
		super(activity);
		this.statusListActivity = statusListActivity;
	}

	/**
	 * Replacing the list redraws, so the counts appear once they arrive.
	 */
	public final void setComments(LinkedList<Comment> comments) {
		this.comments = comments;
		this.notifyDataSetChanged();
	}

	public final LinkedList<Comment> getComments() {
		return comments;
	}


	@Override
	public final int getCount() {
		// A null or empty list gives 0 rows and no footer. Otherwise there is one extra row for
		// the footer, so 20 statuses give 21 rows.
		return (items == null || items.size() <= 0) ? 0 : items.size() + 1;
	}

	/**
	 * 用缓存来显示自己的微博列表
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int count = getCount();
		View view = convertView;
		LayoutInflater inflater = activity.getLayoutInflater();

		// Positions at or past the count return convertView unchanged.
		if (position < count) {
			// Binding the footer loads the next page once. loading blocks repeats, and page is
			// incremented before the thread starts. At position 200 the footer says there are no
			// more statuses instead.
			if (position == count - 1 && position != 200) {
				view = inflater.inflate(R.layout.status_list_last_row, null);

				if (!statusListActivity.loading) {
					statusListActivity.loading = true;
					(new StatusListLoadThread2(statusListActivity, ++statusListActivity.page)).start();
				}
			} else if (position == count - 1 && position == 200) {
				// The end-of-list bar uses the bars layout with the no_more_status_update text and
				// starts no load.
				view = inflater.inflate(R.layout.bars, null);
				TextView text = (TextView) view.findViewById(R.id.textplus);
				text.setText(statusListActivity.getApplicationContext().getString(R.string.no_more_status_update));
			} else {
				// Footer layouts are recognised by their text or textplus ids and are never reused
				// as status rows; a fresh row is inflated instead.
				if (view == null || view.findViewById(R.id.text) != null
						|| view.findViewById(R.id.textplus) != null) {
					view = inflater.inflate(R.layout.status_list_row, null);
				}

				ProfileImageView profileImage = (ProfileImageView) view.findViewById(R.id.profile_image);
				RemoteImageView statusImage = (RemoteImageView) view.findViewById(R.id.status_image);
				TextView textName = (TextView) view.findViewById(R.id.text_name);
				TextView textCreatedAt = (TextView) view.findViewById(R.id.text_created_at);
				TextView textStatus = (TextView) view.findViewById(R.id.text_status);
				TextView textSource = (TextView) view.findViewById(R.id.text_source);
				TextView textOldStatus = (TextView) view.findViewById(R.id.text_old_status);
				RemoteImageView oldStatusImage = (RemoteImageView) view.findViewById(R.id.old_status_image);
				ImageView imageHasImage = (ImageView) view.findViewById(R.id.image_has_image);
				TextView textRepost = (TextView) view.findViewById(R.id.text_repost);
				TextView textComment = (TextView) view.findViewById(R.id.text_comment);
				LinearLayout textOldStatusParent = (LinearLayout) view.findViewById(R.id.text_old_status_parent);

				// Retweet views are shown or hidden on every bind because recycled rows keep the
				// previous row's visibility.
				Status oldStatus = items.get(position).getRetweetedStatus();
				if (oldStatus != null) {
					textOldStatusParent.setVisibility(View.VISIBLE);
					textOldStatus.setVisibility(View.VISIBLE);
					textOldStatus.setText(oldStatus.getText());
					if (oldStatus.getPicUrl() != null) {
						oldStatusImage.setVisibility(View.VISIBLE);
						oldStatusImage.setDefaultImage(R.drawable.default_image_background);
						oldStatusImage.setImageUrl(oldStatus.getPicUrl(), position, this.getListView());
					} else {
						oldStatusImage.setVisibility(View.GONE);
					}
				} else {
					textOldStatus.setVisibility(View.GONE);
					textOldStatusParent.setVisibility(View.GONE);
					oldStatusImage.setVisibility(View.GONE);
				}

				String thumbnailPic = items.get(position).getPicUrl();
				statusImage.setDefaultImage(R.drawable.default_image_background);
				// A null or blank thumbnail URL hides both the picture and the has-image marker.
				if (thumbnailPic != null && !"".equals(thumbnailPic.trim())) {
					statusImage.setVisibility(View.VISIBLE);
					statusImage.setDefaultImage(R.drawable.default_image_background);
					statusImage.setImageUrl(items.get(position).getPicUrl(), position, this.getListView());
					imageHasImage.setVisibility(View.VISIBLE);
				} else {
					imageHasImage.setVisibility(View.GONE);
					statusImage.setVisibility(View.GONE);
				}

				profileImage.setDefaultImageResId(Integer.valueOf(R.drawable.default_profile_image));
				profileImage.loadImageAt(items.get(position).getUser().getProfileImageUrl().toString(), position, this.getListView());
				textName.setText(items.get(position).getUser().getName());
				// Names are bold only when the screen is wider than 240 and taller than 320.
				if (AppUrls.screenWidth > 240 && AppUrls.screenHeight > 320) {
					textName.getPaint().setFakeBoldText(true);
				}
				// The time is shown in month-day hour:minute form, with no year.
				textCreatedAt.setText(new SimpleDateFormat("MM-dd HH:mm").format(items.get(position).getCreatedAt()));
				textStatus.setText(items.get(position).getText());
				// The from label is followed by what extractBetweenTags returns for the status
				// source.
				textSource.setText(statusListActivity.getApplicationContext().getString(R.string.from)
						+ NengApplication.extractBetweenTags(items.get(position).getSource()));

				Comment tempComment = new Comment();
				tempComment.setStatusId(items.get(position).getId());
				// The loop does not stop at the first match, so when several entries match, the
				// last one sets the counts. With no match the count views are left as they were.
				Iterator<Comment> iter = comments.iterator();
				while (iter.hasNext()) {
					Comment temp = iter.next();
					if (tempComment.equals(temp)) {
						textRepost.setText(String.valueOf(temp.getRepostCount()));
						textComment.setText(String.valueOf(temp.getCommentCount()));
					}
				}
				view.setTag(position - 1);
			}
		}
		return view;
	}

}
