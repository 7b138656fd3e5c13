package com.pelvilia.game.citymotox.common;

import com.pelvilia.game.citymotox.controllers.ControlAction;

/**
 * A handler for various events that occur inside the game environment.
 */
public interface GameCallback {

	/**
	 * Called when the game pauses. *
	 */
	public void onPause ();

	/**
	 * Called to check if specific action is held down.
	 * 
	 * @param action the {@link ControlAction} that is being examined.
	 */
	public boolean isActionHeld (ControlAction action);

	/**
	 * Called to get value of specific action.
	 * 
	 * @param action the {@link ControlAction} that is being examined.
	 */
	public int getActionValue (ControlAction action);

	/**
	 * Called to resume the game. *
	 */
	public void onResume ();

	/**
	 * Called when the player has finished a stage. *
	 */
	public void onNextStage ();

	/**
	 * Called when the player has finished all the game levels.
	 */
	public void onGameWin ();

}
