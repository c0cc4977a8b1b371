/*
 * Runs on the looper it was created on and turns the login thread's messages into UI results for
 * NengSinaLoginActivity. What 101 only closes the progress dialog and shows a failure toast. What
 * 100 carries a ServiceResponse: its result and error-code headers choose an error toast. On
 * success, the parsed LoginInfoVO is copied into AppUrls, the activity's prefs and
 * NengApplication's group entries, and then MainActivity is opened. Whether the login activity
 * finishes depends on the branch taken.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserCircleGroupModel;

import java.net.URLDecoder;
import java.util.List;

final class SinaLoginHandler extends Handler {
    private NengSinaLoginActivity activity;

    SinaLoginHandler(NengSinaLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // The dialog is dismissed first on every 100 message, whatever the outcome below.
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }

                ServiceResponse resp = (ServiceResponse) msg.obj;
                // A null payload shows a toast and breaks out before the finish call that ends
                // this case, so the login screen stays open.
                if (resp == null) {
                    Toast.makeText(activity, "登录失败！", Toast.LENGTH_SHORT)
                            .show();
                    break;
                } else {
                    try {
                        ParcelMap respHeaders = resp.getRespHeaders();
                        String result = respHeaders.get("result");
                        String errorCode = respHeaders.get("error-code");
                        // Example: result "error" with error-code "415" shows the
                        // wrong-credentials toast and breaks here. That skips finish, so the user
                        // can correct the form. An unknown code gets the generic failure toast,
                        // also without finishing.
                        if ("error".equals(result)) {
                            if ("415".equals(errorCode)) {
                                Toast.makeText(activity, "用户名或密码错误！",
                                        Toast.LENGTH_SHORT).show();
                            } else if ("406".equals(errorCode)) {
                                Toast.makeText(activity, "用户数据不合法，请重新填写！",
                                        Toast.LENGTH_SHORT).show();
                            } else if ("426".equals(errorCode)) {
                                Toast.makeText(activity, "程序异常，稍候重试！",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "登录失败！",
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                        } else if ("success".equals(result)) {
                            String responseData = resp.getResponseBody();
                            // An empty or whitespace-only body shows the failure toast and then
                            // falls through to finish.
                            if (responseData != null
                                    && !"".equals(responseData.trim())) {
                                LoginInfoVO loginInfoVO = LoginInfoParser
                                        .parseLoginInfo(responseData);
                                // A null parse result also shows the failure toast and falls
                                // through to finish.
                                if (loginInfoVO == null) {
                                    Toast.makeText(activity, "登录失败！",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    // The nickname is URL-decoded, and empty when null.
                                    AppUrls.userId = loginInfoVO
                                            .getUserId();
                                    // If decoding throws, for example on a malformed percent
                                    // sequence, the outer catch shows the failure toast and
                                    // finishes the activity, with AppUrls.userId already set.
                                    AppUrls.nickname = URLDecoder
                                            .decode(
                                                    (null == loginInfoVO
                                                            .getNickName()) ? ""
                                                            : loginInfoVO
                                                            .getNickName(),
                                                    "UTF-8");
                                    AppUrls.iconPath = loginInfoVO
                                            .getIconPath();
                                    AppUrls.telephone = loginInfoVO
                                            .getTelephone();
                                    AppUrls.loginInfo = loginInfoVO;

                                    activity.prefs.putString("userId",
                                            loginInfoVO.getUserId());
                                    // The prefs get the raw, undecoded nickname, while
                                    // AppUrls.nickname holds the decoded one.
                                    activity.prefs.putString("username",
                                            loginInfoVO.getNickName());
                                    activity.prefs.putString("userphoto",
                                            loginInfoVO.getIconPath());
                                    activity.prefs.putString("telephone",
                                            loginInfoVO.getTelephone());

                                    // Group copying has its own catch, so a failure here is only
                                    // printed and the login still completes.
                                    try {
                                        List<UserCircleGroupModel> groupModels = loginInfoVO
                                                .getGroupList();
                                        if (groupModels != null
                                                && groupModels.size() > 0) {
                                            // The two arrays are parallel, with index i holding
                                            // the name and id of the same group, so setEntries and
                                            // setExtraEntries stay in step. A null or empty list
                                            // leaves the application's entries as they were.
                                            String[] strArray = new String[groupModels
                                                    .size()];
                                            String[] idArray = new String[groupModels
                                                    .size()];

                                            for (int i = 0; i < groupModels
                                                    .size(); i++) {
                                                strArray[i] = groupModels.get(i)
                                                        .getGroupName();
                                                idArray[i] = groupModels.get(i)
                                                        .getGroupID();
                                            }

                                            NengApplication.getInstance()
                                                    .setEntries(idArray);
                                            NengApplication.getInstance()
                                                    .setExtraEntries(strArray);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Toast.makeText(activity, "你已成功登录！",
                                            Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(activity,
                                            MainActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                    // This break skips the trailing finish, since finish was
                                    // already called right after MainActivity was started.
                                    break;
                                }
                            } else {
                                Toast.makeText(activity, "登录失败！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from reading headers, parsing or decoding ends in the
                        // generic toast and then finish.
                        e.printStackTrace();
                        Toast.makeText(activity, "登录失败！",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached by the null-parse, empty-body, exception path, and by a result header
                // that is neither "error" nor "success", including a missing one. The error-result
                // and null-payload paths break before it.
                activity.finish();
                break;
            // SinaLoginTask sends 101 when a Sina step fails, when every attempt gets error 421,
            // or on an exception. Unlike 100, this case never finishes the activity, so the form
            // stays open.
            case 101:
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity.getApplicationContext(),
                        activity.getApplicationContext().getString(
                                R.string.login_failure), Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
        }
    }

}
