// Stand-in for the cocos2d engine: the sound engine. No audio is played; it keeps what it was told.
package org.cocos2d.sound;

import android.content.Context;

public class SoundEngine {
	private static SoundEngine instance;
	public int lastEffect;
	public int music;
	public boolean musicLooping;
	public boolean paused;
	public float musicVolume = 1;
	public float effectsVolume = 1;

	public static SoundEngine sharedEngine() {
		if (instance == null)
			instance = new SoundEngine();
		return instance;
	}

	/** Plays a sound effect (a raw resource id). */
	public void a(Context context, int id) {
		lastEffect = id;
	}

	/** Plays music, looping or not. */
	public void playSound(Context context, int id, boolean loop) {
		music = id;
		musicLooping = loop;
		paused = false;
	}

	public void a(Float volume) {
		musicVolume = volume;
	}

	public void b(Float volume) {
		effectsVolume = volume;
	}

	public void b() {
		paused = true;
	}

	public void c() {
		paused = false;
	}
}
