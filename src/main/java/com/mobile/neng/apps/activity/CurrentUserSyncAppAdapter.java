/*
 * Builds rows for a list of users' synced apps from CurrentUserSyncAppActivity state. userKeys
 * orders the users, appsByUser holds each user's apps, and friendApps holds each user's record
 * with its comment count and grade. A data row shows the cached header icon, the sync date, a star
 * image and the user's apps in icon lines. The number of icons per line comes from the
 * app_icon_line layout's child count. Loading rows start a CurrentUserSyncAppLoader only when
 * clearOnDestroy is set, and they clear it first.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

public final class CurrentUserSyncAppAdapter extends BaseAdapter {
	final CurrentUserSyncAppActivity activity;
	
	public CurrentUserSyncAppAdapter(CurrentUserSyncAppActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final int getCount() {
		// sortMode is added to the number of users, so for example 4 users and sortMode 1 give 5
		// rows.
		return activity.appsByUser.size() + activity.sortMode;
	}
	
	@Override
	public final Object getItem(int position) {
		// Rows are built straight from the activity's maps in getView, so no item object is
		// exposed.
		return null;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(final int position,
	        final View convertView,
	        final ViewGroup parent) {
		View innerView;
		int count;
		String id;
		// While allLoaded is set, every row shows the empty-library message instead of data.
		if (activity.allLoaded) {
			innerView = activity.layoutInflater.inflate(R.layout.comon_list_item_empty,
			        null);
			
			((TextView) innerView.findViewById(R.id.comment_content)).
			        setText("无应用库信息");
			
		} else {
			
			// When page is 1, this block is skipped and the row becomes the loading row built at
			// the end.
			if (activity.page != 1) {
				if (position == getCount() - 1) {
					// The last row is a loading row only while loadState exceeds the number of
					// users in appsByUser; otherwise it is drawn as data.
					if (activity.loadState > activity.appsByUser.size()) {
						innerView = activity.layoutInflater.inflate(R.layout.sync_app_user_list_item_loading,
						        null);
						
						// Clearing the flag before starting the loader keeps repeated getView
						// calls for this row from starting a second loader.
						if (activity.clearOnDestroy) {
							activity.clearOnDestroy = false;
							new CurrentUserSyncAppLoader(activity).start();
						}
						
						return innerView;
						
					}
					
				}
				
				// Every call inflates a fresh view and ignores convertView, so icon lines are
				// never appended to a reused row.
				innerView = activity.layoutInflater.inflate(R.layout.sync_app_user_list_item,
				        null);
				
				final CommonIconImageView headerIcon = (CommonIconImageView) innerView.
				        findViewById(R.id.user_headerIcon);
				
				final LinearLayout appContainer = (LinearLayout) innerView.findViewById(R.id.layout_dynamic_appitem);
				if (activity.getCachedIcon() != null && !activity.getCachedIcon().
				        isRecycled()) {
					headerIcon.setPhotoImg(activity.getCachedIcon());
				}
				
				// Inflated only to read its child count, the number of icons per line; this view
				// is never added to the row.
				final LinearLayout line = (LinearLayout) activity.layoutInflater.inflate(
				        R.layout.app_icon_line,
				        null);
				
				// A position past the last row is clamped to getCount() - 1 before the key lookup.
				if (position >= getCount()) {
					count = getCount() - 1;
				} else {
					count = position;
				}
				
				id = activity.userKeys.get(count);
				final List<UserAppsSync> apps = activity.appsByUser.get(id);
				CurrentUserSyncAppActivity.showSyncDate(activity, innerView, id);
				final SocialFriendAppsSyncVO syncVO = activity.friendApps.get(id);
				
				final LinearLayout syncLabel = (LinearLayout) innerView.findViewById(R.id.sync_app_label);
				syncLabel.setOnClickListener(new SyncAppClickListener2(activity, id,
				        syncVO.getRecordId(), syncVO.getDate(), syncVO.getUserID()));
				((TextView) innerView.findViewById(R.id.sync_app_cmmt_txt)).
				        setText("" + syncVO.getUserComCount());
				
				final ImageView gradeImg = (ImageView) innerView.findViewById(R.id.sync_app_grade_img);
				
				final Integer grade = syncVO.getGraded();
				// A null grade becomes 0. Like any value outside 1 to 5, it leaves the star image
				// unset.
				final int gradeIdx = grade == null ? 0 : grade.intValue();
				
				switch (gradeIdx) {
					case 1:
						gradeImg.setBackgroundResource(R.drawable.star1);
						break;
						
					case 2:
						gradeImg.setBackgroundResource(R.drawable.star2);
						break;
						
					case 3:
						gradeImg.setBackgroundResource(R.drawable.star3);
						break;
						
					case 4:
						gradeImg.setBackgroundResource(R.drawable.star4);
						break;
						
					case 5:
						gradeImg.setBackgroundResource(R.drawable.star5);
						break;
						
					default:
						break;
						
				}
				
				if (syncVO != null) {
					Logger.debug(new StringBuilder(String.
					        valueOf(syncVO.getRecordId())).append("  ").append(syncVO.
					                getUserComCount()).append("  ").append(syncVO.
					                getGraded()).toString());
				}
				
				int size = apps.size();
				int rowSize = line.getChildCount();
				int lineCount;
				
				// Ceiling division: with 4 icons per line, 10 apps give 3 lines and 8 apps give 2.
				if (size % rowSize == 0) {
					lineCount = size / rowSize;
				} else {
					lineCount = (size / rowSize) + 1;
				}
				
				int lineIndex = 0;
				int rowStart;
				int rowStop;
				
				while (lineIndex < lineCount) {
					final LinearLayout iconRow = (LinearLayout) activity.layoutInflater.inflate(R.layout.app_icon_line,
					        null);
					
					// rowStop is the next multiple of rowSize or the app count, whichever is
					// smaller. For example, line index 2 with 4 per line and 10 apps covers apps 8
					// and 9 and fills only the first two slots.
					int offset = (lineIndex + 1) * rowSize;
					if (size < offset) {
						rowStop = size;
					} else {
						rowStop = offset;
					}
					
					// offset is reused as the slot index within this line, starting at 0.
					offset = 0;
					rowStart = lineIndex * rowSize;
					while (rowStart < rowStop) {
						final UserAppsSync sync = apps.get(rowStart);
						final ImageView child = (ImageView) iconRow.getChildAt(offset);
						child.setBackgroundResource(R.drawable.app_box);
						child.setTag(sync.getId());
						// pos is the app's index in the user's whole list, not its slot within the
						// line.
						final Integer pos = new Integer(rowStart);
						child.setOnClickListener(new SyncAppIconClickListener(this,
						        sync, child, id, pos));
						
						// A missing or recycled icon falls back to the no_image drawable.
						if (sync.getIcon() != null && !sync.getIcon().isRecycled()) {
							child.setImageBitmap(sync.getIcon());
						} else {
							child.setImageResource(R.drawable.no_image);
						}
						
						rowStart++;
						offset++;
					}
					
					appContainer.addView(iconRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					lineIndex++;
				}
				
				return innerView;
			}
			
			// Reached when page is 1. The row is a loading row and may start the loader under the
			// same clearOnDestroy gate as above.
			innerView = activity.layoutInflater.inflate(R.layout.sync_app_user_list_item_loading,
			        null);
			
			if (activity.clearOnDestroy) {
				activity.clearOnDestroy = false;
				new CurrentUserSyncAppLoader(activity).start();
			}
		}
		
		return innerView;
	}
}
