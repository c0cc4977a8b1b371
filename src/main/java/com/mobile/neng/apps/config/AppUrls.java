/*
 * Holds the client's server endpoint strings and its process-wide mutable state as static fields
 * of one final class that has no methods. Each endpoint is baseUrl plus a "/client/..." path,
 * joined once when the class is first initialized. The base comes from the neng.baseUrl system
 * property, or from the built-in default when that property is absent. Java initializes static
 * fields from top to bottom, so baseUrl must stay above every URL that uses it, and the upper-case
 * aliases at the end must stay below the fields they copy. The other public fields (login details,
 * download task vectors, social friend lists, counters and flags) are read and written directly by
 * any code that uses AppUrls, with no accessors or locking in between.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.os.Vibrator;

import com.mobile.neng.apps.util.SoundPlayer;
import com.mobile.neng.apps.vo.AppsInfoBackupResultVO;
import com.mobile.neng.apps.vo.AppsInfoBackupVO;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.weibo.renren.friends.RenrenFriend;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 服务端接口地址及全局共享状态
 */
public final class AppUrls {
	
	
	
	/**
	 * Starts false and is a plain public static, so it keeps the last value written until the
	 * process ends. This class does not persist or reset it.
	 */
	public static boolean forceUpgrade = false;
	
	/**
	 * Starts at 0, which is below any positive version code. A check of the form latestVersion >
	 * currentVersion therefore stays false until a real value has been stored here.
	 */
	public static int latestVersion = 0;
	
	/**
	 * Defaults to the empty string rather than null, so concatenating it or calling equals on it
	 * before it is set cannot throw. Callers must test for "no URL yet" with isEmpty() or
	 * length(), not a null check.
	 */
	public static String updateUrl = "";
	
	/**
	 * Also starts as "" instead of null, so string operations on it are valid before any code
	 * assigns a real value.
	 */
	public static String secCode = "";
	
	/** 用户保存验证码的key */
	private static String secCodeKey = "secCode";
	/** 登录账号信息 */
	public static LoginInfoVO loginInfo = null;
	
	/**
	 * Starts null, and nothing in this class assigns it. It only holds a Vibrator after other code
	 * stores one here, so every use must allow for null.
	 */
	public static Vibrator vibrator = null;
	
	/**
	 * With Integer.MAX_VALUE (2147483647), a retry counter would have to pass about two billion
	 * attempts before this limit stops it. In practice downloads are retried without a cap unless
	 * a smaller value is stored here.
	 */
	public static int maxDownloadTries = Integer.MAX_VALUE;
	
