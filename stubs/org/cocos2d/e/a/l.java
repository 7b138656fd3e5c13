// Stand-in for the cocos2d engine: the physics settings, points per metre.
package org.cocos2d.e.a;

public class l {
	private static l instance;
	private float ratio = 32;

	public static l a() {
		if (instance == null)
			instance = new l();
		return instance;
	}

	public void a(float pointsPerMetre) {
		ratio = pointsPerMetre;
	}

	public float b() {
		return ratio;
	}
}
