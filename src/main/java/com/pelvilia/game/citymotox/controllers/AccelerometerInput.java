package com.pelvilia.game.citymotox.controllers;

import org.cocos2d.layers.CCLayer;

/**
 * Primary input of control type 0. GameLayer steers from the accelerometer itself, so this adds
 * nothing.
 */
public class AccelerometerInput extends SensorController {

	public AccelerometerInput(CCLayer layer) {
		super(layer);
	}
}
