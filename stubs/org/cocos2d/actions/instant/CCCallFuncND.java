// Stand-in for the cocos2d engine: calls the target's selector(Object node, Object data) once.
package org.cocos2d.actions.instant;

public class CCCallFuncND extends CCCallFuncN {
	private final Object data;

	private CCCallFuncND(Object callee, String selector, Object data) {
		super(callee, selector);
		this.data = data;
	}

	public static CCCallFuncND action(Object callee, String selector, Object data) {
		return new CCCallFuncND(callee, selector, data);
	}

	@Override
	public CCCallFuncND copy() {
		return new CCCallFuncND(callee, selector, data);
	}

	@Override
	public void update(float t) {
		perform(callee, selector, target, data);
	}
}