	private static String autoShowTipsDialogKey = "preference_key_auto_show_tips_dialog_flag_v2.5";
	/** 所有添加到任务列表中的下载项目 */
	public static Vector<ResumeDownloadTaskVO> resumeTaskList = new Vector<ResumeDownloadTaskVO>();
	/** 所有进入后台排队下载队列的项目 */
	public static Vector<ResumeDownloadTaskVO> resumeTaskQueue = new Vector<ResumeDownloadTaskVO>();
	/** 在任务列表中排队等待下载的项目 */
	public static Vector<ResumeDownloadTaskVO> resumeTaskPending = new Vector<ResumeDownloadTaskVO>(); 
	/**
	 * Has no initializer, so it is null, not an empty object, until assigned. This differs from
	 * the three download Vectors above, which start as empty collections.
	 */
	public static AppsInfoBackupResultVO appsInfoBackupResult;	//备份应用返回值对象
	/**
	 * Null by default as well. Iterating it before it is assigned throws NullPointerException
	 * instead of running an empty loop.
	 */
	public static List<AppsInfoBackupVO> appsInfoBackupList;  //备份应用list集合
	/**
	 * Stays 0 until the real width is stored. Integer arithmetic with it before then gives 0, and
	 * dividing by it throws ArithmeticException.
	 */
	public static int screenWidth = 0;		//屏幕宽度
	/**
	 * Same rule as the width: 0 until set, so any size derived from it before assignment comes out
	 * as zero.
	 */
	public static int screenHeight = 0;		//屏幕高度
	/** 服务端地址, 可用系统属性 neng.baseUrl 指定 */
	private static String baseUrl = System.getProperty("neng.baseUrl", "http://mob.appmarket.example");
	/**
	 * A plain int starting at 0. The count is lost on process restart and is only reset when some
	 * caller writes it again.
	 */
	public static int syncedAppCount = 0;
	/**
	 * With the value 3, a loop that runs while attempts < maxRetries makes attempts 0, 1 and 2,
	 * three tries in all. Writing <= instead would give four.
	 */
	public static int maxRetries = 3;
	/** 服务端返回的会话标识, 附加在每个请求地址后 (;jsessionid=) */
	public static String sessionId = null;
	/** 全局声音播放器 (0 备份完成, 1 更新点击, 2 传输完成) */
	public static SoundPlayer soundPlayer = null;
	/** 等待wifi开启的检查次数 (每次3秒) */
	public static int wifiCheckCount = 20;
	/** 反馈建议地址 */
	public static final String feedBackUrl = baseUrl + "/client/feedBack";
	/** 用户安全问题设置地址 */
	private static String userInformUrl = baseUrl + "/client/userInform";
	/** 异常日志提交地址 */
	public static final String userErrorLogUrl = baseUrl + "/client/userErrorLog";
	/** 社交直接登录地址 */
	private static String userSsoLoginUrl = baseUrl + "/client/userSsoLogin";
	/** 重新返回唯一标识地址 */
	public static final String reSessionInfoUrl = baseUrl + "/client/reSessionInfo";
	/** 更新用户验证码地址 */
	public static final String userSecCodeUrl = baseUrl + "/client/userSecCode";
	/** 重新提交修改用户信息地址 */
	public static final String userInfoUpdateUrl = baseUrl + "/client/userInfoUpdate";
	/** 更新头像 */
	public static final String userUpdateIconUrl = baseUrl + "/client/userUpdateIcon";
	/** 同步返回用户信息地址 */
	public static final String userInfoUrl = baseUrl + "/client/userInfo";
	/** 广告接口地址 */
	private static String adWeiboUrl = baseUrl + "/client/adWeiBoServlet";
	/** 退出接口地址 */
	public static final String invalidateSessionUrl = baseUrl + "/client/InvalidateSessionServlet";
	/** 好友详细信息页接口地址 */
	public static final String socialUserDetailInfoUrl = baseUrl + "/client/socialShowUserDetailInfoServlet";
	/** 好友简介信息接口地址 */
	public static final String socialUserDetailSynopsisUrl = baseUrl + "/client/SocialShowUserDetailSynopsisServlet";
	/** 用户粉丝数接口地址 */
	public static final String socialUserFansUrl = baseUrl + "/client/socialUserFansServlet";
	/** 私信发送,回复接口地址 */
	public static final String userMsgAddUrl = baseUrl + "/client/userMsgAdd";
	/** 对话详情接口地址 */
	public static final String userMsgContentUrl = baseUrl + "/client/userMsgContent";
	/** 私信列表接口地址 */
	public static final String userMsgListUrl = baseUrl + "/client/userMsgList";
	/** 添加好友中查看对方微博信息接口地址 */
	public static final String socialOneUserShareUrl = baseUrl + "/client/socialOneUserShareServlet";
	/**添加好友中，查看对方微博粉丝数接口地址  */
	public static final String socialWeiBoFansUrl = baseUrl + "/client/socialWeiBoFans";
	/** 分享同步好友信息接口地址 */
	public static final String socialWBFansUrl = baseUrl + "/client/socialWBFans";
	/** 删除私信内容接口 */
	public static final String delMsgContentUrl = baseUrl + "/client/delMsgContent";
	/** 删除选中私信接口 */
	public static final String delMsgUrl = baseUrl + "/client/delMsg";
	/** 取得联系人接口 */
	public static final String userFMCListUrl = baseUrl + "/client/userFMCList";
	/** 联系人添加接口 */
	public static final String userFMCAddUrl = baseUrl + "/client/userFMCAdd";
	/** 联系人删除接口 */
	public static final String delFMCUrl = baseUrl + "/client/delFMC";
	/** 添加好友接口地址 */
	public static final String socialFriendAddUrl = baseUrl + "/client/SocialFriendAddServlet";
	/** 去掉分组中重复的 */
	public static final String socialCircleReplaceGroupUrl = baseUrl + "/client/SocialCircleReplaceGroupServlet";
	private static String baseUrlAlias = baseUrl;
	/** 帐号登录地址 */
	public static final String userLoginUrl = baseUrl + "/client/userLogin";
	/** 第三方账号初始注册地址 */
	public static final String userRegisterUrl = baseUrl + "/client/userRegister";
	/** 更新地址 */
	private static String nengUpdateUrl = baseUrl + "/client/nengUpdate";
	
