/*
 * Abstract GameController subtype that adds nothing beyond passing the layer up.
 */
package com.pelvilia.game.citymotox.controllers;

import org.cocos2d.layers.CCLayer;

public abstract class BaseTiltController extends GameController
{

	public BaseTiltController(CCLayer layer)
	{
		super(layer);
	}

}
