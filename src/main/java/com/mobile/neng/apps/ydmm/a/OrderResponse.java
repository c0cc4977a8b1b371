/*
 * Holds one reply from the order API: the appId it was asked for, the status code text and a URL.
 * OrderResponseHandler fills these in, and getMessage turns the numeric code into a readable
 * message.
 */
package com.mobile.neng.apps.ydmm.a;

import java.io.Serializable;

/**
 * 计费返回
 */
public final class OrderResponse implements Serializable {
	public OrderResponse(){
		super();
	}
	/**
	 * 全局应用ID
	 */
	private String appId="";
	/**
	 * 响应代码
	 */
	private String statusCode="";
	/**
	 * 响应信息
	 */
	private String message="";
	/**
	 * 描述
	 */
	private String description="";
	/**
	 * 地址
	 */
	private String url="";
	/**
	 * 备注
	 */
	private String remark = "";
	private long lastModified = 0;
	
	public final String getAppId() {
		return appId;
	}
	public final void setAppId(String appId) {
		this.appId = appId;
	}
	public final String getUrl() {
		return url;
	}
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final String getStatusCode() {
		return statusCode;
	}
	public final void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	
	public final String getMessage() {
		// The trimmed code is parsed first. Text that is not a number leaves code at -1, so, like
		// any code not listed, it keeps the previous message, which is empty at first. Example: a
		// code of " 502 " gives the app-not-found message.
		int code = -1;
		try {
			code = Integer.parseInt(statusCode.trim());
		} catch (NumberFormatException e) {
			// 响应代码无法解析时保留原有信息
		}
		switch (code) {
		case 0:
			message = "获取成功";
			break;
		case 500:
			message = "系统错误：内部错误";
			break;
		case 502:
			message = "系统错误：应用不存在";
			break;
		case 501:
			message = "系统错误：参数为空";
			break;
		case 400:
			message = "系统错误：访问受限";
			break;
		default:
			break;
		}
		return message;
	}
	
	
}
