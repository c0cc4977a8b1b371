/*
 * Signs and sends Tencent Weibo OAuth 1.0 requests from one shared instance that holds the token
 * state. The login flow first calls requestRequestToken, which stores a request token pair. It
 * then calls authorize or fetchAccessToken, which exchange that pair and a verifier for the access
 * token pair. restoreSession can instead reload the access pair from SharedPreferences. Every API
 * method depends on that access pair: request, or uploadPicture directly, adds it to the
 * parameters, signs them with the app key and secret and sends them through HttpUtil. saveAccount,
 * loadStoredAccount and clearStoredAccount use the same preferences file and key set as
 * restoreSession.
 */
package com.mobile.neng.apps.weibo.tencent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;
import com.mobile.neng.apps.weibo.tencent.friends.FriendPage;

import java.util.HashMap;
import java.util.Map;

public final class TencentWeiboClient2
{
  /**
   * These are static, so every signing call shares one key pair; the this.appKey and
   * this.appSecret reads below refer to these same fields.
   */
  private static String appKey = "YOUR_APP_KEY";
  private static String appSecret = "YOUR_APP_SECRET";
  /**
   * The API host. The system property neng.weibo.tencent.baseUrl points it at another server,
   * e.g. a local stand-in.
   */
  public static final String BASE_URL = System.getProperty("neng.weibo.tencent.baseUrl", "https://open.t.qq.com");
  /**
   * Both URLs are fixed when the class loads, so neng.weibo.tencent.baseUrl must be set before the
   * class is first used to take effect.
   */
  private static String baseUrl = BASE_URL;
  private static String accessTokenUrl = BASE_URL + "/cgi-bin/access_token";
  private static TencentWeiboClient2 instance = null;

  /**
   * Set only by requestRequestToken and read by authorize, so the request pair matters only
   * between those two calls.
   */
  private String requestToken = null;

  private String requestTokenSecret = null;

  private String reserved = null;

  /**
   * The access pair signs every API call; it is set by fetchAccessToken or restoreSession and
   * stays null until one of them succeeds.
   */
  private String accessToken = null;

  private String accessTokenSecret = null;

  private TencentWeiboClient2()
  {
  }
  /**
   * 获取单例实例
   * @return
   */

  public static synchronized TencentWeiboClient2 getInstance()
  {
    // Lazy creation under the class lock means concurrent first callers still get one instance,
    // and so they share one token state.
    if (instance == null) {
      instance = new TencentWeiboClient2();
    }
    return instance;
  }

  /**
   * 发送带 OAuth 签名的 API 请求
   * @param context
   * @param path 接口路径
   * @param params 请求参数
   * @param method 请求方式
   * @return
   */
  private String request(Context context, String path, Bundle params, String method)
  {
    // Writes oauth_token and oauth_version into the caller's Bundle itself, so a Bundle passed
    // here still carries them afterwards; a null accessToken is put in as it is.
    if (params == null) {
      params = new Bundle();
    }
    params.putString("oauth_token", this.accessToken);
    params.putString("oauth_version", "1.0");
    // Signed with the access token secret, so it needs the pair set by fetchAccessToken or
    // restoreSession first; the same full URL is used both to sign and to send.
    Bundle signedParams = HttpUtil.signRequest(this.baseUrl + path, method, params, this.appKey, this.appSecret, this.accessTokenSecret);

    // Always passes null as the last openUrl argument. That is why uploadPicture, which passes
    // pictures there, builds its own signed request.
    String response = HttpUtil.openUrl(context, this.baseUrl + path, method, signedParams, null);
    return response;
  }

  public final String getRequestToken()
  {
    return this.requestToken;
  }

  public final String getAppKey()
  {
    return appKey;
  }

  public final String getAppSecret()
  {
    return appSecret;
  }

  /**
   * Same as getAppKey(); the name activity/TencentWeiboLoginThread calls.
   */
  public final String getConsumerKey()
  {
    return appKey;
  }

