/*
 * Shows one status, passed whole as the serializable "status" extra, along with its retweeted
 * status and buttons to refresh, repost, comment, favorite and open the comment list. onCreate has
 * to call initViews before showStatus, because showStatus writes into the views that initViews
 * looks up. It then starts StatusDetailLoadThread2 for the retweeted status and StatusDetailThread
 * for the status itself, each only when that id is nonzero. fetchStatus and detailStatus choose
 * the token the same way: the token held by SinaHttpHelper when both of its parts are set,
 * otherwise the saved AccessToken. fetchStatus loads a status by id and detailStatus adds a
 * favorite; both return null on any exception. The handler and every listener are handed this
 * activity.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.weibo.common.widget.ProfileImageView;
import com.mobile.neng.apps.weibo.common.widget.WeiboCacheImageView;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.Comment;
import com.mobile.neng.apps.weibo.sina.model.Status;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 查看短微博的详情
 * 
 */
public class StatusDetailActivity extends Activity {

	/**
	 * 父子微博的详情
	 */
	Status status;
	Status repostStatus = null;
	Status latestStatus = null;	

	/**
	 * The status ContactHost reloaded; the handler shows it on 105.
	 */
	Status refreshedStatus;

	/**
	 * The answer to the favorite request, or null when it failed.
	 */
	Status favoriteResult;
	
	TextView statusCountText;
	TextView commentCountText;
	
	private TextView nameView;
	private TextView timeText;
	private TextView sourceText;
	private TextView contentText;
	
	private TextView refreshText;
	private TextView repostText;
	private TextView commentText;
	private TextView favoriteText;
	private TextView loginText;
	
	private WeiboCacheImageView avatarImage;
	private WeiboCacheImageView repostImage;
	private ProfileImageView avatarView;
	private Button backButton;
	
	Button commentListButton;
	Button repostButton;
	
	ProgressDialog progressDialog;

	ScrollView scrollView;
	
	Weibo weibo;
	PreferenceHelper preferenceHelper;
	
	/**
	 * 数据源
	 */
	List<Comment> counts;
	List<Comment> retweetCounts;
	
	Handler handler = new StatusDetailHandler(this);
	
	/**
	 * Works on a local Weibo taken from SinaHttpHelper, not on the weibo field. params[0] must be
	 * a decimal id; for example "12345" becomes 12345L.
	 */
	private Status fetchStatus(String... params) {
		
		SinaHttpHelper.getInstance();
		Weibo weibo = SinaHttpHelper.getWeibo();
		
		// The session token wins only when both token and secret are non-null. If the saved
		// AccessToken is also incomplete, no token is set and the instance keeps its earlier one.
		if(SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getTokenSecret() != null) {
			String token = SinaHttpHelper.getInstance().getToken();
			String secret = SinaHttpHelper.getInstance().getTokenSecret();
			weibo.setToken(token, secret);
		} else {
			//从本地读取
			AccessToken accessToken = Weibo.loadAccessToken(StatusDetailActivity.this);
			if(accessToken != null && accessToken.getToken() != null && accessToken.getTokenSecret() != null) {
				weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
			}
		}
		
		Status status = null;
		try {
			// Long.valueOf is inside the try, so a non-numeric id or a failed request logs the
			// stack trace and yields null, the same as no status.
			status  = weibo.getStatus(Long.valueOf(params[0]));
		} catch(Exception e) {
			e.printStackTrace();
			status = null;
		}
		
		return status;
	}

	/**
	 * Besides looking up the views, this sets this.weibo, which detailStatus calls; detailStatus
	 * therefore needs initViews to have run first.
	 */
	final void initViews() {
		statusCountText = (TextView)findViewById(R.id.statusCountView);
		commentCountText = (TextView)findViewById(R.id.commentUintView);
		preferenceHelper = new PreferenceHelper(StatusDetailActivity.this);
		SinaHttpHelper.getInstance();
		// 创建weibo实例
		this.weibo = SinaHttpHelper.getWeibo();
		nameView = (TextView) findViewById(R.id.nameView);
		avatarImage = (WeiboCacheImageView) findViewById(R.id.avatarImageV2);
		avatarView = (ProfileImageView) findViewById(R.id.authorPhotoImageView);
		contentText = (TextView) findViewById(R.id.contentText);
		sourceText = (TextView) findViewById(R.id.sourceText);
		timeText = (TextView) findViewById(R.id.timeText);
		refreshText = (TextView)findViewById(R.id.statusRefreshText);
		
		commentText = (TextView)findViewById(R.id.commentSendImageButton);
		repostText = (TextView)findViewById(R.id.repostText);
		favoriteText = (TextView)findViewById(R.id.favoriteText);
		commentListButton = (Button)findViewById(R.id.commentListButton);
		repostButton = (Button)findViewById(R.id.repostButton);
		loginText = (TextView)findViewById(R.id.loginTextView);
		scrollView = (ScrollView)findViewById(R.id.statusDetailView);
		backButton = (Button)findViewById(R.id.backImageButton);
		// Each listener receives this activity, so it acts on the fields and views set here.
		loginText.setOnClickListener(new StatusDetailLoginListener(this));
		backButton.setOnClickListener(new StatusDetailBackListener(this));
		
		refreshText.setOnClickListener(new StatusDetailRefreshListener(this));
		repostText.setOnClickListener(new StatusDetailRepostListener(this));
		commentText.setOnClickListener(new StatusDetailCommentListener(this));
		favoriteText.setOnClickListener(new StatusDetailFavoriteListener(this));
		Button closeButton = (Button)findViewById(R.id.commentCloseButton);
		closeButton.setOnClickListener(new StatusDetailCloseListener(this));
		//评论列表
		commentListButton.setOnClickListener(new StatusDetailCommentListOpenListener(this));
		//转发
		repostButton.setOnClickListener(new RepostClickListener(this));
	}

