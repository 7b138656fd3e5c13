// Stand-in for the cocos2d engine: calls the target's selector(Object node) once, with the node that runs it.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCCallFuncN extends CCFiniteTimeAction {
	protected final Object callee;
	protected final String selector;

	protected CCCallFuncN(Object callee, String selector) {
		super(0);
		this.callee = callee;
		this.selector = selector;
	}

	public static CCCallFuncN action_2(Object callee, String selector) {
		return new CCCallFuncN(callee, selector);
	}

	@Override
	public CCCallFuncN copy() {
		return new CCCallFuncN(callee, selector);
	}

	@Override
	public void update(float t) {
		perform(callee, selector, target);
	}

	/** Calls the public method named selector that takes as many Objects as args holds. */
	public static void perform(Object callee, String selector, Object... args) {
		Class<?>[] types = new Class<?>[args.length];
		java.util.Arrays.fill(types, Object.class);
		try {
			Method method = callee.getClass().getMethod(selector, types);
			method.invoke(callee, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no selector " + selector, e);
		}
	}
}
