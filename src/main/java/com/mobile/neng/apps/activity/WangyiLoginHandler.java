/*
 * Handles the result of a Wangyi login on the activity's thread. Code 100 carries a
 * ServiceResponse: error headers give specific toasts, and a successful body is parsed into a
 * LoginInfoVO that is copied into the AppUrls fields, the user preferences and the application's
 * group entries before navigating on. Code 101 reports a timeout. Both codes first dismiss the
 * progress dialog if it is showing.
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
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserCircleGroupModel;
import com.mobile.neng.apps.weibo.wangyi.activity.WangyiWeiboFollowedActivity;

import java.net.URLDecoder;
import java.util.List;

final class WangyiLoginHandler extends Handler {
   private NengWangyiLoginActivity activity;

   WangyiLoginHandler(NengWangyiLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                final ServiceResponse resp = (ServiceResponse) msg.obj;
                // A null response is treated as a failed login.
                if (resp == null) {
                    Toast.makeText(activity, "登录失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    final ParcelMap parcelMap = resp.getRespHeaders();
                    // The outcome is read from the "result" and "error-code" response headers, not
                    // from the body.
                    final String resultType = parcelMap.get("result");
                    final String errCode = parcelMap.get("error-code");
                    //如果登陆失败，则进行错误提示
                    if ("error".equals(resultType)) {
                        // Codes 415, 406 and 426 each have their own message, and any other error
                        // code gets the generic failure toast.
                        if ("415".equals(errCode)) {
                            Toast.makeText(activity, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if ("406".equals(errCode)) {
                            Toast.makeText(activity, "用户数据不合法，请重新填写！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if ("426".equals(errCode)) {
                            Toast.makeText(activity, "程序异常，稍候重试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(activity, "登录失败！", Toast.LENGTH_SHORT).show();
                    } else if ("success".equals(resultType)) {
                        final String result = resp.getResponseBody();
                        if (result != null && !"".equals(result.trim())) {
                            final LoginInfoVO vo = LoginInfoParser.parseLoginInfo(result);
                            if (vo != null) {
                                AppUrls.userId = vo.getUserId();
                                //解码昵称
                                AppUrls.nickname = URLDecoder.decode(
                                        vo.getNickName() == null ? "" : vo.getNickName(), "UTF-8");
                                //设置登录头像地址
                                AppUrls.iconPath = vo.getIconPath();
                                //保存手机号码
                                AppUrls.telephone = vo.getTelephone();
                                AppUrls.loginInfo = vo;

                                activity.userPrefs.putString("userId", vo.getUserId());
                                // The preference keeps the nickname still URL-encoded. Only
                                // AppUrls.nickname holds the decoded form.
                                activity.userPrefs.putString("username", vo.getNickName());
                                activity.userPrefs.putString("userphoto", vo.getIconPath());
                                activity.userPrefs.putString("telephone", vo.getTelephone());
                                // Login type 7 is the same value passed to
                                // MainActivity.launchWithState below.
                                activity.userPrefs.putInt("last_login_type", 7);

                                try {
                                    List<UserCircleGroupModel> circleGroups = vo.getGroupList();
                                    if (circleGroups != null && circleGroups.size() > 0) {
                                        // Group names and group IDs are built in parallel arrays
                                        // with matching indexes. The IDs go to setEntries and the
                                        // names go to setExtraEntries.
                                        String[] values = new String[circleGroups.size()];
                                        String[] extraValues = new String[circleGroups.size()];

                                        for (int i = 0; i < circleGroups.size(); i++) {
                                            values[i] = circleGroups.get(i).getGroupName();
                                            extraValues[i] = circleGroups.get(i).getGroupID();
                                        }
                                        NengApplication.getInstance().setEntries(extraValues);
                                        NengApplication.getInstance().setExtraEntries(values);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(activity, "你已成功登录！", Toast.LENGTH_SHORT).show();

                                // A trimmed user status of "0" sends the user to
                                // UpdateUserInfoActivity with state true, which comes before the
                                // loginFlag check.
                                if (vo.getUserStatus() != null && "0".equals(vo.getUserStatus().trim())) {//用户没有完善资料
                                    final Intent intent = new Intent(activity, UpdateUserInfoActivity.class);
                                    intent.putExtra("state", true);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    // loginFlag 1 opens the followed-accounts screen and finishes
                                    // this activity; any other value launches MainActivity with
                                    // state 7 and does not call finish here.
                                    if (activity.loginFlag == 1) {
                                        final Intent intent = new Intent(activity, WangyiWeiboFollowedActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    } else {
                                       MainActivity.launchWithState(activity, 7);
                                    }
                                }
                            } else {
                                Toast.makeText(activity, "登录失败！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "登录失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "登录失败！", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 101: {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // Uses the application context for the timeout toast and its string resource.
                Toast.makeText(activity.getApplicationContext(),
                        activity.getApplicationContext().getString(R.string.time_out),
                        Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
