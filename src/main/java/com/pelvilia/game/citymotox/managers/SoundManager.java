/*
 * Lazily created singleton that maps codes 0 to 13 to raw audio resources. It forwards playback,
 * pause, resume and volume calls to the shared SoundEngine, using the director's activity for
 * playback.
 */
package com.pelvilia.game.citymotox.managers;

import com.pelvilia.game.citymotox.R;
import com.pelvilia.game.citymotox.common.Logger;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {

	private static SoundManager	instance;
	/**
	 * Static but filled by the constructor, so it is populated only once getInstance has run.
	 */
	private static Map<Integer, Integer>	soundIds;

	// private constructor to suppress instantiation
	private SoundManager () {
		soundIds = new HashMap<Integer, Integer>();
		soundIds.put(0, R.raw.bike_brake_1);
		soundIds.put(1, R.raw.bike_crash_1);
		soundIds.put(2, R.raw.bike_crash_2);
		soundIds.put(3, R.raw.body_fall_1);
		soundIds.put(4, R.raw.body_fall_2);
		soundIds.put(5, R.raw.body_fall_3);
		soundIds.put(6, R.raw.bones_break_2);
		soundIds.put(7, R.raw.click1);
		soundIds.put(8, R.raw.constant_speed1_2);
		soundIds.put(9, R.raw.menu_keyboard);
		soundIds.put(10, R.raw.menu_music);
		soundIds.put(11, R.raw.pain_1);
		soundIds.put(12, R.raw.pain_2);
		soundIds.put(13, R.raw.pain_3);
	}

	public static SoundManager getInstance () {
		if (instance == null) {
			instance = new SoundManager();
		}

		return instance;
	}

	/**
	 * Unknown codes only reach logDebug, whose body is empty, so they are silently ignored. Any
	 * exception from the lookup or the engine is caught and passed to logException.
	 */
	public void play (int source) {
		try {
			if (soundIds.containsKey(source)) {
				int id = soundIds.get(source);
				SoundEngine.sharedEngine().a(CCDirector.sharedDirector().getActivity(), id);
			}
			else {
				Logger.logDebug("game", "sound source null");
			}
		}
		catch (Exception ex) {
			Logger.logException("SoundManager", ex);
		}
	}

	/**
	 * Unlike play, this method does not catch exceptions, so they reach the caller.
	 */
	public void playLooped (int source, boolean background) {
		if (soundIds.containsKey(source)) {
			int id = soundIds.get(source);
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), id, background);
		}
		else {
			Logger.logDebug("game", "sound source null");
		}
	}

	public void setMusicVolume (Float volume) {
		SoundEngine.sharedEngine().a(volume);
	}

	public void pause () {
		SoundEngine.sharedEngine().b();
	}

	public void setEffectsVolume (Float volume) {
		SoundEngine.sharedEngine().b(volume);
	}

	public void resume () {
		SoundEngine.sharedEngine().c();
	}
}
