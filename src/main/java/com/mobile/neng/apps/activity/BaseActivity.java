/*
 * Sets up shared state for every screen: init creates an NfcHelper, sends volume keys to the music
 * stream, writes the display size into AppUrls, opens the "USERINFO" preferences and derives a
 * language id from the locale. Subclasses reach init either through onCreate or through one of the
 * setup overloads, which store the given handlers first. The class also builds the login panel and
 * the update dialog, and starts voice search, passing the first recognised phrase to MainActivity
 * as a search. A download-progress receiver is registered from onStart to onStop, and pause and
 * resume are reported to the MobclickAgent analytics.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.MarqueeTextView;
import com.mobile.neng.apps.activity.nfc.NfcHelper;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有Activity的父类
 */
public class BaseActivity extends Activity{

	/**
	 * Shown by createUpdateDialog on the progress bar when downloading is true.
	 */
	public  int downloadProgress;
	
	private int loginTypeOne=1;
	private int loginTypeTwo=2;
	private int loginTypeThree=3;
	private int loginTypeFour=4;
	private int loginTypeFive=5;
	private int loginTypeSix=6;
	private int loginTypeSeven=7;
	private int loginTypeEight=8;
	
	/**
	 * Set by init: 1 for zh_CN, 4 for zh_TW, 2 for every other locale.
	 */
	private int languageId = 1;
	private int screenMode=1;
    /**
     * Holds the dialog from the latest createUpdateDialog call; each call replaces it.
     */
    protected AlertDialog updateDialog = null;
 
	/**
	 * Re-bound to the bar inside each newly built update dialog; downloading picks which neutral
	 * button that dialog gets.
	 */
	ProgressBar progressBar;
	boolean downloading = false;
	
	/**
	 * Both handlers are set only by the setup overloads and stay null when a subclass goes through
	 * onCreate; taskHandler is set only by the three-argument setup.
	 */
	public Handler uiHandler = null;
	public Handler taskHandler = null;
	
	public  PreferenceHelper  prefs;
	/**
	 * Both are this, kept as fields so helper classes and dialogs can be handed the activity.
	 */
	public BaseActivity activity = this;
	public Context context = this;
	
	private boolean pendingState = false;
	private boolean activeState = false;
	
	/**
	 * For Chinese the code holds language and country, such as "zh_TW"; for other languages it
	 * holds only the language, such as "en".
	 */
	private String localeCode;
		
	public LayoutInflater layoutInflater;
	
	/*** Title **/
	protected MarqueeTextView titleView;
	
	/*** Trigger Start **/
	protected LinearLayout loginPanel;
	protected View loginPanelView;
	protected PopupWindow popupWindow;
	
	protected StringBuffer titleBuffer = new StringBuffer();
	
	protected AlertDialog alertDialog;
		
    private int maxRetry = 12;
      
    private int requestCodeUpdate= 201;
    
    private NfcHelper nfcHelper;
    
    /**
	 * 初始化必要的参数
	 */
	private void init() {
	    // Because init runs from both onCreate and setup, every screen gets its own helper
	    // whichever path it takes.
	    this.nfcHelper = new NfcHelper(this.activity);
	    
	    // While this activity is in front, the hardware volume keys change media volume.
	    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);		
	    
	    layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    
	    // activity starts as this, so the branch runs unless a subclass reassigns the field.
	    if (activity instanceof Activity)
		{
			// AppUrls.screenHeight takes the display height and AppUrls.screenWidth takes the width.
			// Every activity that starts overwrites them.
			Display display = ((Activity) activity).getWindowManager().getDefaultDisplay();
			//获取手机分辨率大小
	    	AppUrls.screenHeight=display.getHeight();
		    AppUrls.screenWidth=display.getWidth();
		}
	    
		// initLoginPanel reads last_login_type from these preferences, so init must run before it.
		prefs = new PreferenceHelper(this, "USERINFO");		
		
