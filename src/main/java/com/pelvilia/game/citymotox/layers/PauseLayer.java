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
    b s = j.e( ).f( );
    l bg = l.a( "pausebg.png", true );
    bg.setPosition( s.a / 2, s.b /2 );
    addChild( bg );

    l continueImg = l.a( "continue_1.png", true );
    l continueSelImg = l.a( "continue_2.png", true );

    l exittomenuImg = l.a( "exittomenu_1.png", true );
    l exittomenuSelImg = l.a( "exittomenu_2.png", true );
    
    // The menu calls these callbacks by the method names given here.
    e continue_off = c.a( continueImg, continueSelImg, this, "ccstoContinue" );
    e exittomenu_off = c.a( exittomenuImg, exittomenuSelImg, this, "ccsexitToMenu" );

    continue_off.setPosition( s.a / 2,s.b / 2  );
    // The exit item sits 67 units below the continue item.
    exittomenu_off.setPosition( s.a / 2,s.b / 2 - 67);
   

    a pause_item = a.a( continue_off,exittomenu_off );
    
    pause_item.setPosition( m.c( 0, 0 ) );
    pause_item.setAnchorPoint( 0, 0 );
    addChild( pause_item );

    Logger.logDebug("Pause","PauseLayer");
  }

  public static PauseLayer create( GameLayer gameLayer )
  {
    return new PauseLayer( gameLayer );
  }

  /**
   * Returns to scene 0 without resuming GameStats.
   */
  public void ccsexitToMenu( Object sender )
  {
    j.e( ).n( );
    GameFlow.getInstance().switchScene( 0 );
  }

  /**
   * Removes this layer and resumes GameStats, undoing pause() in HudLayer.ccsonPauseOrReset.
   */
  public void ccstoContinue( Object sender )
  {
    Logger.logDebug("Pause","toContinue");
    j.e( ).n();
    removeFromParentAndCleanup( true );
    GlobalConfig.GameStats.resume();
  }
}
