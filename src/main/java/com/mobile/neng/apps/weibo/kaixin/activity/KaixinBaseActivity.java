/*
 * Base activity that holds the KaixinApi instance and a Handler. It turns the shared negative and
 * zero message codes into toasts. Its onPause and onResume hooks reach subclasses only while the
 * API session is valid.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.kaixin.api.KaixinApi;
import com.mobile.neng.apps.weibo.kaixin.error.ApiException;

public class KaixinBaseActivity extends Activity
{
  /**
   * The api is taken from KaixinApi.getInstance() when the activity object is built, before
   * onCreate runs.
   */
  protected KaixinApi api = KaixinApi.getInstance();

  protected Handler handler = new ActivityHandler(this);

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  protected void onSessionResumed()
  {
  }

  protected void onSessionPaused()
  {
  }

  /**
   * Codes map as follows: -7 shows ApiException text, -6 string conversion failed, -4 bad URL, -3
   * JSON parse error, -2 bad parameters, -1 network error and 0 request failed. -5, positive codes
   * and any other code show nothing, so subclasses must handle their own codes before delegating
   * here.
   */
  protected void handleMessage(Message message)
  {
    switch (message.what)
    {
    case -7:
      // For -7, message.obj must be an ApiException, or the cast throws ClassCastException. Its
      // multi-line toString is shown as a long toast.
      ApiException exception = (ApiException) message.obj;
      Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_LONG).show();
      break;
    case -6:
      Toast.makeText(getApplicationContext(), "字符串转换失败，请重试！", Toast.LENGTH_SHORT).show();
      break;
    case -5:
    default:
      break;
    case -4:
      Toast.makeText(getApplicationContext(), "错误的 URL,请检查请求的URL！", Toast.LENGTH_SHORT).show();
      break;
    case -3:
      Toast.makeText(getApplicationContext(), "JSON解析错误，请重试！", Toast.LENGTH_SHORT).show();
      break;
    case -2:
      Toast.makeText(getApplicationContext(), "传入的参数错误，请重试！", Toast.LENGTH_SHORT).show();
      break;
    case -1:
      Toast.makeText(getApplicationContext(), "网络错误，请重试！", Toast.LENGTH_SHORT).show();
      break;
    case 0:
      Toast.makeText(getApplicationContext(), "请求失败！", Toast.LENGTH_SHORT).show();
    }
  }

  protected void onPause()
  {
    super.onPause();
    // With no valid session, the pause and resume hooks are skipped entirely.
    if (this.api.isSessionValid())
      onSessionPaused();
  }

  protected void onResume()
  {
    super.onResume();
    if (this.api.isSessionValid())
      onSessionResumed();
  }
}
