/*
 * Unchecked exception that keeps an error code and the raw request and response alongside its
 * message.
 */
package com.mobile.neng.apps.weibo.kaixin.error;

public final class ApiException extends RuntimeException
{
  private int errorCode;
  private String request;
  private String response;

  public ApiException(int errorCode, String message, String request, String response)
  {
    super(message);
    this.errorCode = errorCode;
    this.request = request;
    this.response = response;
  }

  public final String toString()
  {
    // Builds four lines, for example "errorCode:-1", "errorMessage:…", "request:…" and
    // "response:…". KaixinBaseActivity shows this text for message code -7.
    return "errorCode:" + this.errorCode + "\n" + "errorMessage:" + getMessage() + "\n" + "request:" + this.request + "\n" + "response:" + this.response;
  }
}
