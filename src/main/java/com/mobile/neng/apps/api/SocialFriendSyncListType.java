/*
 * Gson type token carrying ArrayList<SocialFriendAppsSyncVO>, so deserialization keeps the element
 * type.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

import java.util.ArrayList;

final class SocialFriendSyncListType extends TypeToken<ArrayList<SocialFriendAppsSyncVO>> {
}
