/*
 * Starts the game: preferences get the activity, the director gets a plain view whose every layout
 * resets the global scale from view pixels to the 800 x 480 game area, and scene 0 runs. Pause and
 * resume are passed on to the director and the sound manager.
 */
package com.pelvilia.game.citymotox;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pelvilia.game.citymotox.common.GlobalConfig;
import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.Preferences;
import com.pelvilia.game.citymotox.managers.SoundManager;

import org.cocos2d.nodes.CCDirector;

/**
 * The start: a plain view attached to the director, its size scaled to the 800 x 480 game area,
 * then the main menu.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Preferences.getInstance().init(this);
		View view = new View(this);
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange (View v, int left, int top, int right, int bottom, int oldLeft,
					int oldTop, int oldRight, int oldBottom) {
				// Game points per view pixel: a view 1600 pixels wide gives 800 / 1600 = 0.5.
				GlobalConfig.scaleX = 800F / (right - left);
				GlobalConfig.scaleY = 480F / (bottom - top);
			}
		});
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		GameFlow.getInstance().switchScene(0);
	}

	@Override
	protected void onPause () {
		super.onPause();
		CCDirector.sharedDirector().m();
		SoundManager.getInstance().pause();
	}

	@Override
	protected void onResume () {
		super.onResume();
		CCDirector.sharedDirector().n();
		SoundManager.getInstance().resume();
	}
}
