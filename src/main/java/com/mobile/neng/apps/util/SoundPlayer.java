/*
 * Plays short sounds through one SoundPool on the music stream. load registers a sound under a
 * lookup key, and play later finds its pool id by that key, so load must come first.
 */
package com.mobile.neng.apps.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 声音播放器
 *
 */
public final class SoundPlayer {
	
	private static boolean disabled = false;
	
	private Context context = null;
	private AudioManager audioManager = null;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;
	private int volume;
	
	@SuppressWarnings("deprecation")
	public SoundPlayer(Context context){
		this.context = context;
		//设置声音播放池
		soundPool = new SoundPool(32, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public final void play(int pos){
		if(disabled){
			return;
		}
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// pos must be a value that was passed to load earlier; otherwise get returns null and
		// unboxing it throws. The sound plays with priority 1, no loop and normal rate.
		soundPool.play(soundIds.get(pos), max, max, 1, 0, 1);
	}
	
	public final void load(int key, int value){
		// The resource id key is loaded with value as its priority, and value also becomes the key
		// that play uses to find the sound.
		soundIds.put(value, soundPool.load(context, key, value));
	}

}
