/*
 * Handles the submit button. It checks the edited text, marks the activity as uploading, shows
 * progress dialog 101, and starts a RecordUploadThread with the api, the handler, the text and a
 * stream over the image file.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

final class PostRecordClickListener
  implements View.OnClickListener
{
  private PostRecordActivity activity;

  PostRecordClickListener(PostRecordActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    String text = String.valueOf(this.activity.contentInput.getText()).trim();
    // Text made only of spaces trims to "" and only shows the "请输入内容" (please enter content)
    // toast. Nothing is uploaded.
    if (text.length() == 0)
    {
      Toast.makeText(this.activity.getApplicationContext(), "请输入内容", Toast.LENGTH_LONG).show();
    }
    else
    {
      // State is set to 1 before the thread starts, so the thread's 4 or 5 result always finds the
      // activity in the uploading state.
      this.activity.state = 1;
      this.activity.showDialog(101);
      BufferedInputStream stream;
      try
      {
        // If the file is missing, the stream is null and the thread still starts with it. The
        // stream is opened here but not closed here; it goes to the thread.
        stream = new BufferedInputStream(new FileInputStream(new File(this.activity.codePath)));
      }
      catch (FileNotFoundException exception)
      {
        exception.printStackTrace();
        stream = null;
      }
      // The thread is kept in uploadThread, replacing any earlier one; pressing submit again
      // starts a second upload.
      this.activity.uploadThread = new RecordUploadThread(this.activity.api, this.activity.handler, text, stream, this.activity);
      this.activity.uploadThread.start();
    }
  }
}
