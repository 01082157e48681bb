/*
 * Keeps a per-object count for debugging: increase adds one for an object, decrease subtracts one
 * and drops the entry at zero, and dump logs every object still counted. All state is one static
 * map, and every method does nothing while the enable flag is false. When enabled, init must run
 * before the other methods, since they use the map without a null check.
 */
package com.zenvetix.andengine.debug;

import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MemoryTracker implements Constants {

	private static HashMap<Object, Integer> sTracker;
	
	private static boolean sEnable = false;
	
	public static void init() {
		if (sEnable) {
			sTracker = new HashMap<Object, Integer>();
		}
	}
	
	public static synchronized void increase(Object pObject) {
		if (sEnable && pObject != null) {
			if (sTracker.containsKey(pObject)) {
				sTracker.put(pObject, sTracker.get(pObject) + 1);
			} else {
				sTracker.put(pObject, 1);
			}
		}
	}

	public static synchronized void decrease(Object pObject) {
		if (sEnable && pObject != null) {
			if (sTracker.containsKey(pObject)) {
				sTracker.put(pObject, sTracker.get(pObject) - 1);
				// Dropping the entry at zero limits dump to objects with unmatched increases; two
				// increases and two decreases leave no entry.
				if (sTracker.get(pObject) == 0) {
					sTracker.remove(pObject);
				}
			} else {
				DebugUtil.w(DebugUtil.Module.MEMORY, "decrease error! " + pObject);
			}
		}
	}
	
	public static synchronized void dump() {
		if (sEnable) {
			DebugUtil.i(DebugUtil.Module.MEMORY, "MemoryTracker.dump");
			Iterator<Map.Entry<Object, Integer>> iterator = sTracker.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Object, Integer> pEntry = iterator.next();
				DebugUtil.i(DebugUtil.Module.MEMORY, pEntry.getKey() + " : " + pEntry.getValue());
			}
			DebugUtil.i(DebugUtil.Module.MEMORY, "MemoryTracker.dump finish");
	 	}
	}
}
