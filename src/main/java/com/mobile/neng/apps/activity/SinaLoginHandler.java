/*
 * Handler that reacts to the outcome of a login request on the activity. Message 100 carries a
 * ServiceResponse: the progress dialog is dismissed, and the result and error-code response
 * headers choose an error toast. On success, the body is parsed into a LoginInfoVO that fills the
 * shared AppUrls fields, the activity's userInfoStorage and the application's group entries before
 * the app navigates on. Message 101 dismisses the dialog and shows a generic request-error toast.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserCircleGroupModel;
import com.mobile.neng.apps.weibo.sina.activity.SinaWeiboFollowedActivity;

import java.net.URLDecoder;
import java.util.List;

/**
 *	新浪微博登陆成功和失败后的处理  
 *
 */
final class SinaLoginHandler extends Handler {

	private NengSinaLoginActivity activity;
	
	SinaLoginHandler(NengSinaLoginActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				// 取消对话框
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
	
				// msg.obj must be a ServiceResponse or null, and null shows the generic failure
				// toast.
				ServiceResponse response = (ServiceResponse) msg.obj;
				if (response != null) {
					try {
	
						ParcelMap map = response.getRespHeaders();
	
						// The result header decides the path. The error branch maps codes 415, 406
						// and 426 to their own toasts and any other code to a generic one. A value
						// other than error or success, including a missing header, ends the case
						// with no toast.
						String resultType = map.get("result");
						String errorCode = map.get("error-code");
						if ("error".equals(resultType)) {
							if ("415".equals(errorCode)) { // 用户名密码错误
								Toast
										.makeText(
												activity,
												"用户名或密码错误！", Toast.LENGTH_SHORT)
										.show();
								return;
							} else if ("406".equals(errorCode)) { // 未验证通过
								Toast.makeText(
										activity,
										"用户数据不合法，请重新填写！",
										Toast.LENGTH_SHORT).show();
								return;
							} else if ("426".equals(errorCode)) { // 程序异常
								Toast.makeText(
										activity,
										"程序异常，稍候重试！",
										Toast.LENGTH_SHORT).show();
								return;
							} else {
								Toast.makeText(
										activity,
										"登录失败！",
										Toast.LENGTH_SHORT).show();
								return;
							}
						} else if ("success".equals(resultType)) { // 成功跳转
							String responseBody = response.getResponseBody();
							// A blank body, or one that parses to null, falls through to the
							// failure toast below.
							if (responseBody != null && !"".equals(responseBody.trim())) {
								LoginInfoVO loginInfo = LoginInfoParser
										.parseLoginInfo(responseBody);
								if (loginInfo != null) {
									// The shared AppUrls login state is set before storage and
									// navigation. ContactListLoader compares keywords against
									// AppUrls.userId.
									AppUrls.userId = loginInfo.getUserId();
									// The nickname is URL-decoded as UTF-8, with null treated as
									// empty. userInfoStorage keeps the raw nickname. A decode
									// error goes to the outer catch after AppUrls.userId is
									// already set.
									AppUrls.nickname = URLDecoder.decode(loginInfo
											.getNickName() == null ? "" : loginInfo
											.getNickName(), "UTF-8");
									AppUrls.iconPath = loginInfo.getIconPath();
									AppUrls.telephone = loginInfo.getTelephone();
									AppUrls.loginInfo = loginInfo;
	
									activity.userInfoStorage.putString("userId", loginInfo.getUserId());
									activity.userInfoStorage.putString("username", loginInfo.getNickName());
									activity.userInfoStorage.putString("userphoto", loginInfo.getIconPath());
									activity.userInfoStorage.putString("telephone", loginInfo.getTelephone());
									// Login type 2 is stored here, and the debug line reads it
									// back with a default of 1.
									activity.userInfoStorage.putInt("last_login_type", 2);
									Logger.debug("当前登录方式:"+activity.userInfoStorage.getInt("last_login_type", 1));
									// 群名
									try {
										// Group names and ids are copied into two parallel arrays
										// in the same order, so entries[i] is the name of the
										// group whose id is entryValues[i]. An error here is only
										// logged, and login still completes.
										List<UserCircleGroupModel> groupList = loginInfo
												.getGroupList();
										if (groupList != null
												&& groupList.size() > 0) {
											String[] entries = new String[groupList
													.size()];
											String[] entryValues = new String[groupList
													.size()];
											for (int i = 0; i < groupList.size(); i++) {
												entries[i] = groupList.get(i)
														.getGroupName();
												entryValues[i] = groupList
														.get(i).getGroupID();
											}
	
											// Ids go to setEntries and names to setExtraEntries.
											// With no groups neither call is made, so earlier
											// values stay in place.
											NengApplication.getInstance().setEntries(
													entryValues);
											NengApplication.getInstance()
													.setExtraEntries(entries);
	
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
	
									Toast.makeText(
											activity,
											"你已成功登录！", Toast.LENGTH_SHORT)
											.show();
									// 根据登录来源跳转
									if (activity.loginFlag == 1) {
										Intent intentk = new Intent(activity,
												SinaWeiboFollowedActivity.class);
										activity.startActivity(intentk);
										activity.finish();
									} else {
										MainActivity.launchHome(activity);
									}
									// This break leaves the switch, so the failure toast after the
									// block is skipped.
									break;
								}
							}
							Toast.makeText(
									activity,
									"登录失败！", Toast.LENGTH_SHORT)
									.show();
						}
	
					} catch (Exception e) {
						// Any exception from parsing, decoding or storing ends here with the
						// failure toast, and state written before the failure is not rolled back.
						e.printStackTrace();
						Toast.makeText(
								activity,
								"登录失败！", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(
							activity,
							"登录失败！", Toast.LENGTH_SHORT).show();
				}
	
				break;
			case 101:
				// Message 101 carries no payload; only the dialog and the resource error string
				// are used.
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				Toast.makeText(
						activity
								.getApplicationContext(),
						activity
								.getApplicationContext()
								.getString(
										R.string.tips_error_request),
						Toast.LENGTH_SHORT).show();
				break;
		}
	}

}
