/*
 * Names the four control actions a controller can report; the trailing comments give each ordinal.
 */
package com.pelvilia.game.citymotox.controllers;

public enum ControlAction {

	SpeedUp, // 0
	Brake, // 1
	TiltFore, // 2
	TiltBack; // 3
}
