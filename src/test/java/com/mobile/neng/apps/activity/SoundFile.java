package com.mobile.neng.apps.activity;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A sound file opened from the app's resources, closed without the stock release (which reads the
 * file descriptor's private number, not opened to it in this JVM). Used with {@link SoundFilePlayer}.
 */
@Implements(AssetFileDescriptor.class)
public class SoundFile {

	@Implementation
	protected void close() {
	}
}
