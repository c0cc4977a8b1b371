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

/**
 * Holds one OAuth 1.0 session per process: the request token pair during authorization, then the
 * access token pair that signs every API call.
 */
public final class TencentWeiboClient2
{
  private static String appKey = "YOUR_APP_KEY";
  private static String appSecret = "YOUR_APP_SECRET";
  /**
   * The API host. The system property neng.weibo.tencent.baseUrl points it at another server,
   * e.g. a local stand-in.
   */
  public static final String BASE_URL = System.getProperty("neng.weibo.tencent.baseUrl", "https://open.t.qq.com");
  private static String baseUrl = BASE_URL;
  private static String accessTokenUrl = BASE_URL + "/cgi-bin/access_token";
  private static TencentWeiboClient2 instance = null;

  private String requestToken = null;

  private String requestTokenSecret = null;

  private String reserved = null;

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
    // getInstance is synchronized so two threads never create separate instances with separate
    // tokens.
    if (instance == null) {
      instance = new TencentWeiboClient2();
    }
    return instance;
  }

  /**
   * 发送带 OAuth 签名的 API 请求
   * @param context
   * @param paramString1 接口路径
   * @param paramBundle 请求参数
   * @param paramString2 请求方式
   * @return
   */
  private String request(Context context, String paramString1, Bundle paramBundle, String paramString2)
  {
    if (paramBundle == null) {
      paramBundle = new Bundle();
    }
    // Added before signing so both are part of the signed parameter set. The caller's Bundle is
    // changed in place.
    paramBundle.putString("oauth_token", this.accessToken);
    paramBundle.putString("oauth_version", "1.0");
    Bundle localBundle = HttpUtil.signRequest(this.baseUrl + paramString1, paramString2, paramBundle, this.appKey, this.appSecret, this.accessTokenSecret);

    // The URL and method must match those used for signing, or the server cannot verify the
    // signature.
    String str = HttpUtil.openUrl(context, this.baseUrl + paramString1, paramString2, localBundle, null);
    return str;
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
  
  public static HashMap<String, String> loadStoredAccount(Context paramContext)
  {
    // Mode 0 is private to the app. Returns null unless token, secret and name are all stored.
    // Logo and nick may still be null in the map.
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("tencent_sdk_storage", 0);
    String tmpObject = localSharedPreferences.getString("tencent_sdk_storage_access_token", null);
    HashMap<String, String> localObject=null;
    if (tmpObject != null)
    {
      String tokenSecret = localSharedPreferences.getString("tencent_sdk_storage_access_token_secret", null);
      if (tokenSecret != null)
      {
        String str1 = localSharedPreferences.getString("tencent_sdk_storage_name", null);
        if (str1 != null)
        {
          String str2 = localSharedPreferences.getString("tencent_sdk_storage_logo", null);
          String str3 = localSharedPreferences.getString("tencent_sdk_storage_nick", null);
          localObject = new HashMap<String, String>();
          localObject.put("accessToken", tmpObject);
          localObject.put("accessTokenSecret", tokenSecret);
          localObject.put("name", str1);
          localObject.put("logo", str2);
          localObject.put("nick", str3);
        }
      }
    }
    return localObject;
  }

  public static void clearStoredAccount(Context paramContext)
  {
    // All five keys are removed in one commit, so no partial account is left behind.
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("tencent_sdk_storage", 0).edit();
    localEditor.remove("tencent_sdk_storage_access_token");
    localEditor.remove("tencent_sdk_storage_access_token_secret");
    localEditor.remove("tencent_sdk_storage_name");
    localEditor.remove("tencent_sdk_storage_logo");
    localEditor.remove("tencent_sdk_storage_nick");
    localEditor.commit();
  }
  
  /**
   * 获取收听的人列表
   * @param paramContext
   * @param reqnum
   * @param startindex
   * @return
   */
  public final FriendPage fetchIdolList(Context paramContext, String reqnum, String startindex)
  {
      FriendPage localObject = null;
      try
      {
        Bundle localBundle = new Bundle();
        localBundle.putString("format", "json");
        localBundle.putString("reqnum", reqnum);
        localBundle.putString("startindex", startindex);
      
        String localString3 = request(paramContext, "/api/friends/idollist", localBundle, "GET");
        // A null or empty body returns null, as does any exception.
        if (!TextUtils.isEmpty(localString3))
        {
          localObject = FriendPage.parse(localString3);
          return (FriendPage)localObject;
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    return (FriendPage)localObject;
  }
  
  
  
  
  /**
   * 获取用户信息
   * @param paramContext
   * @return
   */
  public final FriendInfo fetchUserInfo(Context paramContext) {
      try {
        FriendInfo localObject = null;
        Bundle localBundle = new Bundle();
        localBundle.putString("format", "json");
        String localString3 = request(paramContext, "/api/user/info", localBundle, "GET");
          if (localString3 != null) {
            WeiboJsonObject localWeiboJsonObject = new WeiboJsonObject(localString3);
            // The user record sits under "data" as its own JSON text, so it is parsed a second
            // time. Returns null when "data" is missing.
            String localString4 = localWeiboJsonObject.getString("data");
            if (localString4 != null)
            {
               localWeiboJsonObject = new WeiboJsonObject(localString4);//再转换成一个json元素
               localObject = new FriendInfo(localWeiboJsonObject);
               return (FriendInfo) localObject;
            }
          }
        }
        catch (Exception localException) {
           localException.printStackTrace();
        }
    return null;
  }
  
  public final boolean requestRequestToken(Context paramContext, String paramString) {
       Bundle localBundle1 = new Bundle();
       localBundle1.putString("oauth_callback", paramString);
       String oauthUrl = BASE_URL + "/cgi-bin/request_token";
       String requestType ="GET";
       // No token secret is passed because none exists before the request token is issued.
       Bundle localBundle2 = HttpUtil.signRequest(oauthUrl,
       requestType,
       localBundle1,
       this.appKey,
       this.appSecret,
       null);
       String requestTokenSecret = HttpUtil.openUrl(paramContext, oauthUrl, requestType, localBundle2, null);
       
       if (requestTokenSecret == null) {
          return false;
       }
       Bundle oauthToken = HttpUtil.parseQuery(requestTokenSecret);
       String str2 = (String)oauthToken.get("oauth_token");
       String str3 = (String)oauthToken.get("oauth_token_secret");
       // Both values must be present. Otherwise the stored request token pair is left unchanged
       // and false is returned.
       if ((str2 == null) || (str3 == null)) {
          return false;
       }
       this.requestToken = str2;
       this.requestTokenSecret = str3;
       return true;
  }
    
  public final boolean fetchAccessToken(Context paramContext, String token, String Secret, String paramOAuthCallBack)
  {
    Bundle localBundle1 = new Bundle();
    localBundle1.putString("oauth_token", token);
    localBundle1.putString("oauth_verifier", paramOAuthCallBack);
    // Signed with the request token secret given as Secret. The verifier comes from the
    // authorization callback.
    Bundle localBundle2 = HttpUtil.signRequest(this.accessTokenUrl, "GET", localBundle1, this.appKey, this.appSecret, Secret);
    String tmpToken = HttpUtil.openUrl(paramContext, accessTokenUrl, "GET", localBundle2, null);
    if (tmpToken == null)
      return false;
    Bundle tmpAccessToken = HttpUtil.parseQuery(tmpToken);
    String str1 = (String)tmpAccessToken.get("oauth_token");
    String str2 = (String)tmpAccessToken.get("oauth_token_secret");
    if ((str1 == null) || (str2 == null))
      return false;
    // Set only when both values arrived, so the token and secret always belong to the same pair.
    // All later requests are signed with them.
    this.accessToken = str1;
    this.accessTokenSecret = str2;
    
    return true;
  }

  
  /**
   * 发送微头条带图片
   * @param context
   * @param paramString1 微头条内容
   * @param paramMap 图片内容
   * @return
   */

  public final boolean uploadPicture(Context context, String paramString1, Map<String, Object> paramMap)
  {
    try
    {
      Bundle localBundle1 = new Bundle();
      localBundle1.putString("format", "json");
      localBundle1.putString("content", paramString1);
      localBundle1.putString("oauth_token", this.accessToken);
      localBundle1.putString("oauth_version", "1.0");
      String microMessageUrl = "/api/t/add_pic";
      String requestType = "POST";
      // Signed here instead of through request() because the picture map goes to openUrl
      // separately. It is therefore not part of the signed parameters.
      Bundle localBundle2 = HttpUtil.signRequest(this.baseUrl + microMessageUrl, requestType, localBundle1, this.appKey, this.appSecret, this.accessTokenSecret);
      String str = HttpUtil.openUrl(context, this.baseUrl + microMessageUrl, requestType, localBundle2, paramMap);
      if (str == null)
        return false;
      WeiboJsonObject localWeiboJsonObject = new WeiboJsonObject(str);
      str = localWeiboJsonObject.getString("ret");
      if ((str == null) || ("".equals(str)))
        return false;
      // Success only when "ret" trimmed equals "0". A missing, empty or other code gives false.
      return "0".equals(str.trim());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }
  
  public final boolean addFriend(Context context, String name) {
      try {
        Bundle localBundle1 = new Bundle();
        localBundle1.putString("format", "json");
        localBundle1.putString("name",name);
        String addfriendUrl = "/api/friends/add";
        String requestType = "POST";
        String str = request(context, addfriendUrl, localBundle1, requestType);
          if (str != null) {
             WeiboJsonObject localWeiboJsonObject = new WeiboJsonObject(str);
             String returnStr = localWeiboJsonObject.getString("ret");
             if ((returnStr == null) || ("".equals(returnStr))) {
                  return false;
             } else {
                  // Same rule as for posts: only a "ret" of "0" counts as added.
                  return "0".equals(returnStr.trim());
          }
       }
       return false;
   } catch (Exception localException){
       localException.printStackTrace();
   }
   return false;
 }
  
   /**
    * 发送微头条
    * @param context
    * @param paramString1 微头条msg信息
    * @return
    */
   public final boolean publishMessage(Context context, String paramString1)
   {
     try
     {
       Bundle localBundle1 = new Bundle();
       localBundle1.putString("format", "json");
       localBundle1.putString("content", paramString1);
       String microMessageUrl = "/api/t/add";
       String requestType = "POST";
       
       String str = request(context, microMessageUrl, localBundle1, requestType);
       
       if (str == null)
         return false;
       WeiboJsonObject localWeiboJsonObject = new WeiboJsonObject(str);
       str = localWeiboJsonObject.getString("ret");
       if ((str == null) || ("".equals(str)))
         return false;
       // A null body, a missing "ret" or any exception gives false.
       return "0".equals(str.trim());
     }
     catch (Exception localException)
     {
       localException.printStackTrace();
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
   * @param paramContext
   * @param paramString1
   * @param paramString2
   * @param paramString3
   * @return
   */
  public final boolean saveAccount(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("tencent_sdk_storage", 0).edit();
    String str1 = this.accessToken;
    boolean bool = false;
    // Writes only when both halves of the access pair are set. Otherwise the stored account is
    // cleared and false is returned.
    if ((str1 != null) && (this.accessTokenSecret != null))
    {
      localEditor.putString("tencent_sdk_storage_access_token", this.accessToken);
      localEditor.putString("tencent_sdk_storage_access_token_secret", this.accessTokenSecret);
      localEditor.putString("tencent_sdk_storage_name", paramString1);
      localEditor.putString("tencent_sdk_storage_logo", paramString2);
      localEditor.putString("tencent_sdk_storage_nick", paramString3);
      bool = true;
    }
    else
    {
      // Commits through its own editor, so the commit below has nothing pending in this branch.
      clearStoredAccount(paramContext);
    }
    localEditor.commit();
    return bool;
  }
  
  /**
   * Restores only the token pair needed for signing. Name, logo and nick are not read. Fields stay
   * unchanged when either value is missing.
   */
  public final boolean restoreSession(Context paramContext)
  {
    SharedPreferences paramBundle = paramContext.getSharedPreferences("tencent_sdk_storage", 0);
    String str = paramBundle.getString("tencent_sdk_storage_access_token", null);
    boolean bool = false;
    if (str != null)
    {
      String secret = paramBundle.getString("tencent_sdk_storage_access_token_secret", null);
      if (secret != null)
      {
        this.accessToken = str;
        this.accessTokenSecret = secret;
        bool = true;
      }
    }
    return bool;
  }
}
