package com.pelvilia.game.citymotox.common;

/**
 * Shared mutable game state. Controllers multiply raw touch coordinates by scaleX and scaleY. Each
 * GameScene sets gameListener when it is constructed.
 */
public class GlobalConfig {

	/** Screen scale on the x-axis {@link Float}. */
	public static float		scaleX			= 1F;

	/** Screen scale on the y-axis {@link Float}. */
	public static float		scaleY			= 1F;

	/** Game pause variable {@link Boolean}. */
	public static boolean	isPaused		= false;

	/** The callback listener for game events {@link GameCallback}. */
	public static GameCallback gameListener = null;

	/** Market search url for the publisher's games. */
	public static String storeUrl = "market://search?q=pub:Sample Publisher";

	/** Hands the game's events on to gameListener. */
	public static class GameStats {
		public static void win () {
			gameListener.onGameWin();
		}

		public static void fail () {
			gameListener.onNextStage();
		}

		public static void pause () {
			gameListener.onPause();
		}

		public static void resume () {
			gameListener.onResume();
		}
	}
}
