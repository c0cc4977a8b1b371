/*
 * Handles the outcome of a login request. For message 100 it reads the "result" and "error-code"
 * response headers. On success it parses the body into a LoginInfoVO, copies the user fields into
 * static AppUrls fields and into userPrefs, and stores the group ids and names in NengApplication.
 * It then opens either profile completion or the main screen. Failures show a toast and finish the
 * activity. Message 101 shows a fetch-failure toast, finishes the activity and falls through to
 * default, which only breaks.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserCircleGroupModel;

import java.net.URLDecoder;
import java.util.List;

final class LoginResultHandler extends Handler {
	private NengTencentMainActivity	activity;

	LoginResultHandler(NengTencentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			ServiceResponse response = (ServiceResponse) message.obj;
			if (response == null) {
				Toast.makeText(this.activity, "登录失败！", Toast.LENGTH_SHORT).show();
				break;
			} else {
				try {
					ParcelMap headers = response.getRespHeaders();
					String result = headers.get("result");
					String errorCode = headers.get("error-code");
					// Error codes 415, 406 and 426 get their own toasts; any other code gets the
					// generic failure toast.
					if ("error".equals(result)) {
						if ("415".equals(errorCode)) {
							Toast.makeText(this.activity, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
						} else if ("406".equals(errorCode)) {
							Toast.makeText(this.activity, "用户数据不合法，请重新填写！", Toast.LENGTH_SHORT).show();
						} else if ("426".equals(errorCode)) {
							Toast.makeText(this.activity, "程序异常，稍候重试！", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(this.activity, "登录失败！", Toast.LENGTH_SHORT).show();
						}
						// the login screen stays open on a server error
						break;
					} else if ("success".equals(result)) {
						String body = response.getResponseBody();
						if (body != null && !"".equals(body.trim())) {
							LoginInfoVO loginInfo = LoginInfoParser
									.parseLoginInfo(body);
							if (loginInfo != null) {
								// The static AppUrls nickname is URL-decoded as UTF-8 with null
								// turned into "", while userPrefs receives the raw nickname.
								AppUrls.userId = loginInfo.getUserId();

								String nickName = loginInfo.getNickName() == null ? ""
										: loginInfo.getNickName();
								AppUrls.nickname = URLDecoder.decode(nickName,
										"UTF-8");
								AppUrls.iconPath = loginInfo.getIconPath();
								AppUrls.telephone = loginInfo.getTelephone();
								AppUrls.loginInfo = loginInfo;
								this.activity.userPrefs.putString("userId",
										loginInfo.getUserId());
								this.activity.userPrefs.putString("username",
										loginInfo.getNickName());
								this.activity.userPrefs.putString("userphoto",
										loginInfo.getIconPath());
								this.activity.userPrefs.putString("telephone",
										loginInfo.getTelephone());
								this.activity.userPrefs.putInt("last_login_type",
										4);

								// Group parsing has its own try, so a failure there is only
								// printed and login still completes. groupIds and groupNames are
								// filled index for index, so a choice index picks the matching id;
								// an empty or null list leaves the previous entries in place.
								try {
									List<UserCircleGroupModel> groups = loginInfo.getGroupList();
									if (groups != null && groups.size() > 0) {
										String[] groupNames = new String[groups.size()];
										String[] groupIds = new String[groups.size()];

										for (int i = 0; i < groups
												.size(); ++i) {
											UserCircleGroupModel group = groups
													.get(i);
											groupNames[i] = group.getGroupName();
											groupIds[i] = group.getGroupID();
										}

										NengApplication.getInstance()
												.setEntries(groupIds);
										NengApplication.getInstance()
												.setExtraEntries(groupNames);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								Toast.makeText(this.activity, "你已成功登录！", Toast.LENGTH_SHORT).show();
								// A trimmed user status of "0" opens UpdateUserInfoActivity with
								// state true and finishes this activity. Any other or null status
								// launches MainActivity with 4, and the break below skips the
								// finish call at the end.
								if (loginInfo.getUserStatus() != null
										&& "0".equals(loginInfo.getUserStatus()
												.trim())) {
									Intent intent = new Intent(this.activity,
											UpdateUserInfoActivity.class);
									intent.putExtra("state", true);
									this.activity.startActivity(intent);
									this.activity.finish();
								} else {
									MainActivity.launchWithState(
											this.activity, 4);
								}
								break;
							} else {
								Toast.makeText(this.activity, "登录失败！", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(this.activity, "登录失败！", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this.activity, "登录失败！", Toast.LENGTH_SHORT).show();
				}

				// Reached after an empty body, an unparsed login, a result that is neither "error"
				// nor "success" (no toast in that case), or an exception.
				this.activity.finish();
				break;
			}
		case 101:
			Toast.makeText(this.activity.getApplicationContext(),
					"获取用户信息失败，请重试！", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		default:
			break;
		}

	}
}
