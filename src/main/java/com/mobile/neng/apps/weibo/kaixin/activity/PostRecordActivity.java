/*
 * Screen that posts a record made of text and the image file at codePath. Both come from the
 * intent, and the image is shown as a preview. PostRecordClickListener starts the upload and sets
 * state to 1, and result codes 4 and 5 then come back through handleMessage. Progress dialog 101
 * is shown for the upload and dismissed on each message or when the session pauses during an
 * upload.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PostRecordActivity extends KaixinBaseActivity
{
  RecordUploadThread uploadThread;
  String codePath;
  private String content;
  private Button submitButton;
  EditText contentInput;
  private ImageView previewImage;
  // 0: idle, 1: uploading, 2: finished
  int state = 0;

  /**
   * On resume with a valid session, an idle screen is set to state 1. From then on, a 4 or 5
   * message is accepted even before submit is pressed.
   */
  public final void onSessionResumed()
  {
    if (this.state == 0)
    {
      this.state = 1;
    }
  }

  protected final void handleMessage(Message message)
  {
    try
    {
      // dismissDialog throws IllegalArgumentException when dialog 101 was never shown. The
      // exception is caught, so every message still goes on to be handled.
      dismissDialog(101);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    if (message.what == 4)
    {
      // Only state 1 reacts, and the move to 2 makes a duplicate 4 or 5 a no-op. Success also
      // closes the screen; failure keeps it open.
      if (this.state == 1)
      {
        this.state = 2;
        Toast.makeText(getApplicationContext(), "记录发表成功！", Toast.LENGTH_LONG).show();
        finish();
      }
    }
    else if (message.what == 5)
    {
      if (this.state == 1)
      {
        this.state = 2;
        Toast.makeText(getApplicationContext(), "记录发表失败！", Toast.LENGTH_LONG).show();
      }
    }
    else
    {
      // Codes other than 4 and 5 fall back to the shared base toasts.
      super.handleMessage(message);
    }
  }

  /**
   * Pausing only dismisses the dialog; state stays 1, so a later result message is still handled.
   */
  protected final void onSessionPaused()
  {
    try
    {
      if (this.state == 1)
        dismissDialog(101);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.record_detail);
    this.codePath = getIntent().getStringExtra("codePath");
    this.content = getIntent().getStringExtra("text");
    // Both the "codePath" and "text" extras are required. If either is null or empty, the screen
    // shows a bad-parameters toast and finishes. The return stops the view setup, which would
    // otherwise run anyway.
    if ((TextUtils.isEmpty(this.codePath)) || (TextUtils.isEmpty(this.content)))
    {
      Toast.makeText(this, "参数错误，请重试！", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    this.submitButton = ((Button)findViewById(R.id.submit_btn));
    this.contentInput = ((EditText)findViewById(R.id.record_content));
    this.previewImage = ((ImageView)findViewById(R.id.phone_desktop));
    Bitmap bitmap = null;
    FileInputStream stream = null;
    try
    {
      // A missing file leaves bitmap null, as does data that BitmapFactory cannot decode. The
      // stream is closed in finally, and close errors are ignored.
      stream = new FileInputStream(new File(this.codePath));
      bitmap = BitmapFactory.decodeStream(stream);
    }
    catch (FileNotFoundException exception)
    {
    }
    finally
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException exception)
        {
        }
      }
    }
    // A null bitmap leaves the preview empty rather than failing.
    this.previewImage.setImageBitmap(bitmap);
    this.contentInput.setText(this.content);
    this.submitButton.setOnClickListener(new PostRecordClickListener(this));
  }

  protected Dialog onCreateDialog(int id)
  {
    // The progress dialog is indeterminate and cancelable, with no cancel listener. Cancelling it
    // leaves state at 1.
    if (id == 101)
      return ProgressDialog.show(this, "", "正在上传...", true, true, null);
    return super.onCreateDialog(id);
  }
}