	/** 昵称 */
	public static String nickname = "";
	/** 登录邮箱 */
	public static String email = "";
	/** 签名信息默认值 */
	private static String defaultFlag = "0";
	/** 本地保存的accountId参数 */
	public static String accountId = "";
	/** 用户id */
	public static String userId = "";
	/** 头像 */
	public static String iconPath = "";
	/** 密码 */
	public static String password = "";
	/** 手机号 */
	public static String telephone = "";
	/** 默认选择工作信息 */
	public static int selectedIndex = 0;
	/** 帮助页面 */
	public static final String sysHelpUrl = baseUrl + "/client/sysHelp";
	
	/**
	 * Resolves to baseUrl + "/client/userDownloadRecord". Like every URL here it is fixed at class
	 * load, so setting the neng.baseUrl property later has no effect on it.
	 */
	public static final String userDownloadRecordUrl = baseUrl + "/client/userDownloadRecord";
	/** 云应用接口地址 */
	public static final String updateSeatUrl = baseUrl + "/client/updateSeat";
	/**
	 * Starts at 0 and any caller may change it. Nothing here bounds it, so code that uses it as an
	 * index must check it against the size of the list it indexes.
	 */
	public static int seatIndex = 0;
	
	
	/** 分享游戏地址 */
	 private static String appsDownloadsUrl = baseUrl +"/client/appsDownloads";
	 /** 大图广告地址 */
	 private static String bigImgAdUrl = baseUrl +"/client/bigimgadservlet";
	 /** 组图广告地址 */
	 private static String groupImgAdUrl = baseUrl +"/client/groupimgadservlet";
	 /** 文字横幅 */
	 private static String textImgAdUrl = baseUrl +"/client/textimgadservlet";
	 /** 铺投广告 */
	 private static String spreadImgAdUrl = baseUrl +"/client/SpreadImgADServlet";

	 
	 /** 用户应用相关信息接口地址 */
	public static final String appsInfoUrl = baseUrl + "/client/appsInfo";
	
	/** 截屏信息 */
	 private static String appsScreenInfoUrl = baseUrl + "/client/AppsScreenInfoServlet";
	
	/** 视屏 */
	private static String appsVideoInfoUrl = baseUrl + "/client/AppsVidelInfoServlet";
	
	/** 热门推荐动态配置地址*/
	public static final String recommendListUrl = baseUrl + "/client/recommentList";
	/** 游戏专区动态配置地址*/
	public static final String companyListUrl = baseUrl + "/client/companyList";
	/** 游戏点评*/
	private static String commentListUrl = baseUrl + "/client/commentList";
	/** 游戏用户点评*/
	private static String userCommentUrl = baseUrl + "/client/userComment";
	
	 private static int commentPage = 0;			//返回列表第几页
	 /**
	  * Starts at 0. It is public, while the page counter declared just above is private, so only
	  * the total is visible outside this class.
	  */
	 public static int commentCount = 0;		//返回的列表总数
	
