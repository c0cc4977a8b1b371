/*
 * Turns the login thread's result messages into UI feedback and, on success, into stored session
 * state. Message 99 means failure; message 98 means activity.response holds the server reply,
 * whose result and error-code headers pick an error toast or the success path. On success the
 * session id and parsed LoginInfoVO are copied into AppUrls static fields and prefs, the group
 * lists into NengApplication, and the activity moves to the next screen and finishes.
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
import com.mobile.neng.apps.vo.UserCircleGroupModel;

import java.net.URLDecoder;
import java.util.List;

/**
 * Handler for user login results.
 */
final class UserLoginHandler extends Handler {
  private UserLoginActivity loginActivity;

  UserLoginHandler(UserLoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 99: {
        // Both dialogs are dismissed in either case, each only when present and showing.
        if (loginActivity.waitDialog != null && loginActivity.waitDialog.isShowing()) {
          loginActivity.waitDialog.dismiss();
        }
        if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing()) {
          loginActivity.progressDialog.dismiss();
        }
        // Message 99 shows a long toast, while failures found under message 98 use short ones.
        Toast.makeText(loginActivity, "登录失败！", Toast.LENGTH_LONG).show();
        break;
      }
      case 98: {
        if (loginActivity.waitDialog != null && loginActivity.waitDialog.isShowing()) {
          loginActivity.waitDialog.dismiss();
        }
        if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing()) {
          loginActivity.progressDialog.dismiss();
        }
        if (loginActivity.response == null) {
          Toast.makeText(loginActivity, "登录失败！", Toast.LENGTH_SHORT).show();
          return;
        }

        try {
          ParcelMap respHeaders = loginActivity.response.getRespHeaders();
          String result = respHeaders.get("result");
          String errorCode = respHeaders.get("error-code");

          // Error 415 means wrong username or password, 406 invalid user data, 426 a program error
          // to retry later; any other code gets the generic failure toast. A result that is
          // neither error nor success shows nothing.
          if ("error".equals(result)) {
            // Handle error
            if ("415".equals(errorCode)) {
              Toast.makeText(loginActivity, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
            } else if ("406".equals(errorCode)) {
              Toast.makeText(loginActivity, "用户数据不合法，请重新填写！", Toast.LENGTH_SHORT).show();
            } else if ("426".equals(errorCode)) {
              Toast.makeText(loginActivity, "程序异常，稍候重试！", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(loginActivity, "登录失败！", Toast.LENGTH_SHORT).show();
            }
          } else if ("success".equals(result)) {
            String content = loginActivity.response.getResponseBody();
            if (content == null || "".equals(content.trim())) {
              Toast.makeText(loginActivity, "登录失败！", Toast.LENGTH_SHORT).show();
              return;
            }

            // Parse login info
            LoginInfoVO loginInfoVO = LoginInfoParser.parseLoginInfo(content);
            String sessionId = respHeaders.get("session-id");
            // The session id is stored before loginInfoVO is checked, so it is kept even when
            // parsing yields null.
            AppUrls.sessionId = sessionId;
            if (loginInfoVO != null) {
              AppUrls.userId = loginInfoVO.getUserId();
              // The nickname is URL-decoded for AppUrls, with null treated as empty, while prefs
              // keep the raw value.
              AppUrls.nickname = URLDecoder.decode(
                  loginInfoVO.getNickName() == null ? "" : loginInfoVO.getNickName(), "UTF-8");
              AppUrls.password = loginActivity.password;
              AppUrls.email = loginActivity.account;
              AppUrls.iconPath = loginInfoVO.getIconPath();
              AppUrls.telephone = loginInfoVO.getTelephone();
              AppUrls.loginInfo = loginInfoVO;

              loginActivity.prefs.putString("userId", loginInfoVO.getUserId());
              loginActivity.prefs.putString("username", loginInfoVO.getNickName());
              loginActivity.prefs.putString("password", loginActivity.password);
              loginActivity.prefs.putString("email", loginActivity.account);
              loginActivity.prefs.putString("userphoto", loginInfoVO.getIconPath());
              loginActivity.prefs.putString("telephone", loginInfoVO.getTelephone());
              // loginType, which LoginRequestThread sets from the SSO code, is saved as
              // last_login_type.
              loginActivity.prefs.putInt("last_login_type", loginActivity.loginType);

              try {
                List<UserCircleGroupModel> groupList = loginInfoVO.getGroupList();
                if (groupList != null && groupList.size() > 0) {
                  // The two arrays stay parallel: entries get group ids and extra entries the
                  // group names at the same index.
                  String[] list = new String[groupList.size()];
                  String[] strList = new String[groupList.size()];
                  for (int i = 0; i < groupList.size(); i++) {
                    list[i] = groupList.get(i).getGroupName();
                    strList[i] = groupList.get(i).getGroupID();
                  }
                  NengApplication.getInstance().setEntries(strList);
                  NengApplication.getInstance().setExtraEntries(list);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }

              Toast.makeText(loginActivity, "你已成功登录！", Toast.LENGTH_SHORT).show();

              // Handle different user states
              if (loginInfoVO.getUserStatus() != null && "0".equals(loginInfoVO.getUserStatus().trim())) {
                Intent it = new Intent(loginActivity.self, UpdateUserInfoActivity.class);
                it.putExtra("state", true);
                loginActivity.startActivity(it);
                loginActivity.finish();
                return;
              }

              // Login type 6 relaunches MainActivity; every other type launches it, and the login
              // screen then finishes.
              if (loginActivity.loginType == 6) {
                MainActivity.relaunchWithState(loginActivity, loginActivity.loginType);
              } else {
                MainActivity.launchWithState(loginActivity, loginActivity.loginType);
              }
              loginActivity.finish();
            } else {
              Toast.makeText(loginActivity, "登录失败！", Toast.LENGTH_SHORT).show();
            }
          }
        } catch (Exception e) {
          // A decoding error or any other exception on this path ends in the generic failure
          // toast.
          e.printStackTrace();
          Toast.makeText(loginActivity, "登录失败！", Toast.LENGTH_SHORT).show();
        }
        break;
      }
    }
  }
}
