package com.mobile.neng.apps.weibo.wangyi.model;

import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A NetEase weibo user: {"id","screen_name","name","description","profile_image_url"}.
 */
public class WangyiFriend {

	private String id;
	private String screenName;
	private String nickName;
	private String description;
	private URL iconUrl;

	WangyiFriend(WeiboJsonObject json) throws JsonException {
		this.id = json.getString("id");
		this.screenName = json.optString("screen_name");
		this.nickName = json.optString("name");
		if (this.nickName == null || this.nickName.length() == 0) {
			this.nickName = this.screenName;
		}
		this.description = json.optString("description");
		try {
			this.iconUrl = new URL(json.getString("profile_image_url"));
		} catch (MalformedURLException e) {
			this.iconUrl = null;
		} catch (JsonException e) {
			this.iconUrl = null;
		}
	}

	public final String getId() {
		return this.id;
	}

	/** The unique screen name, the one an "@" mention uses. */
	public final String getName() {
		return this.screenName;
	}

	/** The display name. */
	public final String getNickName() {
		return this.nickName;
	}

	/** The NetEase user id, the sign code the app's own login sends. */
	public final String getSignCode() {
		return this.id;
	}

	public final String getDescription() {
		return this.description;
	}

	/** Nullable. */
	public final URL getIconUrl() {
		return this.iconUrl;
	}

	/** The avatar URL that the saved account keeps as its logo; same as getIconUrl. */
	public final URL getToken() {
		return this.iconUrl;
	}
}
