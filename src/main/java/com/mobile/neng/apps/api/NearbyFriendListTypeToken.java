package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.NearbyFriend;

import java.util.ArrayList;

/**
 * Gson type token for an {@link ArrayList} of {@link NearbyFriend}.
 * */
final class NearbyFriendListTypeToken extends
        TypeToken<ArrayList<NearbyFriend>> {
}
