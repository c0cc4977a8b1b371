/*
 * Groups four values that travel together (ad slides, friends, system messages and an unread
 * count) behind plain getters and setters that store and return the given references.
 */
package com.mobile.neng.apps.vo;

import java.util.ArrayList;
import java.util.List;

public class PageHomeHeadVO {
	private static final long serialVersionUID = 1L;
	private ArrayList<ADSlideVO> adList;
	private ArrayList<UserInfoVO> friendList;
	/**
	 * Kept as a String, so callers must parse it before doing arithmetic, and it is null until
	 * set.
	 */
	private String unReadNum;
	private List<UserSysMsg> msgList;
	
	public ArrayList<ADSlideVO> getAdList() {
		return adList;
	}
	
	public ArrayList<UserInfoVO> getFriendList() {
		return friendList;
	}
	
	public List<UserSysMsg> getMsgList() {
		return msgList;
	}
	
	public String getUnReadNum() {
		return unReadNum;
	}
	
	public void setAdList(ArrayList<ADSlideVO> adList) {
		this.adList = adList;
	}
	
	public void setFriendList(ArrayList<UserInfoVO> friendList) {
		this.friendList = friendList;
	}
	
	public void setMsgList(List<UserSysMsg> msgList) {
		this.msgList = msgList;
	}
	
	public void setUnReadNum(String unReadNum) {
		this.unReadNum = unReadNum;
	}
	
}
