/*
 * Decides whether a knife stroke hits a sprite or soldiers. One method does a quick box test
 * against an area centred on a sprite. The other lets each soldier classify the stroke as out, in
 * or crossing, tests crossing strokes against the soldier's edge segments, and applies damage,
 * removing soldiers whose life value falls to zero or below.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumRangeContainLine;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;

public class CollisionRule {
	public static CollisionRule Instance = new CollisionRule();

	public boolean VolidateCollision(KnifeCollision nifeInfo, AnimatedSprite sprite) {
		boolean collides = false;
		// A stroke whose pointLength is under 7 never counts as a hit.
		if (nifeInfo.pointLength<7)return false;
		if (sprite == null)
			return false;
		// The box has the size of Menu_RangeArea and is centred on the sprite's centre. For
		// example, x 100, width 40 and area width 60 give xMin 90 and xMax 150.
		float xMin = sprite.getX() + sprite.getWidth() / 2 - GameConfig.Menu_RangeArea.x / 2;
		float xMax = sprite.getX() + sprite.getWidth() / 2 + GameConfig.Menu_RangeArea.x / 2;
		float yMin = sprite.getY() + sprite.getHeight() / 2 - GameConfig.Menu_RangeArea.y / 2;
		float yMax = sprite.getY() + sprite.getHeight() / 2 + GameConfig.Menu_RangeArea.y / 2;
		// It is a miss only when both ends lie below the box minimum on some axis, or both lie
		// above the maximum on some axis. A stroke with one end inside the box counts as a hit.
		if ((nifeInfo.startPointX < xMin || nifeInfo.startPointY < yMin) && (nifeInfo.endPointX < xMin || nifeInfo.endPointY < yMin)
				|| (nifeInfo.startPointX > xMax || nifeInfo.startPointY > yMax) && (nifeInfo.endPointX > xMax || nifeInfo.endPointY > yMax))
			collides = false;
		else
			collides = true;
		return collides;
	}


	public void VolidateCollision(ArrayList<SoliderEntity> lstSoldier, KnifeCollision lineInfo, EnumKnifeDirection xMove,
			EnumKnifeDirection yMove) {
		for (int i = 0; i < lstSoldier.size(); i++) {
			lineInfo.SetCalculationPosition(lstSoldier.get(i));
			if (lstSoldier.get(i).ContainLineType(lineInfo)==EnumRangeContainLine.Out)continue;
			if (lstSoldier.get(i).ContainLineType(lineInfo)==EnumRangeContainLine.In) {
				lstSoldier.get(i).RemoveLiftValue(xMove, yMove, lineInfo.knifeDirectionEffect);
				if (lstSoldier.get(i).liftValue <= 0) {
					// Removing a soldier shifts the later ones down one index, so i-- keeps the
					// next soldier from being skipped.
					lstSoldier.remove(i);
					i--;
				}
				continue;
			}
			for (KnifeCollision itemInfo : lstSoldier.get(i).GetLines()) {
				float k1 = itemInfo.GetSlope();
				float k2 = lineInfo.GetSlope();
				float pointX,pointY;
				// A slope of -100 is handled on its own: the crossing x is taken from that line's
				// start x, and y comes from the other line's equation.
				if (k1 == -100) {
					pointX = itemInfo.startPointX;
					pointY = (lineInfo.endPointY - lineInfo.startPointY) * (itemInfo.startPointX - lineInfo.startPointX)
							/ (lineInfo.endPointX - lineInfo.startPointX) + lineInfo.startPointY;
				} else if (k2 == -100) {
					pointX = lineInfo.startPointX;
					pointY = (itemInfo.endPointY - itemInfo.startPointY) * (lineInfo.startPointX - itemInfo.startPointX)
							/ (itemInfo.endPointX - itemInfo.startPointX) + itemInfo.startPointY;
				} else if (k1 == k2) {
					continue;
				} else {
					// This is the crossing of two lines through their start points. A stroke from
					// (0,0) with slope 1 and an edge from (0,2) with slope -1 give x = (0 - 0 - 0
					// + 2) / 2 = 1, and then y = 1.
					pointX = (lineInfo.startPointX * k2 - lineInfo.startPointY - itemInfo.startPointX * k1 + itemInfo.startPointY) / (k2 - k1);
					pointY = (lineInfo.endPointY - lineInfo.startPointY) * (pointX - lineInfo.startPointX) / (lineInfo.endPointX - lineInfo.startPointX)
							+ lineInfo.startPointY;

				}

				// A product above zero means the crossing lies outside a segment's span. A product
				// of zero, at an endpoint, still counts as a hit.
				if ((pointX - itemInfo.startPointX) * (pointX - itemInfo.endPointX) > 0)
					continue;
				if ((pointX - lineInfo.startPointX) * (pointX - lineInfo.endPointX) > 0)
					continue;


				if ((pointY - itemInfo.startPointY) * (pointY - itemInfo.endPointY) > 0)
					continue;
				if ((pointY - lineInfo.startPointY) * (pointY - lineInfo.endPointY) > 0)
					continue;
				// The bounds check and break stop further edges touching a soldier that was
				// already hit. Without the break, one stroke could damage the soldier once per
				// crossed edge.
				if (lstSoldier.size() > i&&i>=0) {
					try {
						lstSoldier.get(i).RemoveLiftValue(xMove, yMove, lineInfo.knifeDirectionEffect);
						if (lstSoldier.get(i).liftValue <= 0) {
							lstSoldier.remove(i);
							i--;
						}
						break;
					} catch (Exception e) {

					}
				}
			}

		}
	}

}
