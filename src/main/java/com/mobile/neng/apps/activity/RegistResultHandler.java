/*
 * Handler for the registration screen that reacts to message codes. Codes 100 and 101 end an
 * avatar upload with success or failure, 102 reads the registration response stored on the
 * activity and logs the user in on success, and 103 reports a failure. It reads and writes
 * activity fields directly, so activity.response must be set before 102 is sent.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserCircleGroupModel;

import java.net.URLDecoder;
import java.util.List;

final class RegistResultHandler extends Handler {

    /**
     * 注册界面.
     */
    private UserRegistActivity activity;

    /**
     * 设置注册界面.
     * 
     * @param activity
     *            注册界面
     */
    RegistResultHandler(UserRegistActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleMessage(Message msg) {
        // 处理信息
        switch (msg.what) {
        // 图片上传成功
        case 100:
            activity.avatarView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            // The new avatar is read from temp.jpg under the activity's storageDir; for example, a
            // storageDir of /data/x gives /data/x/temp.jpg. A file that cannot be decoded yields a
            // null drawable.
            Drawable avatarDrawable = Drawable.createFromPath(activity.storageDir + "/" + "temp.jpg");
            activity.avatarView.setImageDrawable(avatarDrawable);
            // Clearing uploading, photoFile and tempFile resets the upload state. The failure
            // branch clears the same three fields but leaves the previous avatar image in place.
            activity.uploading = false;
            activity.photoFile = null;
            activity.tempFile = null;
            Toast.makeText(activity, "头像上传成功！", Toast.LENGTH_SHORT).show();
            break;
        // 图片上传失败
        case 101:
            activity.avatarView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.photoFile = null;
            activity.uploading = false;
            activity.tempFile = null;
            Toast.makeText(activity, "头像上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
            break;
        // 注册结果
        case 102:
            // The progress dialog is dismissed first on every 102 path, including the early return
            // below.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if (activity.response != null && activity.response.getRespHeaders() != null) {
                // The outcome comes from response headers: result is success or error, and
                // error-code gives the reason when result is error. Any other result value shows
                // nothing.
                String result = activity.response.getRespHeaders().get("result");
                String errorcode = activity.response.getRespHeaders().get("error-code");
                if ("success".equals(result)) {
                    String responseString = activity.response.getResponseBody();
                    // A success header with no body returns from handleMessage after a failure
                    // toast.
                    if (responseString == null) {
                        Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_LONG).show();
                        return;
                    }
                    LoginInfoVO loginInfo = LoginInfoParser.parseLoginInfo(responseString);
                    if (loginInfo != null) {
                        AppUrls.userId = loginInfo.getUserId();
                        try {
                            // The nickname is URL-decoded as UTF-8 for the in-memory value, e.g.
                            // a+b becomes a b. If decoding throws, the raw text is kept, and a
                            // null nickname becomes an empty string.
                            AppUrls.nickname = URLDecoder.decode(
                                    loginInfo.getNickName() == null ? "" : loginInfo.getNickName(),
                                    "UTF-8");
                        } catch (Exception e) {
                            AppUrls.nickname = loginInfo.getNickName() == null ? "" : loginInfo.getNickName();
                        }
                        AppUrls.password = activity.password;
                        AppUrls.email = loginInfo.getLogEmail();
                        AppUrls.iconPath = loginInfo.getIconPath();
                        AppUrls.telephone = loginInfo.getTelephone();
                        AppUrls.loginInfo = loginInfo;
                        activity.prefs.putString("userId", loginInfo.getUserId());
                        // The username preference stores the raw, undecoded nickname. The email
                        // preference comes from the activity's emails field rather than the parsed
                        // login email.
                        activity.prefs.putString("username", loginInfo.getNickName());
                        activity.prefs.putString("password", activity.password);
                        activity.prefs.putString("email", activity.emails);
                        activity.prefs.putString("userphoto", loginInfo.getIconPath());
                        activity.prefs.putString("telephone", loginInfo.getTelephone());

                        // selectedIndex is set to 1 and the registration mode is saved as
                        // last_login_type; the main screen is then launched with the same mode.
                        AppUrls.selectedIndex = 1;
                        activity.prefs.putInt("last_login_type",
                                activity.mode);
                        /*初始化用户组的内容*/
                        try {
							// Group IDs and names fill two parallel arrays, so index i in entries
							// and in extra entries describes the same group. A null or empty list
							// leaves the application's previous arrays untouched, and any
							// exception is only printed.
							List<UserCircleGroupModel> mUserGroupList = loginInfo.getGroupList();
							if (mUserGroupList != null && mUserGroupList.size() > 0) {
								String[] mGroupNameArrays = new String[mUserGroupList.size()];
								String[] mGroupIdArrays = new String[mUserGroupList.size()];
								for (int i = 0;i< mUserGroupList.size(); i++) {
									mGroupNameArrays[i] = mUserGroupList.get(i).getGroupName();
									mGroupIdArrays[i] = mUserGroupList.get(i).getGroupID();
								}
						        NengApplication.getInstance().setEntries(mGroupIdArrays);
						        NengApplication.getInstance().setExtraEntries(mGroupNameArrays);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Toast.makeText(activity, "您已注册成功！", Toast.LENGTH_SHORT).show();
                        MainActivity.launchWithState(activity, activity.mode);
                        activity.finish();
                    } else {
                        Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_LONG).show();
                    }
                } else if ("error".equals(result)) {
                    // An error-code of 412, with surrounding spaces trimmed, means the account is
                    // already registered; other codes get the generic failure toast.
                    if (errorcode != null && "412".equals(errorcode.trim())) {
                        Toast.makeText(activity, "帐号已经注册！", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_LONG).show();
            }
            break;
        // Code 103 only dismisses the progress dialog and shows the generic failure toast.
        case 103:
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_LONG).show();
            break;
        default:
        }
    }

}
