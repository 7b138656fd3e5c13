// Stand-in for the cocos2d engine: reads a .ccb layout (the plist form of a CocosBuilder document) from assets
// and builds its nodes: the root's customClass, fields set by memberVarAssignmentName, item selectors on the root.
package org.cocos2d.utils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.d.j;
import org.cocos2d.d.l;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parses the plist XML into nested maps, lists, Floats, Integers, Booleans and strings, then
 * builds nodes recursively from the nodeGraph entry. The root is made through its class's public
 * no-argument constructor and passed down to every descendant, so member fields and menu-item
 * targets bind to it. Any other baseClass becomes a plain CCLayer, and any failure surfaces as
 * IllegalStateException.
 */
public class CCBReader {
	public static CCScene sceneWithNodeGraphFromFile(String file) {
		CCScene scene = CCScene.node();
		scene.addChild(nodeGraphFromFile(file));
		return scene;
	}

	public static CCNode nodeGraphFromFile(String file) {
		try (InputStream in = j.e().b().getAssets().open(file)) {
			Element plist = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			Map<?, ?> document = (Map<?, ?>) value(firstElement(plist.getFirstChild()));
			return build((Map<?, ?>) document.get("nodeGraph"), null);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
	}

	private static CCNode build(Map<?, ?> graph, CCNode root) throws Exception {
		Map<String, Object> props = new HashMap<String, Object>();
		for (Object p : (List<?>) graph.get("properties"))
			props.put((String) ((Map<?, ?>) p).get("name"), ((Map<?, ?>) p).get("value"));
		String base = (String) graph.get("baseClass");
		CCNode node;
		if (root == null)
			node = (CCNode) Class.forName((String) graph.get("customClass")).getConstructor().newInstance();
		else if ("CCSprite".equals(base))
			node = CCSprite.sprite(frame(props.get("displayFrame")));
		else if ("CCMenu".equals(base))
			node = org.cocos2d.c.a.a();
		else if ("CCMenuItemImage".equals(base))
			node = org.cocos2d.c.b.a(sprite(props.get("normalSpriteFrame")), sprite(props.get("selectedSpriteFrame")),
					root, (String) ((List<?>) props.get("block")).get(0));
		else
			node = new CCLayer();
		List<?> position = (List<?>) props.get("position");
		if (position != null)
			node.setPosition((Float) position.get(0), (Float) position.get(1));
		if (props.get("visible") != null)
			node.setVisible((Boolean) props.get("visible"));
		String member = (String) graph.get("memberVarAssignmentName");
		if (root != null && member != null && member.length() > 0)
			field(root.getClass(), member).set(root, node);
		Object children = graph.get("children");
		if (children != null)
			for (Object child : (List<?>) children)
				node.addChild(build((Map<?, ?>) child, root == null ? node : root));
		return node;
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** A SpriteFrame value is [sheet, frame name]; the frame names its image. */
	private static String frame(Object value) {
		return (String) ((List<?>) value).get(1);
	}

	private static l sprite(Object value) {
		return l.a(frame(value), true);
	}

	private static Element firstElement(Node n) {
		while (n != null && !(n instanceof Element))
			n = n.getNextSibling();
		return (Element) n;
	}

	private static Object value(Element e) {
		String tag = e.getTagName();
		if ("dict".equals(tag)) {
			Map<String, Object> map = new HashMap<String, Object>();
			for (Element k = firstElement(e.getFirstChild()); k != null; k = firstElement(k.getNextSibling())) {
				Element v = firstElement(k.getNextSibling());
				map.put(k.getTextContent(), value(v));
				k = v;
			}
			return map;
		}
		if ("array".equals(tag)) {
			List<Object> list = new ArrayList<Object>();
			for (Element v = firstElement(e.getFirstChild()); v != null; v = firstElement(v.getNextSibling()))
				list.add(value(v));
			return list;
		}
		if ("real".equals(tag))
			return Float.valueOf(e.getTextContent());
		if ("integer".equals(tag))
			return Integer.valueOf(e.getTextContent());
		if ("true".equals(tag) || "false".equals(tag))
			return Boolean.valueOf(tag);
		return e.getTextContent();
	}
}
