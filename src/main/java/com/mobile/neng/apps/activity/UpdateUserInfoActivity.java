/*
 * Shows and edits the user's profile. onCreate binds the views, fills in the stored name from the
 * "USERINFO" preferences, starts a ServiceRequestThread and shows a loading dialog that cannot be
 * cancelled. Click listeners on the rows, avatar and buttons each receive this activity and work
 * on its package-visible fields. Avatar changes come back through onActivityResult: a camera
 * result (request 1) goes to the crop activity, and the cropped bitmap (request 3) is written to
 * temp.jpg in the profile directory and uploaded by a PhotoUploadThread. Request 2 uploads an
 * existing temp.jpg directly.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpdateUserInfoActivity extends BaseActivity {
	
	TextView titleView;
	
	ImageView avatarView;
	
	TextView genderView;
	TextView usernameView;
	TextView emailView;
	
	TextView signatureText;
	TextView birthdayValueView;
	TextView locationValueView;
	TextView phoneText;
	
	private LinearLayout rootLayout;
	private LinearLayout containerLayout;
	
	private Button cancelButton;
	private Button saveButton;
	
	private RelativeLayout headerLayout;
	
	private ImageView avatarImage;
	
	private RelativeLayout genderLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout locationLayout;
	
	AlertDialog dialog;
	LayoutInflater inflater;
	
	ProgressDialog loadingDialog;
	
	Bitmap avatarBitmap;
	
	boolean uploading = false;
	ProgressBar progressBar;
	
	String storageDir;
	
	String nickname;
	String gender;
	String birthdayText;
	String locationText;
	String signature;
	String telephone;
	
	int sex;
	
	String oldPassword;
	String newPassword;
	String confirmPassword;
	String account;
	String email;
	String iconPath;
	
	PreferenceHelper prefs;
	
	ServiceResponse response;
	
	AlertDialog photoDialog;
	AlertDialog genderDialog;
	AlertDialog passwordDialog;
	
	UpdateUserInfoActivity self = this;
	
	int mode = 1;
	
	/**
	 * Set from the "state" intent extra in onCreate. When true, a prompt toast is shown and the
	 * back key opens MainActivity instead of finishing.
	 */
	boolean needsCompletion;
	
	/**
	 * 裁剪源图片文件
	 */
	File photoFile;
	/**
	 * 临时图片文件
	 */
	File tempFile;
	
	Handler handler = new UpdateUserInfoHandler(this);
	
	/**
	 * 文件读取函数
	 */
	public static byte[] readFileBytes(File file) {
		// Copies the file into memory in chunks of up to 1000 bytes until read returns -1; a
		// 2500-byte file can take reads of 1000, 1000 and 500 bytes. A null file or any
		// IOException yields null, and an empty file yields an empty array.
		byte[] buffer = null;
		if (file != null) {
			DataInputStream dis = null;
			try {
				dis = new DataInputStream(new FileInputStream(file));
				ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
				byte[] chunk = new byte[1000];
				int count = 0;
				while ((count = dis.read(chunk)) != -1) {
					baos.write(chunk, 0, count);
				}
				baos.close();
				buffer = baos.toByteArray();
			} catch (IOException e) {
				
			} finally {
				// The stream is closed on every path, and a failure to close is ignored so it
				// cannot replace the bytes already read.
				if (dis != null) {
					try {
						dis.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return buffer;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled camera or crop, skip all handling and
		// only reach super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1: {
					// photoFile is not assigned in this method, so it must already point at the
					// camera's output when request 1 returns.
					Uri uri = Uri.fromFile(photoFile);
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 150);
					intent.putExtra("outputY", 150);
					// return-data asks the crop activity to put the 150x150, 1:1 bitmap into the
					// result extras, which case 3 reads under the key "data".
					intent.putExtra("return-data", true);
					startActivityForResult(intent, 3);
				} break;
				case 2: {
					// Uploads only if a temp.jpg from an earlier step is still on disk; the thread
					// gets a path built the same way as tempFile.
					if (tempFile != null && tempFile.exists()) {
						// 启动线程处理图片
						PhotoUploadThread thread = new PhotoUploadThread(this, this.storageDir + "/" + "temp.jpg");
						thread.start();
					}
				} break;
				case 3: {
					// Request 3 expects a result intent carrying the cropped bitmap; with no
					// extras, nothing is saved or uploaded.
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap bitmap = extras.getParcelable("data");
						
						FileOutputStream fos = null;
						boolean saved = false;
						
						try {
							// 将裁剪好的图片先保存到文件
							tempFile = new File(this.storageDir + "/" + "temp.jpg");
							
							// Any earlier temp.jpg is removed so that compress writes a fresh
							// file.
							if (tempFile.exists() && tempFile.isFile()) {
								tempFile.delete();
							}
							
							fos = new FileOutputStream(tempFile);
							// JPEG at quality 100. saved stays false if compress fails or throws,
							// which blocks the upload below.
							saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException e) {									
								}
							}
						}
						
						// Runs only after finally has closed the stream, so the thread reads a
						// complete file.
						if (saved && tempFile != null && tempFile.exists()) {
							// 启动线程处理图片
							PhotoUploadThread thread = new PhotoUploadThread(this, this.storageDir + "/" + "temp.jpg");
							thread.start();
						}
					}
				} break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.update_user_info_layout);
		
		// 获得是否需要完善信息的标志
		Intent intent = this.getIntent();
		// Defaults to false when the intent carries no "state" extra.
		needsCompletion = intent.getBooleanExtra("state", false);
		if (needsCompletion) {
			Toast.makeText(this, "请完善你的信息。", Toast.LENGTH_LONG).show();
		}
		
		NengApplication app = NengApplication.getInstance();
		this.storageDir = app.getProfileDir();
    	
		inflater = LayoutInflater.from(this);
		// Same "USERINFO" preference file that the login and registration screens open.
		prefs = new PreferenceHelper(self, "USERINFO");
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// 容器布局
		containerLayout = (LinearLayout)findViewById(R.id.container_layout);
		containerLayout.setBackgroundResource(R.color.profile_bg);
		
		saveButton = (Button)this.findViewById(R.id.btn_save_profile);
		cancelButton = (Button)this.findViewById(R.id.btn_cancel_profile);
		
		avatarView = (ImageView)findViewById(R.id.avatar_imageview);
		progressBar = (ProgressBar)findViewById(R.id.record_avatar_progress);
		
		titleView = (TextView)this.findViewById(R.id.email_input_nmae);
		genderView = (TextView)this.findViewById(R.id.lb_gender_text);
		usernameView = (TextView)this.findViewById(R.id.lb_name_text);
		emailView = (TextView)this.findViewById(R.id.lb_email_text);
		
		signatureText = (TextView)this.findViewById(R.id.lb_gender_value_text);
		genderLayout = (RelativeLayout)this.findViewById(R.id.lb_gender_layout);
		
		birthdayLayout = (RelativeLayout)this.findViewById(R.id.lb_birthday_layout);
		birthdayValueView = (TextView)this.findViewById(R.id.lb_birthday_value_text);
		
		locationLayout = (RelativeLayout)this.findViewById(R.id.lb_location_layout);
		locationValueView = (TextView)this.findViewById(R.id.lb_location_value_text);
		
		phoneText = (TextView)this.findViewById(R.id.user_regist_mobile);
		
		avatarImage = (ImageView)this.findViewById(R.id.avatar_imageview);
		
		rootLayout = (LinearLayout)this.findViewById(R.id.container_layout);
		
		headerLayout = (RelativeLayout)findViewById(R.id.profile_header_layout);
		headerLayout.setOnClickListener(new NameEditClickListener(this));
		
		// 显示用户名
		View view = rootLayout.findViewById(R.id.lb_name_text);
		// The stored "username" replaces the layout's text only when it is non-blank; null or
		// whitespace leaves the text as it is.
		if (view != null) {
			TextView textView = (TextView)view;
			String name = prefs.getString("username", (String) null);
			if (name != null && !"".equals(name.trim())) {
				textView.setText(name);
			}
		}
		
		// 启动用户信息线程
		ServiceRequestThread thread = new ServiceRequestThread(this);
		// The request thread receives this activity. The loading dialog shown at the end of
		// onCreate is not dismissed anywhere in this method.
		thread.start();
		
		// 设置保存点击事件
		saveButton.setOnClickListener(new SaveInfoClickListener(this));
		
		genderLayout.setOnClickListener(new BioEditClickListener(this));
		
		birthdayLayout.setOnClickListener(new PasswordEditClickListener(this));
		
		locationLayout.setOnClickListener(new GenderClickListener(this));
		
		usernameView.setOnClickListener(new NicknameEditClickListener2(this));
		
		// 设置头像点击事件
		avatarImage.setOnClickListener(new AvatarClickListener(this));
		
		// 设置取消按钮点击事件
		cancelButton.setOnClickListener(new BackClickListener3(this));
		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setOnKeyListener(new BackKeyListener(this));
		
		loadingDialog.setMessage("数据载入中...");
		// Not cancelable, so the back key cannot close it; key presses reach BackKeyListener
		// instead.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's down event is handled here, and in either case the event then also
		// goes to super.onKeyDown.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			// A user sent here to complete the profile is taken to MainActivity rather than having
			// this screen finish.
			if (needsCompletion) {
				startActivity(new Intent(this, MainActivity.class));
			} else {
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