	/** 服务器最后更新时间*/
	public static final String userLastDateUrl = baseUrl + "/client/userLastDate";
	/** 备份记事接口*/
	public static final String noteBackupUrl = baseUrl + "/client/noteBackup";
	/** 备份记事列表接口*/
	public static final String noteBackupListUrl = baseUrl + "/client/noteBackupList";
	/** 备份记事删除接口*/
	private static String noteBackupDelUrl = baseUrl + "/client/noteBackupDel";
	/** 备份记事还原接口*/
	public static final String noteRecoverUrl = baseUrl + "/client/noteRecover";
	
	/** 备份通讯录接口*/
	public static final String addressBookBackupUrl = baseUrl + "/client/addressBookBackup";
	/** 备份通讯录列表接口*/
	public static final String addressBookBackupListUrl = baseUrl + "/client/addressBookBackupList";
	/** 备份通讯录删除接口*/
	private static String addressBookBackupDelUrl = baseUrl + "/client/addressBookBackupDel";
	/** 备份通讯录还原接口*/
	public static final String addressBookRecoverUrl = baseUrl + "/client/addressBookRecover";
	
	/** 备份网页接口*/
	public static final String browserBackupUrl = baseUrl + "/client/browserBackup";
	/** 备份网页列表接口*/
	public static final String browserBackupListUrl = baseUrl + "/client/browserBackupList";
	/** 备份网页删除接口*/
	private static String browserBackupDelUrl = baseUrl + "/client/browserBackupDel";
	/** 备份网页还原接口*/
	public static final String browserRecoverUrl = baseUrl + "/client/browserRecover";
	
	/** 备份通话记录接口*/
	public static final String callBackupUrl = baseUrl + "/client/callBackup";
	/** 备份通话记录列表接口*/
	public static final String callBackupListUrl = baseUrl + "/client/callBackupList";
	/** 备份通话记录删除接口*/
	private static String callBackupDelUrl = baseUrl + "/client/callBackupDel";
	/** 备份通话记录还原接口*/
	public static final String callRecoverUrl = baseUrl + "/client/callRecover";
	//app同步
	/** app同步接口*/
	public static final String userAppSyncListUrl = baseUrl + "/client/userAppSyncList";
	private static String userAppSyncUrl = baseUrl + "/client/userAppSync";
	private static String userAppSyncDelUrl = baseUrl + "/client/userAppSyncDel";
	/**
	 * Public, unlike the two sync URLs just above it, so it is the only one of the three that
	 * outside code can read directly. Its path, "/client/userDelAppsSync", is a different endpoint
	 * from "/client/userAppSyncDel".
	 */
	public static final String userDelAppsSyncUrl = baseUrl + "/client/userDelAppsSync";
	
	//应用中心
	public static final String socialHiddenShareUrl = baseUrl + "/client/SocialHiddenShareServlet";
	private static String socialAddUserShareAppsUrl = baseUrl + "/client/socialAddUserShareAppsServlet";
	/**
	 * Resolves to baseUrl + "/client/userClientApps". As a static final field it cannot be
	 * reassigned, whereas the private String URLs in this class are not final.
	 */
	public static final String userClientAppsUrl = baseUrl + "/client/userClientApps";
	
