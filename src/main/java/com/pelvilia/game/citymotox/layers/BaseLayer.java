/*
 * Gives subclasses a protected cache field, set from a.a() when each instance is built.
 */
package com.pelvilia.game.citymotox.layers;

import org.cocos2d.d.a;
import org.cocos2d.layers.CCLayer;

public class BaseLayer extends CCLayer {
	protected a cache = a.a();
}
