/*
 * Holds one group's id and name. autoLogin copies the ids and names of all groups into two
 * parallel arrays on the application.
 */
package com.mobile.neng.apps.vo;

/**
 * 用户好友分组 (登录返回的 groupList)
 */
public class UserCircleGroupModel {
	private String groupID;
	private String groupName;

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