	private static String userFavoritesListUrl = baseUrl + "/client/userFavoritesList";
	private static String userFavoritesDelUrl = baseUrl + "/client/userFavoritesDel";
	private static String userDelFavoritesUrl = baseUrl + "/client/userDelFavorites";
	 /** 收藏、云应用接口地址 */
	public static final String userFavoritesUrl = baseUrl + "/client/userFavorites";
	 /** 更新应用信息接口地址 */
	public static final String appsUpdateInfoUrl = baseUrl + "/client/appsUpdateInfo";
	//菜单接口
	/** 菜单动态配置地址*/
	private static String menuListUrl = baseUrl + "/client/menuList";
	/** menu-地址*/
	private static String menuInfoUrl = baseUrl + "/client/menuInfo";
	/** menu-地址*/
	private static String menuAppsListUrl = baseUrl + "/client/menuAppsList";
	/** menu-地址*/
	public static final String menuMoreUrl = baseUrl + "/client/menuMore";
	/** 游戏分类-地址*/
	public static final String categorAppsUrl = baseUrl + "/client/categorApps";
	/** 首页动态配置-地址*/
	public static final String pageHomeUrl = baseUrl + "/client/pageHome";
	/** menu应用列表分类-地址*/
	public static final String menuAppsMsgListUrl = baseUrl + "/client/menuAppsMsgList";
	/** menu应用好友同步列表分类-地址*/
	public static final String userFriendsSyncAppsUrl = baseUrl + "/client/userFriendsSyncApps";
	/** marqueeGrid应用跑马列表*/
	public static final String marqueeUrl = baseUrl + "/client/marquee";
	/** 首页更多*/
	public static final String homeMoreUrl = baseUrl + "/client/homeMore";
	/** 游戏分类专区*/
	public static final String categorLabelUrl = baseUrl + "/client/categorLabel";
	/** 游戏分类(专版)*/
	public static final String specialSubjectUrl = baseUrl + "/client/specialSubject";
	/** SocialInfo***/
	private static String socialInfoUrl = baseUrl + "/client/SocialInfoServlet";
	/** 搜索联系人***/
	private static String socialSearchNameUrl = baseUrl + "/client/SocialSearchNameServlet";
	/** 全部朋友***/
	public static final String socialAllFriendUrl = baseUrl + "/client/SocialAllFriendServlet";
	/** 首次登陆显示tips内容 **/
	public static Boolean showTips = true;
	/** 通讯录数据 **/
	public static ArrayList<HashMap<String,String>> mapList = new ArrayList<HashMap<String,String>>();
	/** 匹配通讯录好友File接口***/
	public static final String socialMatchAddressBookUrl = baseUrl + "/client/socialMatchAddressBookServlet";
	/** 匹配通讯录好友Email接口***/
	public static final String socialMatchAddressBookEmailUrl = baseUrl + "/client/SocialMatchAddressBookEmailServlet";
	/** 随机好友***/
	private static String userRandomUrl = baseUrl + "/client/userRandom";
	/** 好友的好友***/
	public static final String socialFriendAllFriendUrl = baseUrl + "/client/SocialFriendAllFriendServlet";
	/** 关注好友Servlet***/
	public static final String socialUserAttentionUrl = baseUrl + "/client/SocialUserAttentionServlet";
	/** 关注我的Servlet***/
	public static final String socialAttentionToMeUrl = baseUrl + "/client/SocialAttentionToMeServlet";
	/** 我关注的Servlet***/
	private static String socialMyAttentionUrl = baseUrl + "/client/SocialMyAttentionServlet";
	/** 添加分组***/
	public static final String socialCircleAddUrl = baseUrl + "/client/SocialCircleAddServlet";
	/** 批量添加好友***/
	private static String socialFriendAddBatchUrl = baseUrl + "/client/SocialFriendAddBatchServlet";
	/** 未读取的私信Servlet***/
	private static String userWdMsgUrl = baseUrl + "/client/userWdMsg";
	/** 获取焦点最新留言未读信息数***/
	private static String socialFoucusPromptUrl = baseUrl + "/client/SocialFoucusPromptServlet";
	/** 好友数量***/
	private static String socialFriendCountUrl = baseUrl + "/client/socialFriendCountServlet";
	/** 查询用户***/
	public static final String socialSearchUserUrl = baseUrl + "/client/socialSearchUserServlet";
	/** 摇一摇接口***/
	public static final String socialShakeUrl = baseUrl + "/client/SocialShakeServlet";
	/** 焦点回复提醒接口***/
	private static String userFoucusReplyUrl = baseUrl + "/client/UserFoucusReplyServlet";
	/** 焦点得知列表接口***/
	public static final String userFoucusInfoUrl = baseUrl + "/client/UserFoucusInfoServlet";
	/** 应用下载统计***/
	private static String appsDCStatisticsUrl = baseUrl + "/client/AppsDCStatisticsServlet";
	
