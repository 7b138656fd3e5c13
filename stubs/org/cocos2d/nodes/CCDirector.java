// Stand-in for the cocos2d engine: the director under its readable name.
package org.cocos2d.nodes;

import android.app.Activity;

import org.cocos2d.a.m;
import org.cocos2d.d.j;
import org.cocos2d.types.CGPoint;

public class CCDirector extends j {
	public static CCDirector sharedDirector() {
		return (CCDirector) e();
	}

	public CGPoint a(CGPoint point) {
		return (CGPoint) a((m) point);
	}

	public Activity getActivity() {
		return b();
	}
}
