/*
 * Spawns enemy units for a battle scene. A unit kind is drawn from a shared bag, or supplied by
 * the caller for combos. SendSoliderRule picks the spawn edge and lane, and the unit is placed
 * just outside that edge of the screen. GetEndRangePoint then chooses a target near the screen
 * center and a facing angle, and a pooled SoliderEntity is initialised with the result.
 * InitSoliderFactory must run before any create call, because SelectSolider reads the lists it
 * builds; the bag and accelerationCount persist across calls on the shared Instance.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirectionPosition;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.PositionInfo;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;

import java.util.ArrayList;
import java.util.Random;

public class SoliderFactory
{
	/**
	 * Single shared instance, so the bag and accelerationCount carry over between every spawn made
	 * through it.
	 */
	public static SoliderFactory Instance = new SoliderFactory();
	
	/**
	 * Candidates for a lieutenant slot in the bag: LieutenantSoldier plus every kind from the
	 * equipment rule; one entry is drawn uniformly per slot.
	 */
	public ArrayList<EnumSolider> selectLieutenantSoldier;
	public ArrayList<EnumSolider> selectGeneralSoldier;
	/**
	 * Bag of pending unit kinds, drawn from without replacement by SelectSolider and refilled
	 * according to soliderCount.
	 */
	public ArrayList<EnumSolider> selectSoliders;
	
	/**
	 * Rebuilds both candidate lists, empties the bag and resets the wait scaling; call it before
	 * each battle so stale bag entries are not reused.
	 */
	public void InitSoliderFactory()
	{
		selectLieutenantSoldier = new ArrayList<EnumSolider>();
		selectLieutenantSoldier.add(EnumSolider.LieutenantSoldier);
		
		selectGeneralSoldier = new ArrayList<EnumSolider>();
		selectGeneralSoldier.add(EnumSolider.GeneralSoldier);
		
		// The same equipment kinds go into both lists. For example, two returned kinds give each
		// list three entries, so each slot picks any of them with chance one in three.
		ArrayList<EnumSolider> buySoliders = new EquipmentRule(WSWAndEngineActivity.getInstance()).GetEquipmentSolider();
		selectLieutenantSoldier.addAll(buySoliders);
		selectGeneralSoldier.addAll(buySoliders);
		
		selectSoliders = new ArrayList<EnumSolider>();
		accelerationCount = 0;
	}
	
	/**
	 * Refills the bag according to soliderCount, then removes and returns one random entry, so
	 * every kind in a refill is eventually used once.
	 */
	private EnumSolider SelectSolider(Random randomMain, float second, int soliderCount)
	{
		switch(soliderCount)
		{
		default:
			
			// Refills only when the bag is empty, giving 17 entries: five Solider, four
			// CaptainSoldier, three lieutenant-slot picks, three general-slot picks and two
			// People.
			if (selectSoliders.size() == 0)
			{
				selectSoliders.add(EnumSolider.Solider);
				for (int i = 0; i < 3; i++)
				{
					selectSoliders.add(EnumSolider.Solider);
					selectSoliders.add(EnumSolider.CaptainSoldier);
					selectSoliders.add(selectLieutenantSoldier.get(randomMain.nextInt(selectLieutenantSoldier.size())));
					selectSoliders.add(selectGeneralSoldier.get(randomMain.nextInt(selectGeneralSoldier.size())));
				}
				selectSoliders.add(EnumSolider.Solider);
				selectSoliders.add(EnumSolider.CaptainSoldier);
				
				selectSoliders.add(EnumSolider.People);
				selectSoliders.add(EnumSolider.People);
			}
			break;
			
		// Appends ten entries (three CaptainSoldier, seven Solider) on every call with this count,
		// whatever the bag already holds.
		case 1:
			
			selectSoliders.add(EnumSolider.CaptainSoldier);
			for(int i = 0; i < 7; i++)
			{
				selectSoliders.add(EnumSolider.Solider);
			}
			selectSoliders.add(EnumSolider.CaptainSoldier);
			selectSoliders.add(EnumSolider.CaptainSoldier);
			break;
			
		// Appends eleven entries on every call with this count: four Solider, four CaptainSoldier,
		// two lieutenant-slot picks and one People.
		case 11:
			
			selectSoliders.add(EnumSolider.Solider);
			selectSoliders.add(EnumSolider.Solider);
			selectSoliders.add(EnumSolider.Solider);
			selectSoliders.add(EnumSolider.Solider);
			selectSoliders.add(EnumSolider.CaptainSoldier);
			selectSoliders.add(EnumSolider.CaptainSoldier);
			selectSoliders.add(EnumSolider.CaptainSoldier);
			selectSoliders.add(EnumSolider.CaptainSoldier);
			selectSoliders.add(selectLieutenantSoldier.get(randomMain.nextInt(selectLieutenantSoldier.size())));
			selectSoliders.add(selectLieutenantSoldier.get(randomMain.nextInt(selectLieutenantSoldier.size())));
			
			selectSoliders.add(EnumSolider.People);
			break;
		}
		EnumSolider solider = null;
		if(selectSoliders.size() == 0)
		{
			solider = EnumSolider.People;
		}
		else
		{
			int index = randomMain.nextInt(selectSoliders.size());
			solider = selectSoliders.get(index);
			selectSoliders.remove(index);
			// The cast applies to second before the integer division; for example 45.7 seconds
			// gives 45 / 20 = 2, which later scales the wait time by 1 - 0.2 * 2 = 0.6.
			accelerationCount = (int)second / 20;
		}
		return solider;
	}
	
	/**
	 * Set only by ordinary spawns and read by both create methods.
	 */
	private int accelerationCount = 0;
	
	/**
	 * Returns null when SendSoliderRule yields no position; otherwise returns a pooled entity
	 * whose start point, end point and angle have been filled in.
	 */
	public SoliderEntity CreateSoliderSprite(SceneBase pScene, 
			Random randomMain, float second, int soliderCount, SoliderEntityPoolRule soliderRule)
	{
		SoliderEntity soliderSpriteInfo = null;
		EnumSolider enumSolider = SelectSolider(randomMain, second, soliderCount);
		// Fixed sprite size passed as width 283 and height 400 to the position rule.
		Point size = new Point(283, 400);
		PositionInfo positionInfo = SendSoliderRule.Instance.GetPositionInfo(enumSolider, size.x, size.y, randomMain);
		if(positionInfo == null)
		{
			return soliderSpriteInfo;
		}
		
		float xMin = 0.00f;
		float xMax = 0.00f;
		float yMin = 0.00f;
		float yMax = 0.00f;
		// The edge fixes one coordinate just outside the screen, and the lane picks a range for
		// the other coordinate around the 400 by 240 midpoint. The middle lane spans 1.5 center
		// widths (or heights) on each side of it.
		switch(positionInfo.direct)
		{
		case Top:
		case Bottom:
		
			if(positionInfo.direct == EnumDirection.Top)
			{
				yMin = yMax = -positionInfo.soliderHeight - positionInfo.soliderWidth / 2.0f;
			}
			else if(positionInfo.direct == EnumDirection.Bottom)
			{
				yMin = yMax = GameConfig.ScreenHeight + positionInfo.soliderWidth / 2.0f;
			}
		
			switch(positionInfo.dirPosition)
			{
			case First:
				xMin = 0;
				xMax = 400.0f - GameConfig.CenterRangeWidth * 1.5f;
				
				break;
				
			case Middle:
				xMin = 400.0f - GameConfig.CenterRangeWidth * 1.5f;
				xMax = 400.0f + GameConfig.CenterRangeWidth * 1.5f;

				break;
				
			case Last:
				xMin = 400.0f + GameConfig.CenterRangeWidth * 1.5f;
				xMax = GameConfig.ScreenWidth;
				break;
			}
			break;
			
		case Left:
		case Right:
			
			if(positionInfo.direct == EnumDirection.Left)
			{
				xMin = xMax = -positionInfo.soliderWidth / 2.0f;
			}
			else if(positionInfo.direct == EnumDirection.Right)
			{
				xMin = xMax = GameConfig.ScreenWidth + positionInfo.soliderWidth / 2.0f;
			}
		
			switch(positionInfo.dirPosition)
			{
			case First:
				yMin = 0.00f;
				yMax = 240.00f - (GameConfig.CenterRangeHeight * 1.50f);

				break;
				
			case Middle:
				yMin = 
						240.00f 
						- GameConfig.CenterRangeHeight * 1.5f;
				yMax = 
						240.00f 
						+ GameConfig.CenterRangeHeight * 1.5f;
				break;
				
			case Last:
				yMin = 
						240.00f 
						+ GameConfig.CenterRangeHeight * 1.5f;
				yMax = GameConfig.ScreenHeight;
				break;
			}
			break;
		}

		// Draws an integer offset with both ends inclusive. For example, bounds 250 and 550 give
		// nextInt(301), so x falls in 250..550. The fractional part of the span is dropped by the
		// cast, and the span must not be negative, or nextInt throws.
		float x = (xMax == xMin) ? xMin : (randomMain.nextInt((int)(xMax - xMin) + 1) + xMin);
		float y = (yMax == yMin) ? yMin : (randomMain.nextInt((int)(yMax - yMin) + 1) + yMin);
		positionInfo.startPointX = x;
		positionInfo.startPointY = y;
		// The start point must be stored first, because the angle is computed from start to
		// target.
		GetEndRangePoint(randomMain, positionInfo.direct, positionInfo.dirPosition, positionInfo);
	
		// Called only after both the start and the end point are set.
		positionInfo.InitLeftTopPoint();		
		
		// The pool map needs an entry for every kind SelectSolider can return; otherwise get
		// yields null here.
		soliderSpriteInfo = soliderRule.soliderPools.get(enumSolider).obtainPoolItem();
		soliderSpriteInfo.initSolider(soliderCount, soliderRule, positionInfo, 
				enumSolider.WaitSecond() * (1.00f - 0.20f * accelerationCount));
		
		return soliderSpriteInfo;
	}

	/**
	 * Same placement as CreateSoliderSprite, but the caller chooses the kind. The bag is left
	 * untouched and accelerationCount is not updated, so the wait uses the factor from the last
	 * ordinary spawn.
	 */
	public SoliderEntity CreateCombosSoliderSprite(SceneBase pScene, 
			Random randomMain, float second, int soliderCount, SoliderEntityPoolRule soliderRule, EnumSolider enumSolider)
	{
		SoliderEntity soliderSpriteInfo = null;
		Point size = new Point(283, 400);
		PositionInfo positionInfo = SendSoliderRule.Instance.GetPositionInfo(enumSolider, size.x, size.y, randomMain);
		if(positionInfo == null)
		{
			return soliderSpriteInfo;
		}
		
		float xMin = 0.00f;
		float xMax = 0.00f;
		float yMin = 0.00f;
		float yMax = 0.00f;
		switch(positionInfo.direct)
		{
		case Top:
		case Bottom:
		
			if(positionInfo.direct == EnumDirection.Top)
			{
				yMin = yMax = -positionInfo.soliderHeight - positionInfo.soliderWidth / 2.0f;
			}
			else if(positionInfo.direct == EnumDirection.Bottom)
			{
				yMin = yMax = GameConfig.ScreenHeight + positionInfo.soliderWidth / 2.0f;
			}
		
			switch(positionInfo.dirPosition)
			{
			case First:
				xMin = 0;
				xMax = 400.0f - GameConfig.CenterRangeWidth * 1.5f;
				
				break;
				
			case Middle:
				xMin = 400.0f - GameConfig.CenterRangeWidth * 1.5f;
				xMax = 400.0f + GameConfig.CenterRangeWidth * 1.5f;

				break;
				
			case Last:
				xMin = 400.0f + GameConfig.CenterRangeWidth * 1.5f;
				xMax = GameConfig.ScreenWidth;
				break;
			}
			break;
			
		case Left:
		case Right:
			
			if(positionInfo.direct == EnumDirection.Left)
			{
				xMin = xMax = -positionInfo.soliderWidth / 2.0f;
			}
			else if(positionInfo.direct == EnumDirection.Right)
			{
				xMin = xMax = GameConfig.ScreenWidth + positionInfo.soliderWidth / 2.0f;
			}
		
			switch(positionInfo.dirPosition)
			{
			case First:
				yMin = 0.00f;
				yMax = 240.00f - (GameConfig.CenterRangeHeight * 1.50f);

				break;
				
			case Middle:
				yMin = 
						240.00f 
						- GameConfig.CenterRangeHeight * 1.5f;
				yMax = 
						240.00f 
						+ GameConfig.CenterRangeHeight * 1.5f;
				break;
				
			case Last:
				yMin = 
						240.00f 
						+ GameConfig.CenterRangeHeight * 1.5f;
				yMax = GameConfig.ScreenHeight;
				break;
			}
			break;
		}

		float x = (xMax == xMin) ? xMin : (randomMain.nextInt((int)(xMax - xMin) + 1) + xMin);
		float y = (yMax == yMin) ? yMin : (randomMain.nextInt((int)(yMax - yMin) + 1) + yMin);
		positionInfo.startPointX = x;
		positionInfo.startPointY = y;
		GetEndRangePoint(randomMain, positionInfo.direct, positionInfo.dirPosition, positionInfo);
	
		positionInfo.InitLeftTopPoint();		
		
		soliderSpriteInfo = soliderRule.soliderPools.get(enumSolider).obtainPoolItem();
		soliderSpriteInfo.initSolider(soliderCount, soliderRule, positionInfo, enumSolider.WaitSecond() * (1.00f - 0.20f * accelerationCount));
		
		return soliderSpriteInfo;
	}
	
	/**
	 * Picks a random target inside the center band for the given edge and lane, and records the
	 * angle toward it in degrees. It then shifts the stored end point, usually left by one center
	 * width, after the angle has been taken.
	 */
	private void GetEndRangePoint(
			Random randomMain, EnumDirection direction, EnumDirectionPosition dirPosition, PositionInfo positionInfo)
	{
		float halfBaseWidth = 400.0f;
		float halfBaseHeight = 240.0f;
		// startX and startY are the left and top edges of the center band, which is three center
		// widths wide and three heights tall around the 400 by 240 midpoint.
		float startX = halfBaseWidth - GameConfig.CenterRangeWidth * 1.5f;
		float startY = halfBaseHeight - GameConfig.CenterRangeHeight * 1.5f;
		float endY = halfBaseHeight + GameConfig.CenterRangeHeight * 1.5f;
		float x = 0;
		float y = 0;
		switch(direction)
		{
		case Left:
			
			switch(dirPosition)
			{
			case First:
				// Target x lies between startX + width/2 and startX + width; the nextInt argument
				// uses integer division, so an odd width loses half a pixel.
				x = randomMain.nextInt(GameConfig.CenterRangeWidth / 2 + 1) + startX + GameConfig.CenterRangeWidth / 2.0f;
				y = randomMain.nextInt(GameConfig.CenterRangeHeight / 2 + 1) + startY + GameConfig.CenterRangeHeight / 2;
				// atan2 returns radians in (-pi, pi], and the factor 180 / pi converts them to
				// degrees. The 90 added is also kept in positionAddTrance for the entity to use.
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI);
				positionInfo.positionAddTrance = 90.0f;
				positionInfo.trance += positionInfo.positionAddTrance;
				// The shift happens after the angle, so the stored end point lies one center width
				// left of the point aimed at.
				x -= GameConfig.CenterRangeWidth;
				break;
				
			case Middle:
				x = randomMain.nextInt(GameConfig.CenterRangeWidth + 1) + startX;
				y = startY + randomMain.nextInt(GameConfig.CenterRangeHeight * 3 + 1);
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI);
				positionInfo.positionAddTrance = 90.0f;
				positionInfo.trance += positionInfo.positionAddTrance;
				
				x -= GameConfig.CenterRangeWidth;
				break;
				
			case Last:
				x = randomMain.nextInt(GameConfig.CenterRangeWidth / 2 + 1) + startX + GameConfig.CenterRangeWidth / 2;
				y = endY - GameConfig.CenterRangeHeight + randomMain.nextInt(GameConfig.CenterRangeHeight + 1);
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI);
				positionInfo.positionAddTrance = 90.0f;
				positionInfo.trance += positionInfo.positionAddTrance;
				x -= GameConfig.CenterRangeWidth;
				break;
			}
			
			break;

		case Right:

			switch(dirPosition)
			{
			case First:
				// Right-edge targets are drawn backwards from startX + 2.5 widths, so x lies
				// between startX + 2 widths and startX + 2.5 widths.
				x = -randomMain.nextInt(GameConfig.CenterRangeWidth / 2 + 1) + startX + GameConfig.CenterRangeWidth * 2.5f;
				y = randomMain.nextInt(GameConfig.CenterRangeHeight / 2 + 1) + startY + GameConfig.CenterRangeHeight / 2;
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI);
				positionInfo.positionAddTrance = 90.0f;
				positionInfo.trance += positionInfo.positionAddTrance;
				
				x -= GameConfig.CenterRangeWidth;
				break;
				
			case Middle:
				x = -randomMain.nextInt(GameConfig.CenterRangeWidth / 2 + 1) + startX + GameConfig.CenterRangeWidth * 2.5f;
				y = startY + randomMain.nextInt(GameConfig.CenterRangeHeight * 3 + 1);
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI);
				positionInfo.positionAddTrance = 90.0f;
				positionInfo.trance += positionInfo.positionAddTrance;
				
				x -= GameConfig.CenterRangeWidth;
				break;
				
			case Last:
				x = -randomMain.nextInt(GameConfig.CenterRangeWidth / 2 + 1) + startX + GameConfig.CenterRangeWidth * 2.5f;
				// The Last lane aims at the lower part of the band, from startY + 2 heights to
				// startY + 2.5 heights.
				y = randomMain.nextInt(GameConfig.CenterRangeHeight / 2 + 1) + startY + GameConfig.CenterRangeHeight * 2;
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI);
				positionInfo.positionAddTrance = 90.0f;
				positionInfo.trance += positionInfo.positionAddTrance;
				
				x -= GameConfig.CenterRangeWidth;
				break;
			}
			break;
			
		case Top:
			
			switch(dirPosition)
			{
			case First:
				x = randomMain.nextInt(GameConfig.CenterRangeWidth + 1) + startX;
				// y lies between endY - height/1.5 - height and endY - height/1.5, aiming into the
				// middle of the band from above.
				y = endY - GameConfig.CenterRangeHeight / 1.5f - randomMain.nextInt(GameConfig.CenterRangeHeight + 1);
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI) + 90.0f;
				
				x -= GameConfig.CenterRangeWidth;
				break;

			case Middle:
				x = randomMain.nextInt(GameConfig.CenterRangeWidth + 1) + startX + GameConfig.CenterRangeWidth;
				y = GameConfig.CenterRangeHeight + startY + randomMain.nextInt(GameConfig.CenterRangeHeight + 1);
				// Unlike the other branches, this angle is negated and 90 is subtracted instead of
				// added; the stored y is then moved down by half a center height.
				positionInfo.trance = -(float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI) - 90.0f;
				
				x -= GameConfig.CenterRangeWidth;
				y += GameConfig.CenterRangeHeight / 2;
				break;

			case Last:
				x = randomMain.nextInt(GameConfig.CenterRangeWidth + 1) + startX + GameConfig.CenterRangeWidth * 2;
				y = endY - GameConfig.CenterRangeHeight / 1.5f - randomMain.nextInt(GameConfig.CenterRangeHeight + 1);
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI) + 90.0f;
				
				x -= GameConfig.CenterRangeWidth;
				break;
			}
			break;
			
		case Bottom:
			
			switch(dirPosition)
			{
			case First:
				x = randomMain.nextInt(GameConfig.CenterRangeWidth + 1) + startX;
				// From the bottom, the target lies higher than the Top case: between endY - 2.5
				// heights and endY - 1.5 heights.
				y = endY - GameConfig.CenterRangeHeight * 1.5f - randomMain.nextInt(GameConfig.CenterRangeHeight + 1);
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI) + 90.0f;
				
				x -= GameConfig.CenterRangeWidth;
				break;

			case Middle:
				x = randomMain.nextInt(GameConfig.CenterRangeWidth + 1) + startX + GameConfig.CenterRangeWidth;
				y = GameConfig.CenterRangeHeight + startY + randomMain.nextInt(GameConfig.CenterRangeHeight + 1);
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI) + 90.0f;
				
				x -= GameConfig.CenterRangeWidth;
				// Bottom/Middle moves the stored y up by half a center height, the mirror of the
				// Top/Middle shift.
				y -= GameConfig.CenterRangeHeight / 2;
				break;

			case Last:
				x = randomMain.nextInt(GameConfig.CenterRangeWidth + 1) + startX + GameConfig.CenterRangeWidth * 2;
				y = endY - GameConfig.CenterRangeHeight * 1.5f - randomMain.nextInt(GameConfig.CenterRangeHeight + 1);
				positionInfo.trance = (float)(180 * Math.atan2(
						y - positionInfo.startPointY, 
						x - positionInfo.startPointX) / Math.PI) + 90.0f;
				
				x -= GameConfig.CenterRangeWidth;
				break;
			}
			break;
		}
		// These shifted values, not the aimed point, are what the entity receives as its end
		// point.
		positionInfo.endPointX = x;
		positionInfo.endPointY = y;
	}
}