	/**
	 * Starts false and nothing in this class resets it. Once set to true it stays true until some
	 * code writes false again.
	 */
	public static boolean friendsChanged = false;
	
	/** 创建缓存数据 */
	public static HashMap<String,String> cacheMap = null;
	
	/** 分享并加好友接口***/
	private static String socialUserShareAppsUrl = baseUrl + "/client/socialUserShareAppsServlet";
	/** 签到好友接口***/
	private static String socialUserDQInfoUrl = baseUrl + "/client/socialUserDQInfo";
	/** 分享好友***/
	public static final String socialAppsSweetUrl = baseUrl + "/client/socialAppsSweetServlet";
	/** 猜你喜欢***/
	private static String socialGuessYouLikeUrl = baseUrl + "/client/socialGuessYouLikeServlet";
	/** 添加签到***/
	private static String socialAddQDUrl = baseUrl + "/client/socialAddQDServlet";
	/** 附近人接口***/
	public static final String nearbyFriendUrl = baseUrl + "/client/nearbyFriend";
	/** 地图找好友接口***/
	private static String mapsFriendUrl = baseUrl + "/client/mapsFriend";
	/** 功能点击***/
	private static String functionClickStatisticsUrl = baseUrl + "/client/FunctionClickStatisticsServlet";
	/** 系统消息列表接口***/
	public static final String userSysMsgListUrl = baseUrl + "/client/userSysMsgList";
	/** 活动已读，未读实时返回的接口***/
	private static String userUnReadMsgUrl = baseUrl + "/client/userUnReadMsg";
	/** 系统消息是否已读数接口***/
	private static String userSysMsgCountUrl = baseUrl + "/client/userSysMsgCount";
	/** 游戏点评接口***/
	private static String userSyncComUrl = baseUrl + "/client/userSyncCom";
	/** 游戏点评结果接口***/
	private static String userSyncComGradedUrl = baseUrl + "/client/userSyncComGraded";
	/** 游戏同步接口***/
	public static final String userSyncAppsListUrl = baseUrl + "/client/UserSyncAppsList";
	/** 我的游戏好友同步***/
	public static final String socialContactAppsUrl = baseUrl + "/client/SocialContactAppsServlet";
	/** 最新产品信息查看***/
	public static final String productShowUrl = baseUrl + "/client/productShow";
	/** 焦点回复List***/
	private static String userFoucusReplyInfoUrl = baseUrl + "/client/UserFoucusReplyInfoServlet";
	/** 	删除评论记录***/
	private static String socialRemoveDCUrl = baseUrl + "/client/SocialRemoveDCServlet";
	/** 	删除留言***/
	private static String socialRemoveCommentsUrl = baseUrl + "/client/SocialRemoveCommentsServlet";
	/** 	移除好友***/
	public static final String socialRemoveFriendUrl = baseUrl + "/client/SocialRemoveFriendServlet";
	/** 	修改用户信息***/
	public static final String updateTelephoneUrl = baseUrl + "/client/updateTelephone";
	/**  广告点击统计***/
	private static String adClickStatisticsUrl = baseUrl + "/client/adclickstatisticsservlet";
	/** 可能感兴趣***/
	public static final String socialUserMayBeInterestUrl = baseUrl + "/client/SocialUserMayBeInterestServlet";
	
	/** 自主更新地址 */
	private static String sysAppsUpdateUrl = baseUrl + "/client/sysAppsUpdate";
	
	/** 上传 好友列表分组信息 */
	private static String socialGroupbyFriendListUrl = baseUrl + "/client/SocialGroupbyFriendListServlet";
	
