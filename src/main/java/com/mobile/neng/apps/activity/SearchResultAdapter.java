/*
 * List adapter for app search results held by the search activity. getCount adds one footer row
 * unless the result count equals searchType. getView turns that last row into a loading footer
 * that starts the next page's search on a background thread, guarded by the activity's loading
 * flag. Other rows show the icon, numbered name, version, size, date and developer, with the query
 * text colored orange.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * 搜索结果列表适配器
 */
public final class SearchResultAdapter extends BaseAdapter {
	
	private SearchResultActivity activity;
	
	public SearchResultAdapter(SearchResultActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Returns text with prefix in front and its first case-insensitive match of highlight colored,
	 * the span shifted by the prefix length; e.g. text Maps, highlight ap, prefix Dev: gives
	 * Dev:Maps with indexes 5 to 7 colored. Null text gives an empty builder; text shorter than
	 * highlight or with no match comes back uncolored. highlight must not be null.
	 */
	private SpannableStringBuilder buildHighlightedText ( String text, String highlight, String prefix ) {
        SpannableStringBuilder builder;

        if ( text == null || text.length() < highlight.length() ) {
            builder =  new SpannableStringBuilder ( text == null? "" : ( ( prefix == null ? "" : prefix ) + text ) );
        } else {
            final int i = text.toLowerCase().indexOf( highlight.toLowerCase() );

            if ( i >= 0 ) {
                final int index;

                if ( prefix != null ) {
                    index = i + prefix.length();
                    text = prefix + text;
                } else {
                    index = i;
                }

                builder = new SpannableStringBuilder ( text );
                // SPAN_EXCLUSIVE_INCLUSIVE also colors text inserted right at the span's end.
                builder.setSpan ( new ForegroundColorSpan(activity.getResources().getColor(R.color.orange)), index, index + highlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
            } else {
                builder = new SpannableStringBuilder( text == null ? "" : ( ( prefix == null ? "" : prefix ) + text ) );
            }
        }
        return builder;
    }

	@Override
	public int getCount() {
		// Null results give 0 rows. Otherwise it is size plus 1 for the footer, except when size
		// equals searchType; e.g. with searchType 20, 20 results give 20 rows and 15 give 16.
		return activity.searchResults == null ? 0 : (activity.searchResults.size() == activity.searchType ? activity.searchType : activity.searchResults.size() + 1);
	}

	@Override
	public Object getItem(int position) {
        // Only positions below the result count have an item; the footer row has none.
        return activity.searchResults == null ? null : activity.searchResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (position < getCount()) {
	        // The footer appears on the last row only when some, but fewer than searchType,
	        // results are loaded; e.g. 15 results with searchType 20 make row 15 the footer.
	        if (activity.searchResults.size() > 0 && activity.searchResults.size() < activity.searchType && position == this.getCount() - 1 && position != activity.searchType) {
	        	v = activity.layoutInflater.inflate(R.layout.search_list_footer, null);
	        	// 执行加载更多数据
	        	if (!activity.loading) {
					// loading is set before the thread starts, so while it stays true further
					// getView calls for the footer start no new request; pageNumber is raised
					// first, so the thread asks for the next page.
					activity.loading = true;
					activity.pageNumber ++;
					new SearchAppsThread2(activity, activity.keyword, String.valueOf(activity.pageNumber)).start();
				}
	        } else {
	        	// A recycled view containing id R.id.wait_pb is not reused; a fresh item layout is
	        	// inflated instead.
	        	if (v == null || v.findViewById(R.id.wait_pb) != null) {
	        		v = activity.layoutInflater.inflate(R.layout.search_result_grid_apps_item, null);
				}
		        if (activity.searchResults != null && activity.searchResults.size() > position) {
		        	ImageView iconDisplay = (ImageView)v.findViewById(R.id.appIcon);
		            Bitmap bitmap = activity.searchResults.get(position).getIcon();
		            if ( null == bitmap ) {
		            	iconDisplay.setImageResource ( R.drawable.app_icon_default );
		            } else {
		                iconDisplay.setImageBitmap ( bitmap );
		                v.setTag(bitmap);
		            }
		            TextView titleDisplay = (TextView)v.findViewById ( R.id.softName );
		            String appsName = activity.searchResults.get(position).getAppsName();
		            // Titles are numbered from 1, e.g. position 0 with name Maps gives 1.Maps; a
		            // null name shows the unknown string in angle brackets.
		            SpannableStringBuilder aroundItemText2 = buildHighlightedText(String.valueOf(position + 1) + "." + (appsName == null ? "<" + activity.getString(R.string.unknow) + ">" : appsName), activity.query, null);
		            titleDisplay.setText(aroundItemText2);
		            RelativeLayout appInfoLayout = (RelativeLayout)v.findViewById(R.id.appInfoLayout);
		            TextView versionDisplay = (TextView)appInfoLayout.findViewById(R.id.version_num);
		            TextView sizeDisplay = (TextView)appInfoLayout.findViewById(R.id.app_size);
		            TextView dateDisplay = (TextView)appInfoLayout.findViewById(R.id.app_date);
		            String versionName = activity.searchResults.get(position).getVersionName();
		            String fileSize = activity.searchResults.get(position).getFileSize();
		            if (fileSize != null && !"".equals(fileSize.trim())) {
		            	// 保留两位小数
		            	int index = fileSize.indexOf(".");
		            	if (index >= 0) {
		            		String previous = fileSize.substring(0, index);
		            		// Keeps the dot and at most two following digits, without rounding,
		            		// e.g. 12.3456 becomes 12.34 and 5.1 stays 5.1; a size with no dot is
		            		// left unchanged.
		            		String latter = fileSize.substring(index, Math.min(index + 3, fileSize.length()));
		            		fileSize = previous + latter;
		            	}
		            }
		            String releaseDate = activity.searchResults.get(position).getReleaseDate();
		            versionDisplay.setText(activity.getString(R.string.version) + (versionName == null ? "" : versionName) + " | ");
		            // A null size shows the unknown string; any other value gets an M suffix.
		            sizeDisplay.setText(activity.getString(R.string.size) + (fileSize == null ? activity.getString(R.string.unknow) : fileSize + "M") + " | ");
		            dateDisplay.setText(activity.getString(R.string.date) + (releaseDate == null ? "" : releaseDate));
		            TextView nickNameDisplay = (TextView) v.findViewById(R.id.nickNameDisplay);
			        // The developer label is the prefix, so the highlight is shifted past it.
			        SpannableStringBuilder aroundItemText = buildHighlightedText(activity.searchResults.get(position).getDeveloperName(), activity.query, activity.getString(R.string.developer));
		            nickNameDisplay.setText(aroundItemText);
		            // This position string replaces any bitmap tag set above.
		            v.setTag(String.valueOf(position));
		        }
	        }
        }
        return v;
	}

}
