/*
 * Adapts the comments held by MyCommentListActivity to its ListView and adds one extra row after
 * them. That last row either starts loading the next page or, when it falls at position 200, shows
 * a notice instead. Comment rows show the author's photo, name, time and text, and the commented
 * status with its thumbnail. The superclass's activity is used for inflating, and activity2
 * supplies the paging state and the list view.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.neng.apps.weibo.common.adapter.ItemListAdapter;
import com.mobile.neng.apps.weibo.common.widget.ProfileImageView;
import com.mobile.neng.apps.weibo.common.widget.RemoteImageView;
import com.mobile.neng.apps.weibo.sina.model.CommentItem;

import java.text.SimpleDateFormat;

public final class CommentListAdapter extends ItemListAdapter<CommentItem> {
	
	private MyCommentListActivity activity2;

    public CommentListAdapter(MyCommentListActivity activity2, Activity activity) {
		super(activity);
		this.activity2 = activity2;
	}

	@Override
    public final int getCount() {
       // There is one row more than the items, for the footer. With null or empty items the count
       // is 0, so no footer appears and nothing loads. For example, 20 comments give 21 rows,
       // positions 0 to 20, with 20 as the footer.
       return (items != null && items.size() > 0)? items
                .size() + 1 : 0;
    }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater inflater = activity.getLayoutInflater();
    	View view = convertView;
    	if (position < getCount()) {
			// A footer at position 200 means exactly 200 comments are held; that case shows the
			// notice row and starts no further page.
			if (position == getCount() - 1 && position != 200) {
				// 最后一条。
				view = inflater.inflate(R.layout.loading, null);
				// The flag check stops repeated redraws of the footer from each starting a load.
				// The page counter is advanced before the thread is built, so the thread fetches
				// the following page.
				if (!activity2.initialized) {
					MyCommentListActivity.setInitialized(activity2);
					activity2.page++;
					MyCommentListLoadThread loadThread = new MyCommentListLoadThread(activity2, activity2.page);
					loadThread.start();
				}
			} else if (position == getCount() - 1 && position == 200) {
				// 显示提示给用户
				view = inflater.inflate(R.layout.error, null);
				TextView errTextView = (TextView) view.findViewById(R.id.err_text);
				errTextView.setText(activity2.getApplicationContext()
						.getString(R.string.twod_items));
			}  else {
                // A recycled footer or notice row has a different layout, recognised by its
                // loading_text or err_text view. So only a recycled comment row is reused and the
                // others are inflated fresh.
                if (convertView == null || convertView.findViewById(R.id.loading_text) != null || convertView.findViewById(R.id.err_text) != null) {
                    view = inflater.inflate(R.layout.myweibo_comment_item, null);
                    
                }
                ProfileImageView imageView = (ProfileImageView) view.findViewById(R.id.comment_user_image);
                TextView nameView = (TextView) view.findViewById(R.id.comment_user_name);
                TextView timeView = (TextView) view.findViewById(R.id.timestamp_text);
                TextView contentView = (TextView) view.findViewById(R.id.new_weibo_input);
                TextView commentSourceTextView = (TextView)view.findViewById(R.id.comment_source_text);
                RemoteImageView commentSourceImage = (RemoteImageView)view.findViewById(R.id.comment_source_image);
                
                contentView.setText(items.get(position)
                        .getText());

                imageView.setDefaultImageResId(Integer.valueOf(R.drawable.person_photo));
                imageView.loadImageAt(items.get(position)
                        .getUser().getProfileImageUrl().toString(), position, activity2.listView);

                // A new formatter is built for each row. MM-dd HH:mm shows month, day and 24-hour
                // time, with no year.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                
                timeView.setText(format.format(items.get(position)
                        .getCreatedAt()));

                nameView.setText(items.get(position)
                        .getUser().getName());
                commentSourceTextView.setText(items.get(position).getStatus().getText());
                
                String imageUrl = items.get(position).getStatus().getThumbnailPic();
                
                commentSourceImage.setDefaultImage(R.drawable.image_loading);
                // A null, empty or blank thumbnail URL hides the image. Visibility is set in both
                // branches because a recycled row may carry the other state.
                if (imageUrl != null && !"".equals(imageUrl.trim()))
                {
                	commentSourceImage.setVisibility(View.VISIBLE);
                	
                	commentSourceImage.setDefaultImage(R.drawable.image_loading);
                	commentSourceImage.setImageUrl(imageUrl);
                }
                else
                {
                	commentSourceImage.setVisibility(View.GONE);
                }
               

                // The tag is the position less one, so the first comment row is tagged -1.
                view.setTag(position - 1);
            }
        }
    
     	return view;
    }

}
