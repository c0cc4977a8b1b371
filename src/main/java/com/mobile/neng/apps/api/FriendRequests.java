/*
 * Static calls to a server's social and account endpoints. Each method puts its arguments into a
 * header map, attaches it (and for some methods a body) to a RequestParcelable for one AppUrls
 * endpoint, and sends it through a new EncryptedHttpRequest on each attempt. Every method loops at
 * most AppUrls.maxRetries times. A response whose result header is "error" with error-code "421"
 * makes it call LoginManager's autoLogin with the caller's Context and try again, so callers never
 * see that code. Response headers carry the status and totals, and Gson, ListParser,
 * AppsSyncParser or DarenParser turn the body into value objects. Exceptions thrown inside the
 * request loop are printed, and the method returns null, false or "error", in some methods at once
 * and in others after further attempts.
 */
package com.mobile.neng.apps.api;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.AppDarenVO;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.NearbyFriend;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserFoucusPageInfo;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.UserShareAppsPageVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FriendRequests {
	/**
	 * Fetches one page of a user's synced apps. The strings are sent as given, with appsId under
	 * the "user-id" header. Returns the page parsed by AppsSyncParser, or null if every attempt
	 * got 421 or an exception was thrown.
	 */
	public static AppsSyncPageVO fetchSyncAppsPage(Context context, String pageNo, String appsId, String pageSize) {
		AppsSyncPageVO page = null;
		
		RequestParcelable requestP = new RequestParcelable(AppUrls.userSyncAppsListUrl);
		
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("user-id", appsId);
		parameters.put("page-no", pageNo);
		parameters.put("page-size", pageSize);
		
		requestP.setHeaders(parameters);
		
		// Each pass builds a new EncryptedHttpRequest from the same parcelable, so a 421 retry
		// resends the same headers. For example, with maxRetries of 3 and three 421 replies,
		// autoLogin runs three times and page stays null.
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest request = new EncryptedHttpRequest(requestP);
			try {
				request.execute();
				ParcelMap result = request.getHeaders();
				String content = request.getContent();
				// Headers are checked before the body is parsed, so a 421 reply's content is never
				// handed to the parser.
				if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
					LoginManager.getInstance().autoLogin(context);
					continue;
				}
				page = AppsSyncParser.parseAppsSyncPage(content);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				// a failed request is not retried
				break;
			} finally {
			}
		}
		
		return page;
	}
	
	/**
	 * 获取关注过我的应用的用户列表
	 * @param context
	 * @param pageNo
	 * @return
	 */
	public static UserFoucusPageInfo fetchFocusPage(Context context, int pageNo) {
		// Stays null unless some attempt gets past the 421 check. A later exception can still
		// leave it holding a partly filled object, as noted below.
		UserFoucusPageInfo pageInfo = null;
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			// Only pageNo varies. The resolution code "0" and a page size of 20 are fixed.
			parameters.put("resolution-code", "0");
			parameters.put("page-no", pageNo + "");
			parameters.put("page-size", "20");
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialAttentionToMeUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				EncryptedHttpRequest request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					// The object is created before parsing and before the count is read. If
					// parseInt below throws, the catch lets the loop run again. If no later
					// attempt completes, this object is returned with its results set but without
					// setTotal having been called.
					pageInfo = new UserFoucusPageInfo();
					// Raw ArrayList cast of Gson's output, with the element type taken from
					// UserFocusListType. Gson yields null for empty content, which the check below
					// skips, leaving the results unset.
					ArrayList result_s = (ArrayList) new Gson().fromJson(content, new UserFocusListType().getType());
					
					if (result_s != null) {
						pageInfo.setResults(result_s);
					}
					// The total comes from the "foucus-count" response header, not from the body.
					// A missing or non-numeric value throws NumberFormatException into the catch
					// below.
					pageInfo.setTotal(Integer.parseInt(result.get("foucus-count")));
					break;
				} catch (Exception e) {
					// Unlike fetchSyncAppsPage, an exception here does not end the loop, so the
					// request is sent again until maxRetries attempts have been made.
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return pageInfo;
	}
	
	/**
	 * 获取好友及对应应用列表信息
	 * @param context
	 * @param pageNo
	 * @param pageSize
	 * @param userId
	 * @param type
	 * @return
	 */
	public static UserInfoPageVO fetchFriendPage(Context context, String pageNo, String pageSize, String userId, int type) {
		// Fetches a page of the users that userId follows (type 1) or that follow userId (type 2).
		// Each body row is mapped into a UserInfoVO. The total comes from the "friend-count"
		// header.
		UserInfoPageVO userInfoPageVO = null;
		RequestParcelable requestP = null;
		
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("page-no", pageNo);
		parameters.put("page-size", pageSize);
		parameters.put("user-friend-id", userId);
		// type picks the endpoint, and the same test below picks which id column fills each
		// UserInfoVO.
		if (type == 1) {
			requestP = new RequestParcelable(AppUrls.socialUserAttentionUrl);
		} else if (type == 2) {
			requestP = new RequestParcelable(AppUrls.socialUserFansUrl);
		}
		
		requestP.setHeaders(parameters);
		
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest request = new EncryptedHttpRequest(requestP);
			try {
				request.execute();
				ParcelMap result = request.getHeaders();
				String content = request.getContent();
				
				if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
					LoginManager.getInstance().autoLogin(context);
					continue;
				}
				
				// A new page object on each successful attempt, filled only from this response.
				userInfoPageVO = new UserInfoPageVO();
				ArrayList<UserInfoVO> clist = new ArrayList<UserInfoVO>();
				// ListParser yields one string map per row. The keys read below are upper-case
				// column names, except "isFriend".
				ArrayList<HashMap<String, String>> result_s = ListParser.parseMapList(content);
				
				if (result_s != null && result_s.size() > 0) {
					for (HashMap<String, String> hashMap : result_s) {
						UserInfoVO userInfo = new UserInfoVO();
						
						userInfo.setIconPath(hashMap.get("ICON_PATH"));
						userInfo.setNickname(hashMap.get("NICKNAME"));
						if (type == 1) {
							// Followed-user rows carry the other user's id in CONTACT_USER_ID.
							userInfo.setId(hashMap.get("CONTACT_USER_ID"));
						} else if (type == 2) {
							// Fan rows carry it in USER_ID.
							userInfo.setId(hashMap.get("USER_ID"));
						}
						
						// Defaults kept when a field is missing, empty or unparsable.
						int appsnum = 0;
						boolean isFriend = false;
						String syncCount = hashMap.get("SYNC_APPS_COUNT");
						// Both parses share one try, and isFriend is assigned first. A
						// SYNC_APPS_COUNT of "abc" therefore keeps the parsed isFriend but leaves
						// appsnum at 0, and the row is still added.
						try {
							// Null or empty gives false. Otherwise Boolean.parseBoolean is true
							// only for "true" in any letter case, so "1" or "yes" gives false.
							isFriend = hashMap.get("isFriend") == null || "".equals(hashMap.get("isFriend")) ? false : Boolean.parseBoolean(hashMap.get("isFriend"));
							// Null or empty gives 0. "12" gives 12, and any non-numeric text
							// throws and is caught just above.
							appsnum = syncCount == null ? 0 : "".equals(syncCount) ? 0 : Integer.parseInt(syncCount);
						} catch (Exception e) {
							e.printStackTrace();
						}
						userInfo.setSex(hashMap.get("SEX"));
						userInfo.setFromCity(hashMap.get("FROM_CITY"));
						userInfo.setDeviceName(hashMap.get("DEVICE_NAME"));
						userInfo.setFriend(isFriend);
						userInfo.setAppNum(appsnum);
						
						clist.add(userInfo);
					}
				}
				// A missing or non-numeric "friend-count" throws here, after the rows are built.
				// The catch then discards the page and returns null.
				userInfoPageVO.setTotal(Integer.parseInt(result.get("friend-count")));
				userInfoPageVO.setResults(clist);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				// a failed request is not retried
				userInfoPageVO = null;
				break;
			} finally {
			}
		}
		return userInfoPageVO;
	}
	
	/**
	 * 用户针对具体朋友的分享列表
	 * @param context
	 * @param pageNo
	 * @param userId
	 * @return
	 */
	public static UserShareAppsPageVO fetchUserSharePage(Context context, int pageNo, String userId) {
		// Stays null unless an attempt gets past the 421 check.
		UserShareAppsPageVO pageInfo = null;
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			// The int page number is turned into text by concatenation, and the page size is fixed
			// at 20.
			parameters.put("page-no", pageNo + "");
			parameters.put("page-size", "20");
			parameters.put("user-id", userId);
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialOneUserShareUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				EncryptedHttpRequest request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					pageInfo = new UserShareAppsPageVO();
					// Element type comes from UserShareAppsListType. Unlike fetchFocusPage, the
					// result is set even when Gson returns null.
					ArrayList result_s = (ArrayList) new Gson().fromJson(content, new UserShareAppsListType().getType());
					pageInfo.setResult(result_s);
					
					// The total comes from the "user-share-apps-count" header. If it is missing or
					// bad, the catch retries, and if no attempt completes, the page is returned
					// without a total.
					pageInfo.setTotal(Integer.parseInt(result.get("user-share-apps-count")));
					break;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return pageInfo;
	}
	
	/**
	 * Sends a friend-add request and maps the response to a status word: "success", "added" (431),
	 * "overed" (432), "waitReple" (435), or "error" for everything else, including exhausted
	 * attempts.
	 */
	public static String addFriend(Context context, String userFriendId, String userGroupId, int isDirect) {
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("user-friend-id", userFriendId);
			parameters.put("user-group-id", userGroupId);
			// isDirect is sent as its decimal text, for example 1 becomes "1".
			parameters.put("is-direct",String.valueOf(isDirect));
			
			RequestParcelable requestP = new RequestParcelable(AppUrls.socialCircleAddUrl);
			requestP.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				// Kept outside the loop, but each attempt replaces it with a new request built
				// from the same parcelable.
				request = new EncryptedHttpRequest(requestP);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String resultValue = result.get("result");
					String errorCodeValue = result.get("error-code");
					// The error codes are tested in order after the 421 re-login. Only the codes
					// listed here get their own result, and any other error code falls through to
					// "error".
					if ("error".equals(resultValue) && "421".equals(errorCodeValue)) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					if ("error".equals(resultValue) && "426".equals(errorCodeValue)) {
						// Codes 426, 406 and 430 show a short toast to the user before returning
						// "error". Toast.makeText needs a thread with a Looper, and if it throws,
						// the catch below logs it and the loop sends the request again.
						Toast.makeText(context, "程序异常！", Toast.LENGTH_SHORT).show();
						return "error";
					}
					if ("error".equals(resultValue) && "406".equals(errorCodeValue)) {
						Toast.makeText(context, "已经发送请求！", Toast.LENGTH_SHORT).show();
						return "error";
					}
					if ("error".equals(resultValue) && "430".equals(errorCodeValue)) {
						Toast.makeText(context, "不能添加自己为好友！", Toast.LENGTH_SHORT).show();
						return "error";
					}
					if ("error".equals(resultValue) && "431".equals(errorCodeValue)) {
						return "added";
					}
					if ("error".equals(resultValue) && "432".equals(errorCodeValue)) {
						return "overed";
					}
					if ("error".equals(resultValue) && "435".equals(errorCodeValue)) {
						return "waitReple";
					}
					// Only an exact "success" result counts as success. A missing result header
					// also ends up as "error".
					if ("success".equals(resultValue)) {
						return "success";
					}
					return "error";
				} catch (Exception e) {
					// An exception lets the loop try again. After maxRetries failed attempts the
					// method falls through to return "error".
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return "error";
	}
	
	/**
	 * 获取推荐好友
	 * @param context
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> fetchRecommendedFriends(Context context) {
		// Returns the first page of up to 50 recommended users as raw string maps from ListParser,
		// or null if no attempt completes.
		EncryptedHttpRequest request = null;
		ArrayList<HashMap<String, String>> rlist = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			// Page number and size are fixed, so callers cannot page further than the first 50.
			parameters.put("page-no", 1 + "");
			parameters.put("page-size", "50");
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialAllFriendUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					// The break only runs after parsing succeeds. A parse exception goes to the
					// catch and the loop tries again.
					rlist = ListParser.parseMapList(content);
					break;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return rlist;
	}
	
	/**
	 * 获取某个好友的所有好友
	 * @param context
	 * @param userId
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> fetchFriendDetails(Context context, String userId) {
		// Like fetchRecommendedFriends, but against the friend-of-friend endpoint, with userId
		// sent under "user-friend-id". Also limited to the first 50 rows.
		EncryptedHttpRequest request = null;
		ArrayList<HashMap<String, String>> rlist = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("page-no", 1 + "");
			parameters.put("page-size", "50");
			parameters.put("user-friend-id", userId);
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialFriendAllFriendUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					rlist = ListParser.parseMapList(content);
					
					break;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return rlist;
	}
	
	/**
	 * 摇一摇 获取 附近的好友列表
	 * @param context
	 * @param longitude
	 * @param latitude
	 * @return
	 */
	public static List<NearbyFriend> fetchNearbyFriends(Context context, double longitude, double latitude) {
		// Sends the device position and returns the nearby users that Gson parses from the body.
		// It returns null if every attempt hits 421 or throws.
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			// Doubles are concatenated into Java's decimal text, for example 116.4 becomes
			// "116.4".
			parameters.put("longitude", longitude + "");
			parameters.put("latitude", latitude + "");
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialShakeUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					// The list is returned straight from Gson. An empty body gives null, the same
					// as failure.
					List<NearbyFriend> result_s = new Gson().fromJson(content, new NearbyFriendListType().getType());
					
					return result_s;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return null;
	}
	
	/**
	 * 上传通讯录
	 * @param context
	 * @param list
	 * @return
	 */
	public static List<ConstactVO> uploadContacts(Context context, List<ConstactVO> list) {
		// Sends the caller's contact list as a JSON body and returns the matches parsed by
		// ListParser.parseContactList. It returns null when no attempt completes.
		EncryptedHttpRequest request = null;
		
		try {
			Gson gson = new Gson();
			// No headers are sent for this call. The empty map is still set so the parcelable has
			// one.
			HashMap<String, String> parameters = new HashMap<String, String>();
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialMatchAddressBookUrl);
			parcelable.setHeaders(parameters);
			// The body is serialized once, before the loop, with String.getBytes in the platform's
			// default charset. Every retry resends the same bytes.
			parcelable.setEncryptedBody(gson.toJson(list).getBytes());
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					
					return ListParser.parseContactList(content);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return null;
	}
	
	/**
	 * 修改用户的手机号码并判断是否已经存在
	 * @param context
	 * @param telephone
	 * @param areaCode
	 * @return
	 */
	public static boolean checkTelephone(Context context, String telephone, String areaCode) {
		// Sends a new telephone number and area code. Returns true only when the result header is
		// exactly "success", so any other result, including a missing one, gives false.
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("user-telephone", telephone);
			parameters.put("area-tcode", areaCode);
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.updateTelephoneUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();

					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					// Any non-421 response ends the call here, so only exceptions and 421 replies
					// lead to another attempt.
					if ("success".equals(result.get("result"))) {
						return true;
					} else {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return false;
	}
	
	/**
	 * 更新关注情况
	 * @param context
	 * @param userFriendId
	 * @param userAppsId
	 * @param foucusInfo
	 * @param selectUserId 非空时作为请求体发送
	 * @return
	 */
	public static boolean updateFocusInfo(Context context, String userFriendId, String userAppsId, int foucusInfo, String selectUserId) {
		// Updates a focus setting for a friend and app. Returns true only on a "success" result,
		// and false on any other response or when attempts run out.
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("user-friend-id", userFriendId);
			parameters.put("user-apps-id", userAppsId);
			// The int foucusInfo is sent as decimal text.
			parameters.put("foucus-info", foucusInfo + "");
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.userFoucusInfoUrl);
			parcelable.setHeaders(parameters);
			// A body is attached only when selectUserId has non-blank text. For example, "  "
			// trims to "" and nothing is sent, and "42" is sent as its bytes.
			if (selectUserId != null && !"".equals(selectUserId.trim())) {
				parcelable.setEncryptedBody(selectUserId.getBytes());
			}
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					
					if ("success".equals(result.get("result"))) {
						return true;
					} else {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return false;
	}
	
	/**
	 * 修改消息是否已经阅读
	 * @param context
	 * @param userFriendId
	 * @param userSysMsdId
	 * @param userSysMsdValue
	 * @return
	 */
	public static String updateSysMessage(Context context, String userFriendId, String userSysMsdId, String userSysMsdValue) {
		// Answers a system message. Returns "success" for any result other than "error", the
		// server's error-code for an error other than 421, and "error" after the attempts run out.
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("user-friend-id", userFriendId);
			parameters.put("user-sys-msg-id", userSysMsdId);
			parameters.put("user-sys-msg-value", userSysMsdValue);
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.acceptRequestUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					// Only the result header is compared, so a response without one counts as
					// success here.
					if ("error".equals(result.get("result"))) {
						if ("421".equals(result.get("error-code"))) {
							LoginManager.getInstance().autoLogin(context);
							continue;
						} else {
							// Returned as the server sent it, so callers compare against raw
							// codes. It is null if the error header is absent.
							return result.get("error-code");
						}
					} else {
						return "success";
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return "error";
	}
	
	/**
	 * 查询email用户
	 * @param context
	 * @param email
	 * @return
	 */
	public static ArrayList<UserInfoVO> findUserByEmail(Context context, String email) {
		// Looks up users by email. Returns the list Gson parses from the body, which is null for
		// an empty body or when no attempt completes.
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("email", email);
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialSearchUserUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					// The element type comes from UserInfoListType, so the body is parsed directly
					// into UserInfoVO objects without the key mapping used in fetchFriendPage.
					ArrayList<UserInfoVO> result_s = new Gson().fromJson(content, new UserInfoListType().getType());
					
					return result_s;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return null;
	}
	
	/**
	 * 圈朋友页面：获取朋友最近应用列表
	 * @param context
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public static ArrayList<SocialFriendAppsSyncVO> fetchSocialFriendAppsPage(Context context, String pageNo, String pageSize) {
		// Fetches a page of friends' recent apps, parsed by ListParser.parseFriendAppsList. The
		// page strings are sent unchanged.
		RequestParcelable requestP = new RequestParcelable(AppUrls.socialContactAppsUrl);
		
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("page-no", pageNo);
		parameters.put("page-size", pageSize);
		
		requestP.setHeaders(parameters);
		
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest request = new EncryptedHttpRequest(requestP);
			try {
				request.execute();
				ParcelMap result = request.getHeaders();
				String content = request.getContent();
				
				if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
					LoginManager.getInstance().autoLogin(context);
					continue;
				}
				// Returns on the first response that is not a 421 error. A parse exception ends
				// the loop and returns null.
				return ListParser.parseFriendAppsList(content);
			} catch (Exception e) {
				e.printStackTrace();
				// a failed request is not retried
				break;
			} finally {
			}
		}
		return null;
	}
	
	/**
	 * 通讯录精准匹配--邮箱通讯录匹配
	 * @param context
	 * @param list
	 * @return
	 */
	public static List<ConstactVO> matchContacts(Context context, List<ConstactVO> list) {
		// Same flow as uploadContacts, but against the email address-book matching endpoint.
		EncryptedHttpRequest request = null;
		
		try {
			Gson gson = new Gson();
			HashMap<String, String> parameters = new HashMap<String, String>();
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialMatchAddressBookEmailUrl);
			parcelable.setHeaders(parameters);
			// Serialized once with the default charset, and the same bytes are reused on each
			// retry.
			parcelable.setEncryptedBody(gson.toJson(list).getBytes());
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					return ListParser.parseContactList(content);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		return null;
	}
	
	/**
	 * 根据达人分享的邮箱获取达人推荐列表
	 * @param context
	 * @param email
	 * @return
	 */
	public static ArrayList<AppDarenVO> fetchDarenApps(Context context, String email) {
		// Uses the same endpoint and "email" header as findUserByEmail. It differs only in reading
		// the body with DarenParser into AppDarenVO items.
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("email", email);
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.socialSearchUserUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					return DarenParser.parseDarenList(content);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return null;
	}
	
	/**
	 * Same flow as fetchSocialFriendAppsPage but against productShowUrl. The body is parsed the
	 * same way, and an exception returns null at once.
	 */
	public static ArrayList<SocialFriendAppsSyncVO> fetchSocialFriendApps(Context context, String pageNo, String pageSize) {
		RequestParcelable requestP = new RequestParcelable(AppUrls.productShowUrl);
		
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("page-no", pageNo);
		parameters.put("page-size", pageSize);
		
		requestP.setHeaders(parameters);
		
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest request = new EncryptedHttpRequest(requestP);
			try {
				request.execute();
				ParcelMap result = request.getHeaders();
				String content = request.getContent();
				
				if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
					LoginManager.getInstance().autoLogin(context);
					continue;
				}
				// Returns on the first response that is not a 421 error. Both a 421 retry and a
				// parse exception can lead to null.
				return ListParser.parseFriendAppsList(content);
			} catch (Exception e) {
				e.printStackTrace();
				// a failed request is not retried
				break;
			} finally {
			}
		}
		return null;
	}
	
	/**
	 * 发送请求添加好友
	 * @param context
	 * @param userFriendId
	 * @return
	 */
	public static String sendFriendRequest(Context context, String userFriendId) {
		// A smaller form of addFriend for a different endpoint. It shows no toasts and maps only
		// 426, 431 and 432, so 406, 430, 435 and unknown codes all give "error".
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("user-friend-id", userFriendId);
			
			RequestParcelable requestP = new RequestParcelable(AppUrls.socialFriendAddUrl);
			requestP.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(requestP);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String resultValue = result.get("result");
					String errorCodeValue = result.get("error-code");
					if ("error".equals(resultValue) && "421".equals(errorCodeValue)) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					if ("error".equals(resultValue) && "426".equals(errorCodeValue)) {
						return "error";
					}
					if ("error".equals(resultValue) && "431".equals(errorCodeValue)) {
						return "added";
					}
					if ("error".equals(resultValue) && "432".equals(errorCodeValue)) {
						return "overed";
					}
					if ("success".equals(resultValue)) {
						return "success";
					}
					// Any error code not tested above, and any result other than "success", lands
					// here.
					return "error";
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return "error";
	}
	
	/**
	 * 删除好友
	 * @param context
	 * @param userFriendId
	 * @return
	 */
	public static boolean deleteFriend(Context context, String userFriendId) {
		// Removes a friend. Returns true only for a "success" result, and false for other
		// responses or when the attempts are used up.
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("user-friend-id", userFriendId);
			
			RequestParcelable requestP = new RequestParcelable(AppUrls.socialRemoveFriendUrl);
			requestP.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(requestP);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					if ("success".equals(result.get("result"))) {
						return true;
					} else {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return false;
	}
	
	/**
	 * 验证email是否已注册
	 * @param context
	 * @param userEmail
	 * @return 
	 */
	public static String verifyEmail(Context context, String userEmail) {
		// Checks an email against userRetrievePwdUrl. Returns "success" for any result other than
		// "error", the raw error-code for other errors, and "error" if no attempt completes.
		EncryptedHttpRequest request = null;
		
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("user-email", userEmail);
			
			RequestParcelable parcelable = new RequestParcelable(AppUrls.userRetrievePwdUrl);
			parcelable.setHeaders(parameters);
			
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					// As in updateSysMessage, a missing result header counts as success, and only
					// code 421 leads to a re-login and another attempt.
					if ("error".equals(result.get("result"))) {
						if ("421".equals(result.get("error-code"))) {
							LoginManager.getInstance().autoLogin(context);
							continue;
						} else {
							return result.get("error-code");
						}
					} else {
						return "success";
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
			}
		} finally {
		}
		
		return "error";
	}
}
