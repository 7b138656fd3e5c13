/*
 * Abstract GameController subtype that only passes the layer up and adds no behaviour.
 */
package com.pelvilia.game.citymotox.controllers;

import org.cocos2d.layers.CCLayer;

public abstract class SensorController extends GameController {

	public SensorController(CCLayer layer) {
		super(layer);
	}

}
