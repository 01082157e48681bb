/*
 * Picks a random spawn slot, a direction paired with a position, for a soldier and keeps a count
 * per slot that callers adjust after placing or removing one. Counts start at zero for every
 * direction and position pair, keyed by the two values joined with a comma. GetPositionInfo draws
 * a slot, then SendSoliderSuccess and RemoveSoliderSuccess take the same PositionInfo to update
 * its count: People lower it on send and raise it on remove, other kinds do the opposite.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirectionPosition;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.entity.PositionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SendSoliderRule {

	public static SendSoliderRule Instance = new SendSoliderRule();

	private SendSoliderRule() {
		for (EnumDirection direction : EnumDirection.values()) {
			for (EnumDirectionPosition pos : EnumDirectionPosition.values()) {
				soliderCount.put(direction.toString() + "," + pos.toString(), 0);
			}
		}
	}

	/**
	 * The field initializer runs before the constructor body, so the map exists when the
	 * constructor fills it.
	 */
	private HashMap<String, Integer> soliderCount = new HashMap<String, Integer>();

	/**
	 * People only draw from slots at zero; other kinds draw from zero or positive slots, each
	 * equally likely, so negative slots are never chosen. Counts {A:0, B:1, C:-1} give People only
	 * A and others A or B. An empty string comes back when nothing qualifies.
	 */
	private String SendSolider(EnumSolider enumSolider, Random randomMain) {
		ArrayList<String> mayBePos = new ArrayList<String>();
		if (enumSolider == EnumSolider.People) {
			for (String pos : soliderCount.keySet()) {
				if (soliderCount.get(pos) == 0) {
					mayBePos.add(pos);
				}
			}
			if (mayBePos.size() > 0) {
				return mayBePos.get(randomMain.nextInt(mayBePos.size()));
			}
		} else {
			for (String pos : soliderCount.keySet()) {
				if (soliderCount.get(pos) == 0) {
					mayBePos.add(pos);
				}
			}
			for (String pos : soliderCount.keySet()) {
				if (soliderCount.get(pos) > 0) {
					mayBePos.add(pos);
				}
			}
			if (mayBePos.size() > 0) {
				return mayBePos.get(randomMain.nextInt(mayBePos.size()));
			}
		}
		return "";
	}

	public PositionInfo GetPositionInfo(EnumSolider enumSolider, float soliderWidth, float soliderHeight, Random randomMain) {
		// An empty result splits into a single empty element, so the length check fails and null
		// is returned.
		String[] dirAndpos = SendSolider(enumSolider, randomMain).split(",");
		PositionInfo info = null;
		if (dirAndpos != null && dirAndpos.length == 2) {
			EnumDirection direct = EnumDirection.valueOf(dirAndpos[0]);
			EnumDirectionPosition dirPosition = EnumDirectionPosition.valueOf(dirAndpos[1]);
			info = new PositionInfo(direct, dirPosition, soliderWidth, soliderHeight);
		}
		return info;
	}

	public void SendSoliderSuccess(PositionInfo info, EnumSolider enumSolider) {
		if (info.direct != null) {
			if (enumSolider == EnumSolider.People) {
				// After a People send the slot drops from 0 to -1, which hides it from both
				// pickers until the matching remove brings it back to 0.
				soliderCount.put(info.direct.toString() + "," + info.dirPosition, soliderCount.get(info.direct.toString() + "," + info.dirPosition) - 1);
			} else {
				soliderCount.put(info.direct.toString() + "," + info.dirPosition, soliderCount.get(info.direct.toString() + "," + info.dirPosition) + 1);
			}
		}
	}

	/**
	 * Reverses SendSoliderSuccess exactly, so a send followed by a remove leaves the count where
	 * it started.
	 */
	public void RemoveSoliderSuccess(PositionInfo info, EnumSolider enumSolider) {
		if (info.direct != null) {
			if (enumSolider == EnumSolider.People) {
				soliderCount.put(info.direct.toString() + "," + info.dirPosition, soliderCount.get(info.direct.toString() + "," + info.dirPosition) + 1);
			} else {
				soliderCount.put(info.direct.toString() + "," + info.dirPosition, soliderCount.get(info.direct.toString() + "," + info.dirPosition) - 1);
			}
		}
	}
}
