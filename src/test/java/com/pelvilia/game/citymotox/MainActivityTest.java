/*
 * Checks what launch leaves behind: scene 0 with the main menu layer, the menu music set to loop,
 * and an ads broadcast.
 */
package com.pelvilia.game.citymotox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvilia.game.citymotox.layers.MMenuLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;

import java.util.List;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class MainActivityTest extends GameTest {
	@Test
	public void startRunsTheMainMenuWithItsMusicAndAds() {
		assertEquals(0, GameFlow.currentScene);
		assertNotNull(find(MMenuLayer.class));
		assertEquals(R.raw.menu_music, SoundEngine.sharedEngine().music);
		assertTrue(SoundEngine.sharedEngine().musicLooping);
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		// Only the most recent broadcast is read; its isShow extra must be the string "1".
		Intent ads = sent.get(sent.size() - 1);
		assertEquals("com.ebrothers.pelvilia.ads", ads.getAction());
		assertEquals("1", ads.getStringExtra("isShow"));
	}
}
