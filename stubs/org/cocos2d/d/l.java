// Stand-in for the cocos2d engine: a sprite under its short name, sized from its image in assets. CCSprite is the sprite.
package org.cocos2d.d;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class l extends CCNode {
	private static final Map<String, CGSize> sizes = new HashMap<String, CGSize>();
	private final String image;
	private int opacity = 255;

	protected l(String image) {
		this.image = image;
		contentSize = imageSize(image);
		setAnchorPoint(0.5f, 0.5f);
		b.a().a(image);
	}

	public static l b(String file) {
		return CCSprite.sprite(file);
	}

	/** A sprite from a frame name, which names the same image. */
	public static l a(String frame, boolean isFrame) {
		return CCSprite.sprite(frame, isFrame);
	}

	private static CGSize imageSize(String file) {
		CGSize size = sizes.get(file);
		if (size == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = j.e().b().getAssets().open(file)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + file, e);
			}
			size = CGSize.make(options.outWidth, options.outHeight);
			sizes.put(file, size);
		}
		return size;
	}

	public String getImage() {
		return image;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}
}
