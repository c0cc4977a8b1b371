/*
 * One page of friend-shared apps. The result list stays null and the total stays 0 until the
 * client sets them.
 */
package com.mobile.neng.apps.vo;

import java.util.ArrayList;

/**
 * 好友分享应用分页 (客户端自行填充)
 */
public class UserShareAppsPageVO {
	private ArrayList<UserShareAppsVO> result;
	private int total;

	public ArrayList<UserShareAppsVO> getResult() {
		return result;
	}

	public void setResult(ArrayList<UserShareAppsVO> result) {
		this.result = result;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
