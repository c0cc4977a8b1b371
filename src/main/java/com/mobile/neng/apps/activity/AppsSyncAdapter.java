/*
 * Adapter for a single-column GridView that shows synced apps grouped by date, one row per date
 * key. The dates vector gives the row order, appsByDate holds each date's apps, and socialByDate
 * holds that date's record id, comment count and grade. getView picks one of three layouts: a
 * no-app-info message, a paging row that starts a PageLoadThread, or a date row with the time,
 * rating and a grid of app icons. loadAppIcon fetches an icon from BitmapCache, slows the calling
 * thread briefly, and posts an AppIconLoadRunnable2 to handler so the row can update.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 按日期分组显示同步应用的列表适配器
 */
public final class AppsSyncAdapter extends BaseAdapter{
	Context context;	
	private LayoutInflater inflater;	
	/**
	 * While this is 1, getView draws every position as the paging row instead of a date row.
	 */
	int mode=1;
	/**
	 * Keys are date strings that getView parses with the pattern yyyy-MM-dd HH:mm:ss; a key that
	 * fails to parse leaves the row's time text unset.
	 */
	Map<String,List<UserAppsSync>> appsByDate=new HashMap<String,List<UserAppsSync>>();
	/**
	 * Maps a row position to its date key, so its order is the on-screen order of date rows.
	 */
	Vector<String> dates=new Vector<String>();	
	/**
	 * getView calls methods on the entry for each shown key without a null check, so every key in
	 * dates needs an entry here.
	 */
	Map<String,SocialFriendAppsSyncVO> socialByDate=new HashMap<String,SocialFriendAppsSyncVO>();
	
	AppsSyncPageVO page;
	/**
	 * Compared with appsByDate.size() to decide whether the last row is a paging row, as more
	 * dates remain to load.
	 */
	int totalCount=0;
	
	
	/**
	 * A soft reference lets the garbage collector reclaim the header bitmap; getCachedIcon then
	 * returns null and rows skip setting it.
	 */
	private SoftReference<Bitmap> cachedIcon;
	/**
	 * Extra rows that getCount adds after the date groups.
	 */
	int headerCount=1;
	boolean canLoad=true;
	/**
	 * Gates the paging row: each bind of that row while this is true starts another
	 * PageLoadThread.
	 */
	boolean pendingFetch=true;
	boolean ready=true;
	String userName ;
	String userId;
	String iconUrl;
	AbsListView listView; 
	boolean noAppInfo=false;
	static String sourceType="4";
	AppsSyncAdapter self=this;
	/**
	 * Receives the AppIconLoadRunnable2 posts made by loadAppIcon.
	 */
	Handler handler=new GradeUpdateHandler4(this);
	 private Handler loadHandler=new FriendAddHandler(this);	
	boolean loading=false;
	boolean loadEnabled=true;	
	private boolean showHeader;
	private AbsListView.OnScrollListener scrollListener=new ScrollStateListener(this);
	public AppsSyncAdapter(){		
	}
	/**
	 * PageLoadThread calls this when it starts: the first load has begun.
	 */
	final void doHeaderHolder() {
		canLoad = false;
	}
	/**
	 * PageLoadThread calls this after a page was added: icons of visible rows may load again.
	 */
	final void onPageLoaded() {
		loading = false;
	}
	/**
	 * PageLoadThread calls this when the first page is empty: the list shows the no-app-info row.
	 */
	final void handleUserInfoIfNull() {
		noAppInfo = true;
	}
	/**
	 * The cast means listView must be a GridView, or a ClassCastException is thrown; it is forced
	 * to one column so each date group fills a full row.
	 */
	public AppsSyncAdapter(Context context,LayoutInflater inflater,String userId,String userName,String iconUrl,boolean header,AbsListView listView){
		this.context=context;
		this.inflater=inflater;
		this.userId=userId;
		this.userName=userName;
		this.iconUrl=iconUrl;
		this.listView=listView;
		((GridView)listView).setNumColumns(1);
		this.listView.setOnScrollListener(scrollListener);
		showHeader=header;
	}
	
