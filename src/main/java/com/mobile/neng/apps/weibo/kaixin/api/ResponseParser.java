package com.mobile.neng.apps.weibo.kaixin.api;

import com.mobile.neng.apps.weibo.kaixin.error.ApiException;

import org.json.JSONObject;

/**
 * Reads Kaixin error answers: {"error_code":…,"error":"…"} (or "error_description").
 */
public final class ResponseParser
{
  private ResponseParser()
  {
  }

  /**
   * The error a response carries, or null when it is not an error answer.
   */
  public static ApiException parseError(String response)
  {
    if (response == null) {
      return null;
    }
    String text = response.trim();
    if (!text.startsWith("{")) {
      return null;
    }
    try {
      JSONObject json = new JSONObject(text);
      if (!json.has("error") && !json.has("error_code")) {
        return null;
      }
      String message = json.optString("error_description", json.optString("error", ""));
      return new ApiException(json.optInt("error_code", -1), message, null, response);
    } catch (Exception e) {
      return null;
    }
  }
}
