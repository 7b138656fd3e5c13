// Stand-in for the cocos2d engine: a text label in a bitmap font; it keeps its string and is sized from it.
package org.cocos2d.opengl;

import java.io.IOException;

import org.cocos2d.d.j;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCBitmapFontAtlas extends CCNode {
	private static final float GLYPH_WIDTH = 18;
	private static final float LINE_HEIGHT = 32;
	private String string;

	private CCBitmapFontAtlas(String string, String font) {
		try {
			j.e().b().getAssets().open(font).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no font " + font, e);
		}
		setAnchorPoint(0.5f, 0.5f);
		setString(string);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String font) {
		return new CCBitmapFontAtlas(string, font);
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
		contentSize = CGSize.make(string.length() * GLYPH_WIDTH, LINE_HEIGHT);
	}
}