	private Bitmap getCachedIcon(){
		return cachedIcon==null?null:cachedIcon.get();
	}
	public final void setCachedIcon(Bitmap cachedIcon){
		this.cachedIcon=new SoftReference<Bitmap>(cachedIcon);
	}
	/***
	 * 从缓存中加载应用图标
	 * @param userSync
	 */
	public final void loadAppIcon(final UserAppsSync userSync,BitmapCache bitmapCache) {		
		// Times the cache fetch, then sleeps: under 50 ms it sleeps 100 ms, from 50 to 99 ms it
		// sleeps 50 ms, and at 100 ms or more it does not sleep. A 30 ms fetch therefore takes
		// about 130 ms in all. The sleep blocks the calling thread.
		long startTime = System.currentTimeMillis();
		 Bitmap photoMap = bitmapCache.fetchBitmap(userSync.getAppsIcon());
		 long endTime = System.currentTimeMillis();
		 if((endTime - startTime) < 50){
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }else if((endTime - startTime) < 100 ){
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		 
		 // Only a fetched bitmap is stored on the item and announced through handler; a null
		 // result leaves the default icon in place.
		 if(photoMap!=null){
			 userSync.setIcon(photoMap);		 
			final AppIconLoadRunnable2 appIconLoadRunnable=new AppIconLoadRunnable2(this, userSync, bitmapCache);
			handler.post(appIconLoadRunnable);  
		 } 
	}
 
	public int getCount() {
		// For example, 3 date groups plus one header row give 4 rows.
		return appsByDate.size()+headerCount ;
	}
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Once set, this message replaces every position.
		if(noAppInfo){//显示用户无应用信息
			convertView=inflater.inflate(R.layout.daybyday_message_no, null);
			TextView textView = (TextView) convertView.findViewById(R.id.progress_text);
			textView.setText("无应用库信息");			
		}else if(mode==1||position==getCount()-1&&totalCount>appsByDate.size()){
			convertView=inflater.inflate(R.layout.appsync_page_info,null);   
			if(pendingFetch){
				new PageLoadThread(this).start();
			}	
		}else{ 
			convertView=inflater.inflate(R.layout.sync_apps_date_list_item, null);
			CommonIconImageView mainPhotoView = (CommonIconImageView)convertView.findViewById(R.id.logo_image_id);			
			LinearLayout appsItemsContainer=(LinearLayout)convertView.findViewById(R.id.apps_item_container);			
			if(getCachedIcon()!=null&&!getCachedIcon().isRecycled()){//已经显示了
				mainPhotoView.setPhotoImg(getCachedIcon());
			}
			LinearLayout rowLayout=(LinearLayout)inflater.inflate(R.layout.sync_apps_item, null);//行布局
			int size;
			// Clamps the index to getCount()-1 before it is used on dates.
			if(position>=getCount()){
				size=getCount()-1;
			}else{
				size=position;
			}
			String key=dates.get(size);
			List<UserAppsSync> appsSyncs=appsByDate.get(key);
			TextView dateView=(TextView)convertView.findViewById(R.id.datetext_view_id);
			TextView monthWeekView=(TextView)convertView.findViewById(R.id.month_text_id);
			TextView locationView=(TextView)convertView.findViewById(R.id.location_id);
			
			dateView.setText(""+DateUtil.getDatePart(key,DateUtil.DAY));
			monthWeekView.setText(""+DateUtil.getChineseWeekday(DateUtil.getDatePart(key,DateUtil.WEEKDAY)));
			String yearStr=""+DateUtil.getDatePart(key,DateUtil.YEAR);
			// Keeps the last two digits, so 2013 becomes 13 in the month/year string.
			yearStr=yearStr.substring(2,yearStr.length());
			String dateStr= String.format(
					context.getString(R.string.daybyday_action_month_day),
					DateUtil.getDatePart(key,DateUtil.MONTH),yearStr);
			
			SimpleDateFormat sf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");			 
			try {
				Date d=sf.parse(key);
				Calendar calendar=Calendar.getInstance();
				calendar.setTime(d);//返回 AM/PM。 
				// AM_PM is 0 for the morning half of the day.
				String AMstr=calendar.get(Calendar.AM_PM)==0?"上午":"下午"; 
				// Pads minutes and seconds to two digits, so a minute of 5 is shown as 05.
				String minutes=calendar.get(Calendar.MINUTE)>=10?String.valueOf(calendar.get(Calendar.MINUTE)):"0"+calendar.get(Calendar.MINUTE);
				String seconds=calendar.get(Calendar.SECOND)>=10?String.valueOf(calendar.get(Calendar.SECOND)):"0"+calendar.get(Calendar.SECOND);
				// Calendar.HOUR runs from 0 to 11, so 12:30:00 in the afternoon is shown as 下午
				// 0:30:00.
				locationView.setText(
						dateStr+"   "
						+AMstr+" "
						+calendar.get(Calendar.HOUR)+":"
						+minutes+":"
						+seconds);//12小时制 		
			} catch (ParseException e) {
				e.printStackTrace();
			}	
			
			SocialFriendAppsSyncVO temp=socialByDate.get(key); 			
			LinearLayout commentLayout=(LinearLayout)convertView.findViewById(R.id.share_lay_id);
			commentLayout.setOnClickListener(new LocationClickListener(this, key, temp.getRecordId(), temp.getDate(),this.userId));
			
			TextView commentCount=(TextView)convertView.findViewById(R.id.comment_count_text_id);
			commentCount.setText(temp.getUserComCount()+"");
			ImageView rateImage=(ImageView)convertView.findViewById(R.id.rating_imageview);
			Integer userGrade=temp.getGraded();
			// A null grade becomes 0; any grade outside 1 to 5 leaves the rating image without a
			// background.
			userGrade=userGrade==null?0:userGrade;
			switch(userGrade){
			 case 1:
				 rateImage.setBackgroundResource(R.drawable.rating_1);
				 break;
			 case 2:
				 rateImage.setBackgroundResource(R.drawable.rating_2);
				 break;
			 case 3:
				 rateImage.setBackgroundResource(R.drawable.rating_3);
				 break;
			 case 4:
				 rateImage.setBackgroundResource(R.drawable.rating_4);
				 break;		
			 case 5:
				 rateImage.setBackgroundResource(R.drawable.rating_5);
				 break;
				default:
					break;
			}
			
			// The column count is the number of icon slots in a freshly inflated row layout. rows
			// is amount/col rounded up: 7 apps in 4 columns give 2 rows, and the second row fills
			// slots 0 to 2 with apps 4 to 6.
			int col=rowLayout.getChildCount();//列数
			int amount=appsSyncs.size();//总数
			int rows=(amount%col)==0?amount/col:(amount/col)+1;
			 
			for(int i=0;i<rows;i++){//行循环
				LinearLayout lineItem=(LinearLayout)inflater.inflate(R.layout.sync_apps_item, null);//行布局
				int maxNum=(i+1)*col;
				maxNum=amount<maxNum?amount:maxNum;
				int counter=0;
				// counter maps the global app index j to the slot index inside the current row.
				for(int j=i*col;j<maxNum;j++){//列循环,构造
					final UserAppsSync appsSync=appsSyncs.get(j);
					ImageView icon=(ImageView)lineItem.getChildAt(counter);	
					icon.setTag(appsSync.getId());
					Integer columnId=j; 
					icon.setOnClickListener(new AppsClickListener(this, appsSync));
					// When a page is loaded and its friend status is not "1", every icon shows the
					// online_icon background instead of the app bitmap.
					if(page!=null&&!"1".equals(page.getFriendStatus())){//不是好友
						icon.setBackgroundResource(R.drawable.online_icon);
					}else{
						if(appsSync.getIcon()!=null&&!appsSync.getIcon().isRecycled()){//已经显示了
							icon.setImageBitmap(appsSync.getIcon());
						}else{
							icon.setImageResource(R.drawable.defaultapp);
						}
					}
					counter++;			
				}
				// Each filled row is appended below the previous one in the date row's container.
				appsItemsContainer.addView(lineItem,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			} 
		} 
		return convertView;
	}
}