  /**
   * Same as getAppSecret(); the name activity/TencentWeiboLoginThread calls.
   */
  public final String getConsumerSecret()
  {
    return appSecret;
  }

  /**
   * Ends the authorization: exchanges the request token pair from requestRequestToken, with the
   * verifier of the authorization callback, for the access token pair. key and secret are the
   * app's own (getAppKey, getAppSecret), which sign the exchange.
   */
  public final boolean authorize(Context context, String key, String secret, String verifier)
  {
    return fetchAccessToken(context, this.requestToken, this.requestTokenSecret, verifier);
  }

  /**
   * Same as addFriend; the name activity/TencentWeiboLoginThread calls.
   */
  public final boolean follow(Context context, String name)
  {
    return addFriend(context, name);
  }

  /**
   * Same as fetchUserInfo; the name activity/TencentWeiboLoginThread calls.
   */
  public final FriendInfo getOwnerInfo(Context context)
  {
    return fetchUserInfo(context);
  }

  /**
   * Same as addFriend; the name activity/TencentLoginThread calls.
   */
  public final boolean bindAccount(Context context, String name)
  {
    return addFriend(context, name);
  }

  /**
   * Same as fetchUserInfo; the name activity/TencentLoginThread calls.
   */
  public final FriendInfo getUserInfo(Context context)
  {
    return fetchUserInfo(context);
  }

  /**
   * saveAccount with the arguments in the order activity/TencentLoginThread passes them.
   */
  public final boolean saveUserInfo(Context context, String name, String nick, String logo)
  {
    return saveAccount(context, name, logo, nick);
  }

  /**
   * saveAccount with the arguments in the order activity/TencentWeiboLoginThread passes them.
   */
  public final boolean saveOwnerInfo(Context context, String nick, String name, String logo)
  {
    return saveAccount(context, name, logo, nick);
  }
  
  /**
   * Returns null unless the token, its secret and the name are all stored; logo and nick may still
   * be null in the map. Example: a saved token pair without a name gives null.
   */
  public static HashMap<String, String> loadStoredAccount(Context context)
  {
    SharedPreferences prefs = context.getSharedPreferences("tencent_sdk_storage", Context.MODE_PRIVATE);
    String token = prefs.getString("tencent_sdk_storage_access_token", null);
    HashMap<String, String> account=null;
    if (token != null)
    {
      String tokenSecret = prefs.getString("tencent_sdk_storage_access_token_secret", null);
      if (tokenSecret != null)
      {
        String name = prefs.getString("tencent_sdk_storage_name", null);
        if (name != null)
        {
          String logo = prefs.getString("tencent_sdk_storage_logo", null);
          String nick = prefs.getString("tencent_sdk_storage_nick", null);
          account = new HashMap<String, String>();
          account.put("accessToken", token);
          account.put("accessTokenSecret", tokenSecret);
          account.put("name", name);
          account.put("logo", logo);
          account.put("nick", nick);
        }
      }
    }
    return account;
  }

