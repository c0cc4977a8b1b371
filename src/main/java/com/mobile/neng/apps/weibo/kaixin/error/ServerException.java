/*
 * Unchecked exception that stores the request, the error message and the response. getErrorMessage
 * returns the same text that was passed to super as the exception message.
 */
package com.mobile.neng.apps.weibo.kaixin.error;

public final class ServerException extends RuntimeException
{
  private String errorMessage;
  private String request;
  private String response;

  public ServerException(String request, String errorMessage, String response)
  {
    super(errorMessage);
    this.request = request;
    this.errorMessage = errorMessage;
    this.response = response;
  }

  public final String getErrorMessage()
  {
    return this.errorMessage;
  }
}
