/*
 * Registration screen that collects an email, password and avatar image. onCreate binds the
 * inputs, reads the profile directory from NengApplication and attaches listeners that each
 * receive this activity and work on its package-visible fields. The avatar path runs through
 * showAvatarDialog, which offers album and camera, and then onActivityResult. A camera result
 * (request 1) is cropped to 150x150, the cropped bitmap (request 3) is saved as temp.jpg and
 * uploaded by an AvatarUploadThread, and request 2 uploads temp.jpg whenever tempFile is set.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class UserRegistActivity extends Activity {
	
	ProgressDialog progressDialog;
	
	AlertDialog avatarDialog = null;
	
	private Button cancelButton;
	private Button nextButton;
	
	String emails;
	String password;
	String confirmPassword;
	
	TextView loginLink;
	
	ArrayAdapter<String> emailAdapter;
	
	AutoCompleteTextView emailInput;
	
	EditText passwordInput;
	EditText confirmInput;
	
	PreferenceHelper prefs;
	ServiceResponse response;
	String[] emailSuffixes = {
			"@gmail.com", "@hotmail.com", "@msn.com", 
			"@163.com", "@sina.com", "@tom.com", "@126.com", 
			"@139.com", "@qq.com", "@sohu.com", "@yahoo.com", 
			"@vip.sina.com"
		};
	
	String nickname;
	String account;
	/** Text entered in the dialog of AvatarPickListener (NoteTextListener). */
	String noteText;
	
	/**
	 * 上传后的头像路径
	 */
	String avatarPath;
	
	/**
	 * 头像显示控件
	 */
	ImageView avatarView;
	/**
	 * 进度指示器
	 */
	ProgressBar progressBar;
	
	/**
	 * 模式设置
	 */
	int mode = 1;
	
	boolean uploading = false;
	/**
	 * 图片存储根目录
	 */
	String storageDir;
	/**
	 * 图片文件
	 */
	File tempFile;
	/**
	 * 拍照临时图片文件
	 */
	File photoFile;
	
	/**
	 * 本Activity的引用
	 */
	UserRegistActivity self = this;
	
	/**
	 * 回调处理器
	 */
	Handler handler = new RegistResultHandler(this);
	
	/**
	 * 文件读取函数
	 */
	public static byte[] readFileBytes(File file) {
		// Copies the file into memory in chunks of up to 1000 bytes until read returns -1; a
		// 2048-byte file can take reads of 1000, 1000 and 48 bytes. A null file or any IOException
		// yields null, and an empty file yields an empty array.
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
				// The stream is closed on every path, and a close failure is ignored so the bytes
				// already read are still returned.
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
	
	/**
	 * 显示头像更改对话框
	 */
	public final void showAvatarDialog() {
		// Each call inflates a new view and builds a new AlertDialog, replacing the reference held
		// in avatarDialog.
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.user_change_photo_dialog, null);
		LinearLayout albumLayout = (LinearLayout)view.findViewById(R.id.choose_from_album_layout);
		LinearLayout cameraLayout = (LinearLayout)view.findViewById(R.id.choose_from_camera_layout);
		
		// 相册点击事件处理
		albumLayout.setOnClickListener(new AlbumPickClickListener(this));
		
		// 照相机点击事件处理
		cameraLayout.setOnClickListener(new CameraCaptureClickListener(this));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle("上传个人头像");
		builder.setView(view);
		// Kept in avatarDialog so the album and camera listeners, which receive this activity, can
		// reach the open dialog.
		avatarDialog = builder.create();
		avatarDialog.show();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results, such as a cancelled picker or camera, only reach super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1: {
					// The crop source is camera_temp.jpg in the profile directory, assigned to
					// photoFile here before the crop is requested.
					photoFile = new File(this.storageDir, "camera_temp.jpg");
					Uri uri = Uri.fromFile(photoFile);
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 150);
					intent.putExtra("outputY", 150);
					// return-data makes the crop activity return the 1:1, 150x150 bitmap in the
					// result extras, which case 3 reads under "data".
					intent.putExtra("return-data", true);
					startActivityForResult(intent, 3);
				} break;
				case 2: {
					// Only a non-null tempFile is checked here; the thread is given the same
					// temp.jpg path that case 3 writes.
					if (tempFile != null) {
						// 启动线程处理图片
						AvatarUploadThread thread = new AvatarUploadThread(this, this.storageDir + "/" + "temp.jpg");
						thread.start();
					}
				} break;
				case 3: {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap bitmap = extras.getParcelable("data");
						
						FileOutputStream fos = null;
						boolean saved = false;
						
						try {
							// 将裁剪好的图片先保存到文件
							tempFile = new File(this.storageDir + "/" + "temp.jpg");
							
							// The old temp.jpg is deleted first, so the upload reads only the
							// newly compressed image.
							if (tempFile.exists() && tempFile.isFile()) {
								tempFile.delete();
							}
							
							fos = new FileOutputStream(tempFile);
							// JPEG at quality 100. saved stays false when compress fails or
							// throws, and then no upload starts.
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
						
						// Runs after finally has closed the stream, so the whole JPEG is on disk
						// before AvatarUploadThread reads it.
						if (saved && tempFile != null && tempFile.exists()) {
							// 启动线程处理图片
							AvatarUploadThread thread = new AvatarUploadThread(this, this.storageDir + "/" + "temp.jpg");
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
		this.setContentView(R.layout.register_new_layout);
		
		// 获得图片存储目录
		NengApplication app = NengApplication.getInstance();
		// Directory used for both camera_temp.jpg and temp.jpg.
		this.storageDir = app.getProfileDir();
		
		emailInput = (AutoCompleteTextView)findViewById(R.id.email_input_nmae);
		
		// 绑定邮件字串更改事件
		emailInput.addTextChangedListener(new EmailSuffixWatcher(this));
		
		confirmInput = (EditText)this.findViewById(R.id.confirm_input);
		passwordInput = (EditText)this.findViewById(R.id.password_input_setting);
		
		loginLink = (TextView)this.findViewById(R.id.login_link);
		
		avatarView = (ImageView)this.findViewById(R.id.register_avatar_imageview);
		
		progressBar = (ProgressBar)this.findViewById(R.id.record_avatar_progress);
		
		// 绑定输入框焦点事件
		passwordInput.setOnFocusChangeListener(new FieldFocusChangeListener(this));
		
		loginLink.setOnClickListener(new AvatarPickListener(this));
		
		prefs = new PreferenceHelper(self, "USERINFO");
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		nextButton = (Button)this.findViewById(R.id.next_button);
		cancelButton = (Button)this.findViewById(R.id.register_button_newline);
		
		nextButton.setOnClickListener(new RegistToLoginListener(this));
		
		cancelButton.setOnClickListener(new RegistSubmitClickListener(this));
		
		avatarView.setOnClickListener(new RegistActionClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, on its down event, returns to UserLoginActivity and closes registration; the event
		// still goes on to super.
		if(event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode){
			startActivity(new Intent(this, UserLoginActivity.class));
			this.finish();
		}
		// The search key is consumed so super never sees it.
		if(KeyEvent.KEYCODE_SEARCH == keyCode){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
