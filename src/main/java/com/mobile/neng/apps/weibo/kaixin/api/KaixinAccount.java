package com.mobile.neng.apps.weibo.kaixin.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The Kaixin user saved after a login: id, avatar and name.
 */
public final class KaixinAccount
{
  private KaixinAccount()
  {
  }

  /**
   * accessToken, name (the Kaixin uid), logo and nick; null unless a token and a uid are saved.
   */
  public static HashMap<String, String> loadAuthInfo(Context context)
  {
    SharedPreferences prefs = context.getSharedPreferences(KaixinApi.PREFS, Context.MODE_PRIVATE);
    String token = prefs.getString("kaixin_sdk_storage_access_token", null);
    String uid = prefs.getString("kaixin_sdk_storage_uid", null);
    if (token == null || uid == null) {
      return null;
    }
    HashMap<String, String> info = new HashMap<String, String>();
    info.put("accessToken", token);
    info.put("name", uid);
    info.put("logo", prefs.getString("kaixin_sdk_storage_logo", null));
    info.put("nick", prefs.getString("kaixin_sdk_storage_nick", null));
    return info;
  }

  /** Saves the signed-in user next to the session. */
  static boolean saveUser(Context context, String uid, String logo, String nick)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences(KaixinApi.PREFS, Context.MODE_PRIVATE).edit();
    editor.putString("kaixin_sdk_storage_uid", uid);
    editor.putString("kaixin_sdk_storage_logo", logo);
    editor.putString("kaixin_sdk_storage_nick", nick);
    return editor.commit();
  }
}
