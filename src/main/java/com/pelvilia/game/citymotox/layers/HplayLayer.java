/*
 * Runs a three-page how-to-play screen. Each page is a layer plus a menu. Its setter shows or
 * hides the layer and turns the menu's touches on or off, skipping any part that is null. Button
 * handlers move between pages by showing one page and hiding another, or leave through
 * switchScene(0), and each plays sound 7. onExit calls b on the plist named in the constructor and
 * on "cityhplay.png".
 */
package com.pelvilia.game.citymotox.layers;

import org.cocos2d.layers.CCLayer;

import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.SoundManager;
import com.pelvilia.game.citymotox.common.Logger;

public class HplayLayer extends BaseLayer {

	private CCLayer howToPlayLayer;
	private org.cocos2d.c.a howToPlayLayerMenu;
	private org.cocos2d.c.a howToPlayLayerSecondMenu;
	private CCLayer howToPlaySecondLayer;
	private CCLayer howToPlayThreeLayer;
	private org.cocos2d.c.a howToPlayLayerThreeMenu;

	public HplayLayer() {
		this.cache.a("cityhplay.plist");
	}

	/**
	 * Hiding a page also turns off its menu's touches, so its buttons stop responding while it is
	 * hidden.
	 */
	private void setFirstPageVisible(boolean visible) {
		if (this.howToPlayLayer != null) {
			this.howToPlayLayer.setVisible(visible);
		}
		if (this.howToPlayLayerMenu != null) {
			this.howToPlayLayerMenu.setIsTouchEnabled(visible);
		}
	}

	private void setSecondPageVisible(boolean visible) {
		if (this.howToPlayLayerSecondMenu != null) {
			this.howToPlayLayerSecondMenu.setIsTouchEnabled(visible);
		}
		if (this.howToPlaySecondLayer != null) {
			this.howToPlaySecondLayer.setVisible(visible);
		}
	}

	private void setThirdPageVisible(boolean visible) {
		if (this.howToPlayThreeLayer != null) {
			this.howToPlayThreeLayer.setVisible(visible);
		}
		if (this.howToPlayLayerThreeMenu != null) {
			this.howToPlayLayerThreeMenu.setIsTouchEnabled(visible);
		}
	}

	/**
	 * Leaves from the first page by switching to scene 0 without hiding the page first.
	 */
	public void ccsHplayCloseButton(Object sender) {
		Logger.logDebug("game", "howToPlayLayerCloseButton");
		GameFlow.getInstance().switchScene(0);
		SoundManager.getInstance().play(7);
	}

	public void ccsHplayNextButtom(Object sender) {
		Logger.logDebug("game", "howToPlayLayerNextButton");
		setSecondPageVisible(true);
		setFirstPageVisible(false);
		SoundManager.getInstance().play(7);
	}

	public void ccsHplaySecondMenuNextButton(Object sender) {
		Logger.logDebug("game", "howToPlaySecondMenuNextButton");
		setSecondPageVisible(false);
		setThirdPageVisible(true);
		SoundManager.getInstance().play(7);
	}

	public void ccsHplaySecondMenuPreviowsButton(Object sender) {
		Logger.logDebug("game", "howToPlaySecondMenuPreviowsButton");
		setSecondPageVisible(false);
		setFirstPageVisible(true);
		SoundManager.getInstance().play(7);
	}

	public void ccsHplayThreeMenuDoneButton(Object sender) {
		Logger.logDebug("game", "howToPlayThreeMenuDoneButton");
		// Hides the third page before switching to scene 0, unlike the close button, which
		// switches straight away.
		setThirdPageVisible(false);
		GameFlow.getInstance().switchScene(0);
		SoundManager.getInstance().play(7);
	}

	public void ccsHplayThreeMenuPreviowsButton(Object sender) {
		Logger.logDebug("game", "howToPlayThreeMenuPreviowsButton");
		setThirdPageVisible(false);
		setSecondPageVisible(true);
		SoundManager.getInstance().play(7);
	}

	@Override
	public void onExit() {
		super.onExit();

		org.cocos2d.d.a.a().b("cityhplay.plist");
		org.cocos2d.d.b.a().b("cityhplay.png");
	}
}
