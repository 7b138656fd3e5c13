// Stand-in for the cocos2d engine: a scene-graph node with children, transform, actions and schedules; nothing is drawn.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.a.m;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.d.h;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode extends h {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private final List<UpdateCallback> callbacks = new ArrayList<UpdateCallback>();
	private CCNode parent;
	private CGPoint position = CGPoint.c(0, 0);
	private CGPoint anchorPoint = CGPoint.c(0, 0);
	protected CGSize contentSize = CGSize.make(0, 0);
	/** Layers, scenes and menus place their origin, not their anchor, at the position. */
	protected boolean relativeAnchorPoint = true;
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation;
	private boolean visible = true;
	private boolean running;
	private int zOrder;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
		if (running)
			child.onEnter();
	}

	/**
	 * The cleanup flag is ignored. In cocos2d it also unschedules the child's selectors and stops
	 * its actions, while this stub only runs onExit.
	 */
	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			if (running)
				child.onExit();
			child.parent = null;
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	/** Leaving the running scene ends the node's actions. */
	public void onExit() {
		running = false;
		// cocos2d pauses the node's actions and schedules on exit and resumes them on entry. This
		// stub discards the actions instead.
		stopAllActions();
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	public void runAction(CCAction action) {
		actions.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		List<CCAction> stopped = new ArrayList<CCAction>(actions);
		actions.clear();
		for (CCAction action : stopped)
			action.stop();
	}

	public void schedule(UpdateCallback callback) {
		if (!callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void unschedule(UpdateCallback callback) {
		callbacks.remove(callback);
	}

	/** Runs the node's scheduled callbacks for one frame. */
	public void runCallbacks(float dt) {
		for (UpdateCallback callback : new ArrayList<UpdateCallback>(callbacks))
			if (running && callbacks.contains(callback))
				callback.update(dt);
	}

	/** Steps the node's actions for one frame; a done action is stopped and dropped. */
	public void runActions(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!running || !actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone() && actions.remove(action))
				action.stop();
		}
	}

	/** This node and its running descendants, parents first. */
	public void collect(List<CCNode> out) {
		if (!running)
			return;
		out.add(this);
		for (CCNode child : children)
			child.collect(out);
	}

	public boolean isVisibleInTree() {
		return visible && (parent == null || parent.isVisibleInTree());
	}

	/** A point in this node's space, in the running scene's space. */
	public CGPoint convertToWorldSpace(float x, float y) {
		// Rotation is ignored here, while cocos2d applies the node's full transform, rotation
		// included.
		CGRect box = getBoundingBox();
		CGPoint p = CGPoint.c(box.origin.x + x * scaleX, box.origin.y + y * scaleY);
		return parent == null ? p : parent.convertToWorldSpace(p.x, p.y);
	}

	@Override
	public CGPoint getPosition() {
		return position;
	}

	@Override
	public void setPosition(m point) {
		setPosition(point.a, point.b);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.c(x, y);
	}

	public CGPoint getAnchorPoint() {
		return anchorPoint;
	}

	public void setAnchorPoint(m point) {
		setAnchorPoint(point.a, point.b);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.c(x, y);
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	/** The node's box in its parent's space, rotation left out. */
	public CGRect getBoundingBox() {
		float width = contentSize.width * scaleX;
		float height = contentSize.height * scaleY;
		if (!relativeAnchorPoint)
			return CGRect.make(position.x, position.y, width, height);
		return CGRect.make(position.x - anchorPoint.x * width, position.y - anchorPoint.y * height, width, height);
	}

	public float getScale() {
		return scaleX;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getRotation() {
		return rotation;
	}

	/** Degrees, clockwise. */
	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
