/*
 * Main menu. The constructor loads "citymain.plist" through cache and starts sound 10 looped. Each
 * button handler plays sound 7 and either switches scene or opens the store link. onExit calls b
 * on that plist and on "citymain.png".
 */
package com.pelvilia.game.citymotox.layers;

import android.content.Intent;
import android.net.Uri;

import org.cocos2d.d.j;

import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.SoundManager;
import com.pelvilia.game.citymotox.common.GlobalConfig;
import com.pelvilia.game.citymotox.common.Logger;

public class MMenuLayer extends BaseLayer {

	@Override
	public void onExit() {
		super.onExit();

		org.cocos2d.d.a.a().b("citymain.plist");

		org.cocos2d.d.b.a().b("citymain.png");
	}

	public MMenuLayer() {
		this.cache.a("citymain.plist");
		SoundManager.getInstance().playLooped(10, true);
	}

	public void ccshowToPlay(Object sender) {
		Logger.logDebug("game", "howToPlay");
		// This handler plays the sound after switching; the others play it before.
		GameFlow.getInstance().switchScene(3);
		SoundManager.getInstance().play(7);
	}

	public void ccsmoregame(Object sender) {
		Logger.logDebug("game", "more");
		SoundManager.getInstance().play(7);
		// Opens GlobalConfig.storeUrl with ACTION_VIEW; when j.e().b() is null, the intent is
		// built but never started.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConfig.storeUrl));
		if (j.e().b() != null) {
			j.e().b().startActivity(intent);
		}
	}

	public void ccsoptions(Object sender) {
		Logger.logDebug("game", "options");
		SoundManager.getInstance().play(7);
		GameFlow.getInstance().switchScene(4);
	}

	public void ccsplay(Object sender) {
		Logger.logDebug("game", "play");
		SoundManager.getInstance().play(7);
		// Both play and practice switch to scene 5, so the two buttons behave the same here.
		GameFlow.getInstance().switchScene(5);
	}

	public void ccspractice(Object sender) {
		Logger.logDebug("game", "practice");
		SoundManager.getInstance().play(7);
		GameFlow.getInstance().switchScene(5);
	}
}