	private static String lanuchFlagKey = "lanuchFlag";
	
	private static int  launchCountA = 0;
	
	private static int  launchCountB = 1;
	
	/** 搜索***/
	public static final String luceneSearchUrl = baseUrl + "/client/luceneSearch";
	/** 趋势***/
	public static String trendKey = "trend";
	/** 热门***/
	public static String famousKey = "famous";
	/** 增量游戏***/
	public static String loadFlagKey = "loadFlag";
	/** uid***/
	public static String uidKey = "uid";
	/** 分享文本内容***/
	public static String shareTextTemplate = "我在玩安卓乐玩宝，在这里可以免费下载成千上万好玩的游戏应用，你可以邀请你的朋友加入，追踪查看好友都在玩什么游戏应用，童鞋们赶紧来乐玩宝围观吧~~~猛击这里（ http://www.appmarket.example/app.apk ）  。发自我的  ";
	
	/**
	 * Starts at 0, and no range is enforced here; its meaning depends entirely on the code that
	 * reads it.
	 */
	public static int statusFeature = 0;
	
	/** 是否已登录微博 */
	public static boolean weiboLoggedIn = true;
	
	/** 备份提示音 (1 开, 0 关) */
	public static int backupSound = 1;
	/** 更新提示音 */
	public static int updateSound = 1;
	/** 下载提示音 */
	public static int downloadSound = 1;
	
	/** 最后时间 */
	public static long lastTime = 0L;
	
	/**
	 * Stored as a String that starts as "0" rather than null, so it can be appended to a request
	 * before a position is known. "0" is also a valid coordinate, so the default cannot be told
	 * apart from a real position on the prime meridian.
	 */
	public static String longitude = "0";
	/**
	 * Same as longitude: "0" until set. A real latitude on the equator produces the same string as
	 * the unset default.
	 */
	public static String latitude = "0";
	
	
	/** NFC 状态 (-1 未检查, 1 可用, 0 不可用) */
	public static int nfcState = -1;
	/** 已开通sina新浪提醒联系人列表 */
	public static ArrayList<ConstactVO> contactList = new ArrayList<ConstactVO>();
	/** 已选择新浪微博提醒的联系人 */
	public static ArrayList<ConstactVO> selectedContactList = new ArrayList<ConstactVO>(); 
	
	/** 新浪微博好友列表 */
	public static ArrayList<SinaPostCallback> sinaWeiboList = new ArrayList<SinaPostCallback>();
	/** 新浪微博新版本api接口 */
	public static ArrayList<FriendEntry> sinaNewApiList = new ArrayList<FriendEntry>();
	/** 新浪微博好友数量 */
	public static int sinaCount = 0;
	/** 腾讯微博好友列表 */
	public static ArrayList<FriendInfo> tencentList = new ArrayList<FriendInfo>();
	/** 腾讯微博好友数量 */
	public static int tencentCount = 0;
	/** 腾讯微博好友最后一页的hasnext */
	public static int tencentHasNext = 1;
	/** 人人网好友列表 */
	public static ArrayList<RenrenFriend> renrenFriendList = new ArrayList<RenrenFriend>();
	/** 人人网好友数量 */
	public static int renrenCount = 0;
	/** 网易微博好友列表 */
	public static ArrayList<WangyiFriend> wangyiList = new ArrayList<WangyiFriend>();
	/** 网易微博好友数量 */
	public static int wangyiCount = 0;
	
	/** 当前activity */
	public static Activity currentActivity = null;
	/** 程序活动永续性标识 */
	public static boolean activeFlag = false;
	

	/** 页数状态 */
	public static int pageSize = 1;
	/** 首页动态配置接口 **/
	private static String homePageUrl = baseUrl + "/client/homePage";
	/** 游戏动态配置接口 **/
	private static String gamesPageUrl = baseUrl + "/client/gamesPage";
	/** 应用动态配置接口 **/
	private static String appsPageUrl = baseUrl + "/client/appsPage";
	/** 应用更多或游戏更多第二版接口 **/
	private static String homeMoreSecondUrl = baseUrl + "/client/homeMore";
	
