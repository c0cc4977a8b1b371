/*
 * Looks up the device position from the connected Wi-Fi access point. It builds a JSON body with
 * the access point's MAC address and SSID under "wifi_towers" and POSTs it to a "/loc/json"
 * endpoint. On success it stores the returned latitude and longitude as strings in AppUrls.
 * requestWifiLocation is the public entry point; it blocks its thread on network I/O with 7-second
 * timeouts and returns true only when a non-empty response parses with a "location" object.
 */
package com.mobile.neng.apps.util;

import android.content.Context;
import android.location.LocationListener;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mobile.neng.apps.config.AppUrls;

public final class LocationHelper
{
  private static LocationListener locationListener = null;
  
  /**
   * Builds an object with "version" 1.1.0, "host" and the given key holding the array; put returns
   * the same object, so each assignment keeps that one object. If a put fails, the object built so
   * far is returned.
   */
  private static JSONObject buildPayload(String key, JSONArray array)
  {
    JSONObject returnValue = new JSONObject();
    try
    {
      JSONObject payload = returnValue.put("version", "1.1.0");
      returnValue = payload.put("host", "maps.google.com");
      returnValue = payload.put(key, array);
    }
    catch (JSONException e)
    {
      Logger.debug("call JSONObject's put failed" + e);
    }
    return returnValue;
  }
  
  public static boolean requestWifiLocation(Context context)
  {
    Logger.debug("requestWIFILocation(Context context)");
    WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
    WifiInfo info = wifiManager.getConnectionInfo();
    String macAddress = info.getMacAddress();
    String ssid = info.getSSID();
    JSONObject object = new JSONObject();
    try
    {
      object.put("mac_address", macAddress);
      object.put("ssid", ssid);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    JSONArray towers = new JSONArray();
    // The request lists exactly one access point.
    towers.put(object);
    return requestLocation2(buildPayload("wifi_towers", towers));
  }
  
  private static boolean parseLocation(String result)
  {
    boolean returnValue = false;
    try
    {
      JSONObject jsonObject = new JSONObject(result);
      JSONObject location = jsonObject.getJSONObject("location");
      
      // A missing "location" or "latitude" key throws, and the method returns false with AppUrls
      // unchanged. If only "longitude" is missing, latitude has already been updated.
      AppUrls.latitude = location.getString("latitude") == null ? "0.0" : location.getString("latitude");
      AppUrls.longitude = location.getString("longitude") == null ? "0.0" : location.getString("longitude");
      Logger.debug("latitude:" + AppUrls.latitude + " longitude:" + AppUrls.longitude);
      
      returnValue = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return returnValue;
  }
  
  private static boolean requestLocation2(JSONObject object)
  {
    boolean returnValue = false;
    Logger.debug("startTime:" + System.currentTimeMillis());
    
    Logger.debug("requestLocation(JSONObject object)");
    
    BasicHttpParams httpParams = new BasicHttpParams();
    
    // Both timeouts are in milliseconds. setSoTimeout below changes the same params object the
    // client was built with.
    int timeoutConnection = 7000;
    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
    
    DefaultHttpClient defaultHttpClient = new DefaultHttpClient(httpParams);
    
    int timeoutSocket = 7000;
    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
    
    HttpPost httpPost = new HttpPost(System.getProperty("neng.www.google.com", "http://www.google.com") + "/loc/json");
    try
    {
      httpPost.setEntity(new StringEntity(object.toString(), "UTF-8"));
    }
    catch (UnsupportedCharsetException e)
    {
      e.printStackTrace();
    }
    try
    {
      HttpResponse httpResponse = defaultHttpClient.execute(httpPost);
      HttpEntity entity = httpResponse.getEntity();
      BufferedReader reader = new BufferedReader(
        new InputStreamReader(entity.getContent()));
      StringBuffer buffer = new StringBuffer();
      // Response lines are joined without separators, and an empty body gives false without
      // parsing.
      String result = reader.readLine();
      while (result != null)
      {
        Logger.debug("result:" + result);
        buffer.append(result);
        result = reader.readLine();
      }
      Logger.debug("endTime:" + System.currentTimeMillis());
      Logger.debug("buffer:" + buffer.toString());
      String temp = buffer.toString();
      if (!"".equals(temp)) {
        returnValue = parseLocation(buffer.toString());
      } else {
        returnValue = false;
      }
    }
    catch (ClientProtocolException e)
    {
      // Protocol and I/O errors are printed and leave the result false.
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Shutting down the connection manager in finally releases the connection whatever the
      // outcome.
      defaultHttpClient.getConnectionManager().shutdown();
    }
    return returnValue;
  }
}