		String country=getResources().getConfiguration().locale.getCountry(); 
		String language=getResources().getConfiguration().locale.getLanguage(); 
		
		// Example: a zh-TW locale gives "zh_TW", en-US gives "en", and zh-HK gives "zh_HK".
		localeCode=(language.equals("zh"))?language+'_'+country:language;
		// Traced: "zh_CN" gives 1, "zh_TW" gives 4, and "en" or "zh_HK" gives 2.
		languageId =("zh_CN".equals(localeCode)) ? 1:((("zh_TW".equals(localeCode))? 4:2));
		
	}
	
    /**
     * 启动逻辑
     * 
     * @param savedInstanceState
     *            Bundle
     * @param uiHandler
     *            Handler
     */
    protected final void setup(final Bundle savedInstanceState,
            final Handler uiHandler) {
        // This calls Activity.onCreate directly and skips BaseActivity.onCreate, so init runs
        // once; a subclass that also called super.onCreate would run init twice.
        super.onCreate(savedInstanceState);
        this.uiHandler = uiHandler;
        
        init();
    }
    
    /**
     * 启动逻辑
     * 
     * @param savedInstanceState
     *            Bundle
     * @param uiHandler
     *            Handler
     * @param taskHandler
     *            Handler
     */
    protected final void setup(final Bundle savedInstanceState,
            final Handler uiHandler, final Handler taskHandler) {
        super.onCreate(savedInstanceState);
        this.uiHandler = uiHandler;
        this.taskHandler = taskHandler;
        init();
    }
	
	/**
	 * 
	 * @Title: initLoginPanel
	 * @Description: 登录面板方法  
	 * @return void    返回类型  
	 */
	protected final void initLoginPanel() {
		
		// The panel view is inflated without a parent, and only its listeners are wired here.
		loginPanelView= LayoutInflater.from(this).inflate(R.layout.layout_login_trigger, null);//从xml文件中得到布局
		// The touch listener goes on the bar inside the inflated view, not on the popup.
		loginPanel = (LinearLayout)loginPanelView.findViewById(R.id.login_bar);
		loginPanel.setOnTouchListener(new TouchHideListener(this));
		TextView user = (TextView)loginPanelView.findViewById(R.id.userButton);
		if(user!=null){
			
			// Only types 1, 2, 4 and 6 change the label, with 1 as the default. Example: a stored
			// 2 shows login_text, and a stored 3 leaves the layout's own text.
			switch (prefs.getInt("last_login_type",1)) {
			case 1:
				user.setText(AppUrls.email);
				break;
			case 2:
				user.setText(R.string.login_text);
				break;
			case 4:
				user.setText(R.string.good_article);
				break;
			case 6:
				user.setText(R.string.login_theme_style);
				break;
			}
		}
		
		// Every button lookup is null-checked, so the layout may leave any of them out and the
		// rest still get listeners.
		TextView msg = (TextView)loginPanelView.findViewById(R.id.offerMessage);
		if(msg!=null){
			msg.setOnClickListener(new MessageSendClickListener(this));
		}
		 
		TextView msgTag = (TextView)loginPanelView.findViewById(R.id.messageTag);
		if(msgTag!=null){
			msgTag.setOnClickListener(new MessageTagClickListener(this));
		}
		
		TextView setting = (TextView)loginPanelView.findViewById(R.id.settingButton);
		if(setting!=null){
			setting.setOnClickListener(new SettingsClickListener(this));
		}
		 
		TextView feedback = (TextView)loginPanelView.findViewById(R.id.feedbackButton);
		if(feedback!=null){
			feedback.setOnClickListener(new FeedbackClickListener(this));
		}
		
		TextView myApps = (TextView)loginPanelView.findViewById(R.id.myappsButton);
		if(myApps!=null){
			myApps.setOnClickListener(new MyAppsClickListener(this));
		}
		
		TextView logoutButton = (TextView)loginPanelView.findViewById(R.id.logoutButton);
		if(logoutButton!=null){
			logoutButton.setOnClickListener(new LogoutClickListener(this));
		}
		
		TextView loginByNeng = (TextView)loginPanelView.findViewById(R.id.loginByNeng);
		if(loginByNeng!=null){
			loginByNeng.setOnClickListener(new NengLoginClickListener(this));
		}
		
		TextView about = (TextView)loginPanelView.findViewById(R.id.aboutButton);
		if(about!=null){
			about.setOnClickListener(new AboutClickListener(this));
		}
	
	}
	
	/**
	 * 
	 * @Title: startVoiceSearch
	 * @Description: 语音搜索功能方法   
	 * @return void    返回类型  
	 */
	protected final void startVoiceSearch() {
		// Checks whether any installed activity handles speech recognition before trying to start
		// one.
		PackageManager pm = getPackageManager();
		List activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) {
			// With a recogniser present but no network, nothing happens and no message is shown.
			if (DeviceUtil.isNetworkAvailable(this)) {
				// Request code 9 is what onActivityResult matches to pick up the recognised text.
				Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

				// 添加额外的语音识别参数
				i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

				// 开始语音识别

				startActivityForResult(i, 9);
			}

		} else {
			// On SDK levels above 7 the dialog offers a market button handled by
			// VoiceSearchClickListener; on older levels it only shows a message, and its button
			// just closes the dialog.
			if (Build.VERSION.SDK_INT > 7/* VERSION_CODES.FROYO */) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.voice_search)
						.setMessage(getString(R.string.voice_search_instruction))
						.setPositiveButton(R.string.market,
								new VoiceSearchClickListener(this))
						.setNegativeButton(R.string.cancel, null).show();
			} else {
				new AlertDialog.Builder(activity)
						.setTitle(R.string.voice_search)
						.setMessage(activity.getString(R.string.voice_search_no_application))
						.setNegativeButton(R.string.market, null).show();
			}
		}

	}
	
    /**
     * 
     * @Title: createUpdateDialog
     * @Description: 升级对话框     
     * @return AlertDialog    返回类型  
     */
	public final AlertDialog createUpdateDialog() {

		// layoutInflater is set in init, so this method must not run before init.
		LayoutInflater factory = layoutInflater;
		View updateView = factory.inflate(R.layout.layout_version_update, null);
		

		TextView versionText = (TextView) updateView
				.findViewById(R.id.update_version_value);
		updateView.setMinimumWidth(1000);
		versionText.getPaint().setFakeBoldText(true);
		TextView fileSizeText=(TextView) updateView.findViewById(R.id.size_value);
		TextView updateInfoText = (TextView) updateView.findViewById(R.id.update_info_value1);
		
		progressBar=(ProgressBar)updateView.findViewById(R.id.progress_bar);
       

		// AppUrls.loginInfo and its NengInfo must be non-null here; version name, file size and
		// update notes are all read from them.
		versionText.setText(AppUrls.loginInfo.getNengInfo()
				.getCurrentVersionName());
		
		fileSizeText.setText(AppUrls.loginInfo.getNengInfo()
				.getFileSize());

		updateInfoText.setText(AppUrls.loginInfo.getNengInfo().getUpdateInfo());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("软件更新");
		builder.setView(updateView);

		// When AppUrls.forceUpgrade is set, the dialog can't be cancelled and has no "稍后再说" button, so the
		// user can only download.
		if (AppUrls.forceUpgrade) {
			builder.setCancelable(false);
		} else {
			builder.setCancelable(true);
			builder.setNegativeButton("稍后再说", new DismissDialogListener2(this));
		}
		// While a download runs, the neutral button says it is downloading and the bar shows
		// downloadProgress; otherwise the button starts download and install.
		if (downloading) {
			builder.setNeutralButton("正在下载", new DownloadingDialogClickListener(this));
			if(progressBar!=null){
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(downloadProgress);
			}
		} else {
			builder.setNeutralButton("下载并安装", new AutoUpdateDialogClickListener(this));
		}

		updateDialog = builder.create();
		
		// The key listener is added on the built dialog, so it applies whether or not the dialog
		// is cancelable.
		updateDialog.setOnKeyListener(new TipDialogKeyListener(this));
		// 替换对话框内部的Handler
		try {
			// Reads the dialog's private mAlert field and then its mHandler, and swaps in an
			// AlertHandlerWrapper. If either field is missing or cannot be read, the exception is
			// swallowed and the dialog keeps its own handler.
			Field field = updateDialog.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			
			Object obj = field.get(updateDialog);
			
			Field field0 = obj.getClass().getDeclaredField("mHandler");
			field0.setAccessible(true);
			field0.set(obj, new AlertHandlerWrapper(this, updateDialog));
		} catch (Exception e) {
			//这个异常不影响
		}
		
		
		return updateDialog;
	}
	
	/**
	 * 更新标题内容
	 */
	public final void updateTitle() {
		// A null buffer is shown as empty text.
		if (titleView != null) {
			titleView.setText((titleBuffer == null ? "" : titleBuffer.toString()));
			titleView.setFocusable(true);
		}
	}
	
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // Only the voice-search request code with RESULT_OK is handled here; every other result
        // goes straight to super.
        if (requestCode == 9
                && resultCode == RESULT_OK) {

            // 根据语音识别意图获取语音提供的多个可能识别结果
            ArrayList<String> matches = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first entry is used; it reaches MainActivity under the key
            // "search_content".
            if (matches != null && matches.size() > 0) {// 如果找到匹配项
                final String searchString = matches.get(0);
                Intent intent = new Intent(BaseActivity.this,MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("search_content", searchString);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        // super runs for every request, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses that call super.onCreate get init here instead of through setup.
        super.onCreate(savedInstanceState);        
        init();

    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_options, menu);
        return true;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * 
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Any key first closes an open popup. The key is still passed on, so Back both closes the
        // popup and goes on to its normal handling.
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent, so later getIntent calls see the newest one.
        setIntent(intent);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings and help open their activities, but the return value is always super's, so this
        // class does not mark the item as handled.
        switch (item.getItemId()) {
        case R.id.menu_settings:
            startActivity(new Intent(this, SettingPreferenceActivity.class));
            break;
        case R.id.menu_help:
            startActivity(new Intent(this, HelpActivity.class));
            break;
        }
        return super.onOptionsItemSelected(item);
    }
        
    @Override
    protected void onPause() {
        super.onPause();
        
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        com.umeng.analytics.MobclickAgent.onResume(this);
        
        // Closes a popup left open when the screen was last left.
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
    }
    
	@Override
	public boolean onSearchRequested() {		
		
		return super.onSearchRequested();
	}
	
	/**
	 * 添加广播接受器
	 */
    private BroadcastReceiver receiver = new DownloadProgressReceiver(this);
    /**
     * Each activity instance gets its own handler; subclasses post loader tasks to it.
     */
    public Handler updateHandler = new DownloadUpdateHandler(this);
    @Override
    protected void onStart() {        
        // The receiver listens for "main_activity_update_receiver" only between onStart and
        // onStop, so progress broadcasts sent while the screen is stopped are not received.
        IntentFilter filter = new IntentFilter("main_activity_update_receiver");
        registerReceiver(receiver, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {       
        // Pairs with the registration in onStart; each start has one matching stop.
        unregisterReceiver(receiver);
        super.onStop();
    }
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 
		return super.onTouchEvent(event);
	}
	
    public Handler popupHandler = new PopupDismissHandler (this);

	/**
	 * Shows the text collected in titleBuffer in the title view, when the screen has one.
	 */
	final void refreshInfo() {
		// Unlike updateTitle, it does not change focusability, and titleBuffer must not be null.
		if (titleView != null) {
			titleView.setText(titleBuffer.toString());
		}
	}

}
