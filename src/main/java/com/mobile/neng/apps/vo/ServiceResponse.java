package com.mobile.neng.apps.vo;

import com.mobile.neng.apps.util.ParcelMap;

/**
 * @description 服务器响应VO类
 */
/************************************************************************
 * <PRE>
 * 描    述	：	服务响应VO类
 * 备    注	：
 * </PRE>
 ***********************************************************************/
public class ServiceResponse {

	/**
	 * Headers and body are kept exactly as passed in; neither the constructor nor the setters copy
	 * them, check them or reject null.
	 */
	private ParcelMap respHeaders;
	
	
	private String responseBody;
	
	
	/**
	 * <PRE>
	 * 方法描述：    构造函数
	 * </PRE>
	 */
	/**
	 * @param respHeaders
	 * @param responseBody
	 */
	public ServiceResponse(ParcelMap respHeaders, String responseBody) {
		super();
		this.respHeaders = respHeaders;
		this.responseBody = responseBody;
	}

	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the respHeaders
	 */
	public ParcelMap getRespHeaders() {
		// Returns the stored map itself, so changes made through it show up in this response.
		return respHeaders;
	}

	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the responseBody
	 */
	public String getResponseBody() {
		return responseBody;
	}

	/**
	 * <PRE>
	 * 方法描述：  setter方法
	 * </PRE>
	 * 
	 * @param  respHeaders the respHeaders to set
	 */
	public void setRespHeaders(ParcelMap respHeaders) {
		this.respHeaders = respHeaders;
	}

	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  responseBody the responseBody to set
	 */
	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}
	
	
}