	/** menu热门游戏，工具播放第二版接口 **/
	private static String menuListSecondUrl = baseUrl + "/client/menuList";
	/** 游戏 应用列表第二版接口 **/
	private static String menuAppsListSecondUrl = baseUrl + "/client/menuAppsList";

	/** 首页推荐页数 **/
	private static int pageIndexA = 0;
	/** 分享页数 **/
	private static int pageIndexB = 0;

	/** 首页自定义热门推荐动态配置地址*/
	public static final String pageHomeHeadUrl = baseUrl + "/client/pageHomeHead";
	
	/** 找回密码 **/
	public static final String userRetrievePwdUrl = baseUrl + "/client/userRetrievePwd";
	
	/** 同意或忽略好友请求接口 **/
	public static final String acceptRequestUrl = baseUrl + "/client/acceptRequest";
	
	/**
	 * Starts at 0, is public and mutable, and has no range check here.
	 */
	public static int mode = 0;

	/** 应用列表接口 (AppsPageFetcher / AppsInfoFetcher) */
	public static final String APPS_INFO_URL = appsInfoUrl;
	/**
	 * These aliases copy fields declared earlier, which is why they must stay at the end of the
	 * class. None of the targets is a compile-time constant, so each alias is computed when the
	 * class is initialized. This one equals baseUrl + "/client/homeMore", the same string that the
	 * private homeMoreSecondUrl holds.
	 */
	public static final String SEARCH_APPS_URL = homeMoreUrl;
	/**
	 * Equals baseUrl + "/client/luceneSearch", the same value as luceneSearchUrl.
	 */
	public static final String SEARCH_APPS_ALT_URL = luceneSearchUrl;
	/**
	 * Equals baseUrl + "/client/userFavorites", so requests through this alias reach the same
	 * endpoint as userFavoritesUrl.
	 */
	public static final String LOGIN_STATUS_URL = userFavoritesUrl;
	/**
	 * Equals baseUrl + "/client/pageHome", copied from pageHomeUrl.
	 */
	public static final String APPS_PAGE_LOGGED_URL = pageHomeUrl;
	/**
	 * Gives public access to the private appsPageUrl, that is, baseUrl + "/client/appsPage".
	 */
	public static final String APPS_PAGE_URL = appsPageUrl;
	/**
	 * Equals baseUrl + "/client/categorApps", copied from categorAppsUrl.
	 */
	public static final String APPS_CATEGORY_URL = categorAppsUrl;
	/**
	 * Exposes the private menuAppsListUrl, baseUrl + "/client/menuAppsList", which is the same
	 * string as menuAppsListSecondUrl.
	 */
	public static final String APPS_PAGE_BY_MAP_URL = menuAppsListUrl;
	/**
	 * Equals baseUrl + "/client/recommentList", copied from recommendListUrl; the path is spelled
	 * as shown there.
	 */
	public static final String FRIEND_APPS_PAGE_URL = recommendListUrl;
	/**
	 * Exposes the private menuListUrl, baseUrl + "/client/menuList", which is the same string as
	 * menuListSecondUrl.
	 */
	public static final String MENU_APPS_URL = menuListUrl;
	/**
	 * Equals baseUrl + "/client/categorLabel", copied from categorLabelUrl.
	 */
	public static final String MENU_APPS_LIST_URL = categorLabelUrl;
	/**
	 * Gives public access to the private menuInfoUrl, baseUrl + "/client/menuInfo".
	 */
	public static final String MENU_APPS_GROUPED_URL = menuInfoUrl;
	/**
	 * Equals baseUrl + "/client/userFriendsSyncApps", copied from userFriendsSyncAppsUrl, which is
	 * declared far above and so is already set when this line runs.
	 */
	public static final String SYNC_PAGE_URL = userFriendsSyncAppsUrl;
}
