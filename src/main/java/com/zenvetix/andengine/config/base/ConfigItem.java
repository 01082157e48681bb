package com.zenvetix.andengine.config.base;

import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.XmlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Node of the XML config tree. The root element's attributes go to the item that loads the file;
 * a child element becomes the registered child class whose simple name equals the tag, case
 * ignored. Unknown elements (with their subtrees) and unknown attributes are skipped.
 */
public abstract class ConfigItem implements Cloneable {
	protected ArrayList<ConfigItem> mChildren = new ArrayList<ConfigItem>();
	
	private ArrayList<Class<? extends ConfigItem>> mChildListeners = new ArrayList<Class<? extends ConfigItem>>();
	private HashMap<String, AttributeListener> mAttributeListeners = new HashMap<String, AttributeListener>();
	
	/**
	 * Runs before subclass field initializers, so the init methods must only register.
	 */
	public ConfigItem() {
		initChildListener();
		initAttributeListener();
	}
	
	protected abstract void initChildListener();
	
	protected abstract void initAttributeListener();
	
	/**
	 * Only the exact class is accepted: a subclass tag needs its own registration.
	 */
	protected void addChildListener(Class<? extends ConfigItem> childClass) {
		// The first registered class whose simple name matches a tag wins.
		mChildListeners.add(childClass);
	}
	
	/**
	 * A listener with a name already registered replaces the earlier one.
	 */
	protected void addAttributeListener(AttributeListener listener) {
		mAttributeListeners.put(listener.getName(), listener);
	}
	
	public void addChild(ConfigItem child) {
		mChildren.add(child);
	}
	
	/**
	 * First child of exactly this class, or null.
	 */
	public <T extends ConfigItem> T getChild(Class<T> c) {
		for (ConfigItem child : mChildren) {
			if (child.getClass() == c) {
				return c.cast(child);
			}
		}
		return null;
	}
	
	/**
	 * Children of exactly this class, in document order; subclasses are left out.
	 */
	public <T extends ConfigItem> ArrayList<T> getChildren(Class<T> c) {
		ArrayList<T> children = new ArrayList<T>();
		for (ConfigItem child : mChildren) {
			if (child.getClass() == c) {
				children.add(c.cast(child));
			}
		}
		return children;
	}
	
	/**
	 * Children of this class or any subclass, in document order.
	 */
	public <T> ArrayList<T> getChildrenWithSubClass(Class<T> c) {
		ArrayList<T> children = new ArrayList<T>();
		for (ConfigItem child : mChildren) {
			if (c.isAssignableFrom(child.getClass())) {
				children.add(c.cast(child));
			}
		}
		return children;
	}
	
	/**
	 * Copies every field and the whole child tree, so children added to the copy leave the
	 * original untouched. Listeners are shared; they act on the item they are given.
	 */
	@Override
	public Object clone() {
		ConfigItem item;
		try {
			item = (ConfigItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
		item.mChildren = new ArrayList<ConfigItem>();
		for (ConfigItem child : mChildren) {
			item.mChildren.add((ConfigItem) child.clone());
		}
		return item;
	}
	
	/**
	 * Reads an asset file into this item. Errors are printed, not thrown; a missing file leaves
	 * the item as it was.
	 */
	public void load(String path) {
		DebugUtil.d(DebugUtil.Module.CONFIG, getClass().getSimpleName() + ".load " + path);
		try {
			// Children are appended, not replaced, so loading twice keeps the first file's
			// children ahead of the second's.
			XmlUtil.parse(path, new ConfigHandler());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Releases depth-first, then empties this item's list.
	 */
	public void release() {
		for (ConfigItem child : mChildren) {
			child.release();
		}
		mChildren.clear();
	}
	
	private void setAttributes(Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			// Looked up by qualified name, so a prefixed attribute must be registered with its
			// prefix.
			AttributeListener listener = mAttributeListeners.get(attributes.getQName(i));
			if (listener != null) {
				listener.setAttribute(this, attributes.getValue(i));
			}
		}
	}
	
	private ConfigItem createChild(String tag) {
		for (Class<? extends ConfigItem> childClass : mChildListeners) {
			if (childClass.getSimpleName().equalsIgnoreCase(tag)) {
				try {
					// Needs a public no-argument constructor. If creation fails, the element is
					// skipped like an unknown one.
					return childClass.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	private class ConfigHandler extends DefaultHandler {
		/**
		 * The top of the stack is the item the next child element attaches to. The first element
		 * maps to this item itself.
		 */
		private ArrayList<ConfigItem> mStack = new ArrayList<ConfigItem>();
		// Depth inside an element nobody accepted; its whole subtree is skipped.
		private int mSkipDepth = 0;
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			// Elements nested in a skipped one only deepen the count. For an unknown <x><y/></x>
			// it goes 1, 2, 1, 0.
			if (mSkipDepth > 0) {
				mSkipDepth++;
				return;
			}
			
			if (mStack.isEmpty()) {
				setAttributes(attributes);
				mStack.add(ConfigItem.this);
				return;
			}
			
			ConfigItem parent = mStack.get(mStack.size() - 1);
			ConfigItem child = parent.createChild(qName);
			if (child == null) {
				DebugUtil.w(DebugUtil.Module.CONFIG, parent.getClass().getSimpleName() + " skips <" + qName + ">");
				mSkipDepth = 1;
				return;
			}
			child.setAttributes(attributes);
			parent.addChild(child);
			mStack.add(child);
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) {
			// Skipped ends never pop, so each pop matches the element that pushed.
			if (mSkipDepth > 0) {
				mSkipDepth--;
			} else {
				mStack.remove(mStack.size() - 1);
			}
		}
	}
}
