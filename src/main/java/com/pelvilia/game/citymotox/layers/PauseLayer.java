/*
 * Pause overlay with a background image and a two-item menu. Continue sits at half of winSize and
 * exit-to-menu 67 units below it. ccstoContinue calls j.e().n(), removes this layer and resumes
 * the game stats. ccsexitToMenu calls j.e().n() and then switches to scene 0. The gameLayer
 * argument is accepted but not stored.
 */
package com.pelvilia.game.citymotox.layers;

import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.common.GlobalConfig;
import com.pelvilia.game.citymotox.common.Logger;

import org.cocos2d.a.b;
import org.cocos2d.a.m;
import org.cocos2d.c.a;
import org.cocos2d.c.c;
import org.cocos2d.c.e;
import org.cocos2d.d.j;
import org.cocos2d.d.l;
import org.cocos2d.layers.CCLayer;

public class PauseLayer extends CCLayer
{
  private PauseLayer( GameLayer gameLayer )
  {
    b winSize = j.e( ).f( );
    l bg = l.a( "pausebg.png", true );
    bg.setPosition( winSize.a / 2, winSize.b /2 );
    addChild( bg );

    l continueImg = l.a( "continue_1.png", true );
    l continueSelImg = l.a( "continue_2.png", true );

    l exittomenuImg = l.a( "exittomenu_1.png", true );
    l exittomenuSelImg = l.a( "exittomenu_2.png", true );
    
    e continueItem = c.a( continueImg, continueSelImg, this, "ccstoContinue" );
    e exitToMenuItem = c.a( exittomenuImg, exittomenuSelImg, this, "ccsexitToMenu" );

    continueItem.setPosition( winSize.a / 2,winSize.b / 2  );
    exitToMenuItem.setPosition( winSize.a / 2,winSize.b / 2 - 67);
   

    a pauseMenu = a.a( continueItem,exitToMenuItem );
    
    // The menu sits at the origin, so the item positions above are used as given.
    pauseMenu.setPosition( m.c( 0, 0 ) );
    pauseMenu.setAnchorPoint( 0, 0 );
    addChild( pauseMenu );

    Logger.logDebug("Pause","PauseLayer");
  }

  public static PauseLayer create( GameLayer gameLayer )
  {
    return new PauseLayer( gameLayer );
  }

  public void ccsexitToMenu( Object sender )
  {
    j.e( ).n( );
    GameFlow.getInstance().switchScene( 0 );
  }

  public void ccstoContinue( Object sender )
  {
    Logger.logDebug("Pause","toContinue");
    j.e( ).n();
    // The true flag also cleans up this layer's actions and scheduled callbacks as it detaches.
    removeFromParentAndCleanup( true );
    GlobalConfig.GameStats.resume();
  }
}