  /**
   * Removes the same five keys that saveAccount writes and commits them at once, so a later
   * loadStoredAccount returns null and restoreSession returns false.
   */
  public static void clearStoredAccount(Context context)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("tencent_sdk_storage", Context.MODE_PRIVATE).edit();
    editor.remove("tencent_sdk_storage_access_token");
    editor.remove("tencent_sdk_storage_access_token_secret");
    editor.remove("tencent_sdk_storage_name");
    editor.remove("tencent_sdk_storage_logo");
    editor.remove("tencent_sdk_storage_nick");
    editor.commit();
  }
  
  /**
   * 获取收听的人列表
   * @param context
   * @param reqnum
   * @param startindex
   * @return
   */
  public final FriendPage fetchIdolList(Context context, String reqnum, String startindex)
  {
      // Stays null when the response is null or empty or when anything throws, so null means no
      // page.
      FriendPage page = null;
      try
      {
        Bundle params = new Bundle();
        params.putString("format", "json");
        params.putString("reqnum", reqnum);
        params.putString("startindex", startindex);
      
        String response = request(context, "/api/friends/idollist", params, "GET");
        if (!TextUtils.isEmpty(response))
        {
          // Parsing is left to the Tencent FriendPage class, which takes the raw response text.
          page = FriendPage.parse(response);
          return page;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    return page;
  }
  
  
  
  
  /**
   * 获取用户信息
   * @param context
   * @return
   */
  public final FriendInfo fetchUserInfo(Context context) {
      try {
        FriendInfo user = null;
        Bundle params = new Bundle();
        params.putString("format", "json");
        String response = request(context, "/api/user/info", params, "GET");
          if (response != null) {
            // The user fields sit under data, which is read as a string and parsed again as its
            // own JSON object; a response without data yields null.
            WeiboJsonObject json = new WeiboJsonObject(response);
            String data = json.getString("data");
            if (data != null)
            {
               json = new WeiboJsonObject(data);//再转换成一个json元素
               user = new FriendInfo(json);
               return user;
            }
          }
        }
        catch (Exception e) {
           e.printStackTrace();
        }
    return null;
  }
  
  public final boolean requestRequestToken(Context context, String callbackUrl) {
       Bundle params = new Bundle();
       params.putString("oauth_callback", callbackUrl);
       String oauthUrl = BASE_URL + "/cgi-bin/request_token";
       String requestType ="GET";
       // Signed with a null token secret because no token exists yet at this step.
       Bundle signedParams = HttpUtil.signRequest(oauthUrl,
       requestType,
       params,
       this.appKey,
       this.appSecret,
       null);
       String requestTokenSecret = HttpUtil.openUrl(context, oauthUrl, requestType, signedParams, null);
       
       // A null body returns false before parsing; otherwise both oauth_token and
       // oauth_token_secret must be present, or the stored request pair is left unchanged.
       if (requestTokenSecret == null) {
          return false;
       }
       Bundle oauthToken = HttpUtil.parseQuery(requestTokenSecret);
       String newToken = (String)oauthToken.get("oauth_token");
       String newSecret = (String)oauthToken.get("oauth_token_secret");
       if ((newToken == null) || (newSecret == null)) {
          return false;
       }
       this.requestToken = newToken;
       this.requestTokenSecret = newSecret;
       return true;
  }
    
  /**
   * Secret is the request token secret that signs this exchange. The access pair is stored only
   * when both fields come back, so a partial response keeps the old pair.
   */
  public final boolean fetchAccessToken(Context context, String token, String Secret, String verifier)
  {
    Bundle params = new Bundle();
    params.putString("oauth_token", token);
    params.putString("oauth_verifier", verifier);
    Bundle signedParams = HttpUtil.signRequest(this.accessTokenUrl, "GET", params, this.appKey, this.appSecret, Secret);
    String response = HttpUtil.openUrl(context, accessTokenUrl, "GET", signedParams, null);
    if (response == null)
      return false;
    Bundle responseParams = HttpUtil.parseQuery(response);
    String newToken = (String)responseParams.get("oauth_token");
    String newSecret = (String)responseParams.get("oauth_token_secret");
    if ((newToken == null) || (newSecret == null))
      return false;
    this.accessToken = newToken;
    this.accessTokenSecret = newSecret;
    
    return true;
  }

  
  /**
   * 发送微头条带图片
   * @param context
   * @param content 微头条内容
   * @param pictures 图片内容
   * @return
   */

  public final boolean uploadPicture(Context context, String content, Map<String, Object> pictures)
  {
    try
    {
      Bundle params = new Bundle();
      params.putString("format", "json");
      params.putString("content", content);
      // Adds the OAuth fields by hand instead of calling request, because the pictures map must
      // reach the last argument of openUrl.
      params.putString("oauth_token", this.accessToken);
      params.putString("oauth_version", "1.0");
      String microMessageUrl = "/api/t/add_pic";
      String requestType = "POST";
      Bundle signedParams = HttpUtil.signRequest(this.baseUrl + microMessageUrl, requestType, params, this.appKey, this.appSecret, this.accessTokenSecret);
      String result = HttpUtil.openUrl(context, this.baseUrl + microMessageUrl, requestType, signedParams, pictures);
      if (result == null)
        return false;
      WeiboJsonObject json = new WeiboJsonObject(result);
      // Success means the ret field trims to 0: a ret of " 0 " returns true, while "1", an empty
      // ret or a missing ret returns false.
      result = json.getString("ret");
      if ((result == null) || ("".equals(result)))
        return false;
      return "0".equals(result.trim());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  public final boolean addFriend(Context context, String name) {
      try {
        Bundle params = new Bundle();
        params.putString("format", "json");
        params.putString("name",name);
        String addfriendUrl = "/api/friends/add";
        String requestType = "POST";
        // Goes through request, so the name is sent with the access pair added; the ret check
        // below follows the same rule as uploadPicture.
        String response = request(context, addfriendUrl, params, requestType);
          if (response != null) {
             WeiboJsonObject json = new WeiboJsonObject(response);
             String returnStr = json.getString("ret");
             if ((returnStr == null) || ("".equals(returnStr))) {
                  return false;
             } else {
                  return "0".equals(returnStr.trim());
          }
       }
       return false;
   } catch (Exception e){
       e.printStackTrace();
   }
   return false;
 }
  
   /**
    * 发送微头条
    * @param context
    * @param content 微头条msg信息
    * @return
    */
   public final boolean publishMessage(Context context, String content)
   {
     try
     {
       Bundle params = new Bundle();
       params.putString("format", "json");
       params.putString("content", content);
       String microMessageUrl = "/api/t/add";
       String requestType = "POST";
       
       // Needs the access pair set first, like every call through request; any parsing exception
       // is caught and reported as false.
       String result = request(context, microMessageUrl, params, requestType);
       
       if (result == null)
         return false;
       WeiboJsonObject json = new WeiboJsonObject(result);
       result = json.getString("ret");
       if ((result == null) || ("".equals(result)))
         return false;
       return "0".equals(result.trim());
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
     return false;
   }
  
  /**
   * 获取秘钥
   * @return
   */
  public final String getRequestTokenSecret() {
      return this.requestTokenSecret;
  }
  
  /**
   * 保存账号信息
   * @param context
   * @param name
   * @param logo
   * @param nick
   * @return
   */
  public final boolean saveAccount(Context context, String name, String logo, String nick)
  {
    // Writes only when both access token fields are set. Otherwise it clears the stored account
    // and returns false, so stored credentials never outlive a missing token.
    SharedPreferences.Editor editor = context.getSharedPreferences("tencent_sdk_storage", Context.MODE_PRIVATE).edit();
    String token = this.accessToken;
    boolean saved = false;
    if ((token != null) && (this.accessTokenSecret != null))
    {
      editor.putString("tencent_sdk_storage_access_token", this.accessToken);
      editor.putString("tencent_sdk_storage_access_token_secret", this.accessTokenSecret);
      editor.putString("tencent_sdk_storage_name", name);
      editor.putString("tencent_sdk_storage_logo", logo);
      editor.putString("tencent_sdk_storage_nick", nick);
      saved = true;
    }
    else
    {
      clearStoredAccount(context);
    }
    // On the else path this editor holds no changes, because clearStoredAccount has already
    // committed the removal.
    editor.commit();
    return saved;
  }
  
  /**
   * Reloads only the token pair, not name, logo or nick, and leaves the fields unchanged unless
   * both are stored; true means API calls can be signed without a new login.
   */
  public final boolean restoreSession(Context context)
  {
    SharedPreferences prefs = context.getSharedPreferences("tencent_sdk_storage", Context.MODE_PRIVATE);
    String token = prefs.getString("tencent_sdk_storage_access_token", null);
    boolean restored = false;
    if (token != null)
    {
      String secret = prefs.getString("tencent_sdk_storage_access_token_secret", null);
      if (secret != null)
      {
        this.accessToken = token;
        this.accessTokenSecret = secret;
        restored = true;
      }
    }
    return restored;
  }
}
