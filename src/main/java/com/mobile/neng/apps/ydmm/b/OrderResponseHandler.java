/*
 * SAX handler that builds an OrderResponse from an XML reply. startDocument creates a fresh
 * response carrying the appId set beforehand, so setAppId must be called before parsing and
 * getResponse read after it; getResponse is null until a parse has started. startElement records
 * the current element's local name and endElement clears it. characters routes text by that name:
 * code sets the status code and url builds up the link.
 */
package com.mobile.neng.apps.ydmm.b;

import com.mobile.neng.apps.ydmm.a.OrderResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML解析计费结果
 */
public final class OrderResponseHandler  extends DefaultHandler {
	private String currentTag = "";
	private StringBuffer buffer = new StringBuffer();
	private OrderResponse response;
	private String appId = "";

	public final OrderResponse getResponse() {
		return response;
	}

	public final void setAppId(String appId) {
		this.appId = appId;
	}

	@Override
	public final void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Text outside a tracked element, such as whitespace between a closing tag and the next
		// opening tag, is ignored.
		if (currentTag.equals(""))
			return;
		if (currentTag.equals("code")) {// 获取代码
			buffer = new StringBuffer();
			buffer.append(ch, start, length);
			response.setStatusCode(buffer.toString());
		} else if (currentTag.equals("msg")) {// 获取描述
			buffer = new StringBuffer();
			buffer.append(ch, start, length);
		}  else if (currentTag.equals("url")) {
			// the parser hands the text over in pieces (one before and after each &amp;)
			response.setUrl(response.getUrl() + new String(ch, start, length));
		}
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// text between elements belongs to no tag
		currentTag = "";
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		// 开始解析文档时实例化响应实体
		response = new OrderResponse();
		response.setAppId(appId);
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		currentTag = localName;
	}

}