	/**
	 * Adds the status to the user's favorites, with the token chosen as in fetchStatus. Returns
	 * the favorited status, or null when the id is not numeric or the request fails.
	 */
	final Status detailStatus(String id) {
		// The token is chosen as in fetchStatus, but it is applied to the shared weibo field
		// instead of a local instance.
		if (SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getTokenSecret() != null) {
			weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
		} else {
			AccessToken accessToken = Weibo.loadAccessToken(StatusDetailActivity.this);
			if (accessToken != null && accessToken.getToken() != null && accessToken.getTokenSecret() != null) {
				weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
			}
		}
		try {
			// Long.parseLong turns "987" into 987L. Text such as "abc" throws, the exception is
			// logged, and the method returns null, as it does for a failed request.
			return weibo.createFavorite(Long.parseLong(id));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The key "status" must match the one onCreate reads, and the status travels inside the intent
	 * in serialized form.
	 */
	public static void start(Context context, Status status) {
		Intent intent = new Intent(context, StatusDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("status", status);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	final void showStatus() {
		nameView.setText(status.getUser().getName());
		// The picture appears only when the thumbnail URL is non-null and not blank after
		// trimming. Otherwise the view is set to GONE, so it takes up no space.
		if(status.getThumbnailPic() != null && !"".equals(status.getThumbnailPic().trim())) {
			avatarImage.setVisibility(View.VISIBLE);
			avatarImage.setDefaultImageResId(R.drawable.pic_default_big);
			avatarImage.setImageUrl(status.getThumbnailPic());
		} else {
			avatarImage.setVisibility(View.GONE);
		}
		avatarView.setDefaultImageResId(R.drawable.default_portrait);
		// The avatar first shows default_portrait, then loads from the string form of the profile
		// image URL.
		avatarView.loadImage(status.getUser().getProfileImageUrl().toString());
		contentText.setText(status.getText());
		// The source line is the localized weibo_from prefix followed by whatever
		// extractBetweenTags returns for the raw source.
		sourceText.setText(getApplicationContext()
				.getString(R.string.weibo_from) + NengApplication.extractBetweenTags(status.getSource()));
		// The time shows month and day without a year, in the device's default time zone; for
		// example, 5 March at 14:07 is shown as "03-05 14:07".
		timeText.setText(new SimpleDateFormat("MM-dd HH:mm").format(status.getCreatedAt()));
		// The repost block is made visible only when a retweeted status exists; otherwise it keeps
		// the visibility set in the layout.
		if(status.getRetweetedStatus() != null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.statusRepostOuterLayout);
			layout.setVisibility(View.VISIBLE);
			
			TextView repostAuthor = (TextView) findViewById(R.id.statusRepostAuthor);
			// The view with id statusRepostAuthor is filled with the retweeted status text.
			repostAuthor.setText(status.getRetweetedStatus().getText());
			repostImage = (WeiboCacheImageView) findViewById(R.id.statusRepostImage);
			if(status.getRetweetedStatus().getThumbnailPic() != null && !"".equals(status.getRetweetedStatus().getThumbnailPic().trim())) {
				repostImage.setVisibility(View.VISIBLE);
				repostImage.setDefaultImageResId(R.drawable.pic_default_big);
				repostImage.setImageUrl(status.getRetweetedStatus().getThumbnailPic());
			} else {
				repostImage.setVisibility(View.GONE);
			}
		}
		
	}
	
	final void showHintToast() {
		Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.login_to_continue), Toast.LENGTH_SHORT)
				.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_status_detail);
		// getExtras() is called without a null check, so the activity expects to be opened through
		// start() or an intent that carries extras.
		status = (Status) getIntent().getExtras().getSerializable(
				"status");
		initViews();
		showStatus();
		
		// An id of 0 counts as no id, and no thread starts for it. Both threads start in this
		// call, so either one may finish first.
		if (status != null && status.getRetweetedStatus() != null
				&& status.getRetweetedStatus().getId() != 0) {
			new StatusDetailLoadThread2(StatusDetailActivity.this, String.valueOf(status
					.getRetweetedStatus().getId())).start();
		}
		if (status != null && status.getId() != 0) {
			new StatusDetailThread(StatusDetailActivity.this, String.valueOf(status
					.getId())).start();
		}

	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back finishes the activity and returns true; any other key is passed on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		// 是否触发键盘事件
		return result;
	}
	
}
