/*
 * When a MediaPlayer finishes, rewinds it to the start with seekTo(0) so a later start plays from
 * the beginning; the stored service isn't used here.
 */
package com.mobile.neng.apps.service;

import android.media.MediaPlayer;

final class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  private NengApkDownloadService service;
  
  PlaybackCompletionListener(NengApkDownloadService service)
  {
    this.service = service;
  }
  
  public final void onCompletion(MediaPlayer player)
  {
    player.seekTo(0);
  }
}
