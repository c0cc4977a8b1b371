/*
 * Bundles one page of chat data (the paging numbers, the conversation list, the message contents
 * and the receiving user's details), filled through the constructor or setters and read back
 * unchanged by getters.
 */
package com.mobile.neng.apps.vo;

import java.util.List;

public class MsgPageVO {
	//从第几条开始
	private int pageNO;
	//一次加载几条
	private int pageSize;
	//共多少条
	private int total;
	//聊天列表
	private List<UserMsgInfo> msgResults;
	//聊天对话内容
	private List<UserMsgContent> contentResults;
	//接收消息的用户信息
	private UserMsgInfo userMsgInfo;
	
	/**
	 * Sets everything except userMsgInfo, which stays null until setUserMsgInfo is called; both
	 * lists are kept by reference, not copied, so the caller's later edits show through here.
	 */
	public MsgPageVO(int pageNO,int pageSize,int total,List<UserMsgInfo> msgResults,List<UserMsgContent> contentResults){
		this.pageNO = pageNO;
		this.pageSize = pageSize;
		this.total = total;
		this.msgResults = msgResults;
		this.contentResults = contentResults;
	} 

	public List<UserMsgContent> getContentResults() {
		return contentResults;
	}

	public List<UserMsgInfo> getMsgResults() {
		return msgResults;
	}

	public int getPageNO() {
		return pageNO;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotal() {
		return total;
	}

	public UserMsgInfo getUserMsgInfo() {
		return userMsgInfo;
	}
	
	public void setContentResults(List<UserMsgContent> contentResults) {
		this.contentResults = contentResults;
	}

	public void setMsgResults(List<UserMsgInfo> msgResults) {
		this.msgResults = msgResults;
	}

	public void setPageNO(int pageNO) {
		this.pageNO = pageNO;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setUserMsgInfo(UserMsgInfo userMsgInfo) {
		this.userMsgInfo = userMsgInfo;
	}
	
}
