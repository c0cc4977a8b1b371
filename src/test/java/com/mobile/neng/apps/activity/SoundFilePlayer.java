package com.mobile.neng.apps.activity;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's media player for a sound file opened from the app's resources: a short sound. (The
 * stock shadows read the file descriptor's private number, which this JVM does not open to them:
 * see also {@link SoundFile}.)
 */
@Implements(MediaPlayer.class)
public class SoundFilePlayer extends ShadowMediaPlayer {

	@Implementation
	protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
		DataSource source = DataSource.toDataSource("sound@" + offset + "+" + length);
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(500, 0));
		setDataSource(source);
	}
}
