package com.mobile.neng.apps.vo;

import java.util.ArrayList;
import java.util.List;

/**********************************************************************
 * <PRE>
 * 类    名   ：	UserCircleGroupVO
 * 描    述	：	用户圈分组VO
 * </PRE>
 ***********************************************************************/
public class UserCircleGroupVO {
	private String groupID;
	private String groupName;
	/**
	 * Starts as an empty list so getFriends is non-null by default, but setFriends accepts null
	 * and stores any list as given, without copying.
	 */
	private List<UserCircleInfoModelVO> friends = new ArrayList<UserCircleInfoModelVO>();
	/**
	 * Stored separately; nothing here keeps it equal to friends.size().
	 */
	private int groupNum;
	
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the friends
	 */
	public List<UserCircleInfoModelVO> getFriends() {
		// Returns the live list, so adding to it changes this group.
		return friends;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the groupID
	 */
	public String getGroupID() {
		return groupID;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the groupNum
	 */
	public int getGroupNum() {
		return groupNum;
	}
	/**
	 * <PRE>
	 * 方法描述：  setter方法
	 * </PRE>
	 * 
	 * @param  friends the friends to set
	 */
	public void setFriends(List<UserCircleInfoModelVO> friends) {
		this.friends = friends;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  groupID the groupID to set
	 */
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  groupNum the groupNum to set
	 */
	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}
	
}
