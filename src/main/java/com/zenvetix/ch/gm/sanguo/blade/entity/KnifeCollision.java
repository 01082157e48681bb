/*
 * Models one blade stroke as a line segment with a fixed angle, and maps it into a soldier's local
 * frame to choose a cut effect. The constructor endpoints stay in the final x1..y2 fields, while
 * the public start and end fields are rewritten by each SetCalculationPosition call. That call
 * then sets knifeDirectionEffect from the rotated segment's angle and the soldier's direction.
 * GetKnifeDirectionEffect classifies the stored trance angle instead and overwrites the same
 * field, so whichever of the two runs last decides the value.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumClassicModeSoliderDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;

public class KnifeCollision {


	//刀刃角度
	public final float trance;
	public float startPointX;
	public float startPointY;
	public float endPointX;
	public float endPointY;
	public float pointLength;
	
	private final float x1;
	private final float y1;
	private final float x2;
	private final float y2;

	//刀刃效果
	public EnumKnifeDirectionEffect knifeDirectionEffect;
	public KnifeCollision(float x1,float y1,float x2,float y2,float trance){
		this.x1=x1;
		this.y1=y1;
		this.x2=x2;
		this.y2=y2;
		this.startPointX=x1;
		this.startPointY=y1;
		this.endPointX=x2;
		this.endPointY=y2;
		// Euclidean length of the segment; for example (0,0) to (3,4) gives 5.
		this.pointLength=(float) Math.sqrt(Math.pow((y2-y1), 2) + Math.pow((x2-x1), 2));
		this.trance=trance;
	}
	/**
	 * isLevel picks a trance of 0 degrees for a horizontal stroke or 90 for a vertical one.
	 */
	public KnifeCollision(float startPointX, float startPointY, float endPointX, float endPointY,boolean isLevel) {
		
		this.x1=startPointX;
		this.y1=startPointY;
		this.x2=endPointX;
		this.y2=endPointY;
		
		this.startPointX = startPointX;
		this.startPointY = startPointY;
		this.endPointX = endPointX;
		this.endPointY = endPointY;
		this.pointLength=(float) Math.sqrt(Math.pow((y2-y1), 2) + Math.pow((x2-x1), 2));
		if(isLevel){
			this.trance=0;
		}
		else{
			this.trance=90;
		}

	}

	/*
	 * 获取斜率
	 */
	public float GetSlope(){
		if(endPointX-startPointX==0)
		{
			
			// A vertical segment would divide by zero, so -100 is returned in its place.
			return -100;
		}
		return (endPointY-startPointY)/(endPointX-startPointX);
	}
	/*
	 * 设置碰撞位置
	 */
	public void  SetCalculationPosition(SoliderEntity soliderEntity){
		// Moves both endpoints so the soldier's position is the origin, then turns each by the
		// negative of trance plus positionAddTrance in polar form. For example, with a total
		// rotation of 90, the relative point (0,10) has angle 90 and radius 10. It therefore ends
		// at angle 0, which is (10,0).
		startPointX=x1-soliderEntity.getX();
		startPointY=y1-soliderEntity.getY();
		endPointX=x2-soliderEntity.getX();
		endPointY=y2-soliderEntity.getY();
		float tranceCenter=(float)(Math.atan2(startPointY, startPointX)*180/ Math.PI);
		float length=(float) Math.sqrt(Math.pow((startPointX), 2) + Math.pow((startPointY), 2));
		float lineNeedTrance=tranceCenter-soliderEntity.positionInfo.trance-soliderEntity.positionInfo.positionAddTrance;
	    startPointX=(float) Math.cos(lineNeedTrance* Math.PI / 180)*length;
	    startPointY=(float) Math.sin(lineNeedTrance* Math.PI / 180)*length;
		
	    tranceCenter=(float)(Math.atan2(endPointY, endPointX)*180/ Math.PI);
		length=(float) Math.sqrt(Math.pow(endPointX, 2) + Math.pow((endPointY), 2));
		lineNeedTrance=tranceCenter-soliderEntity.positionInfo.trance-soliderEntity.positionInfo.positionAddTrance;
	    endPointX=(float) Math.cos(lineNeedTrance* Math.PI / 180)*length;
	    endPointY=(float) Math.sin(lineNeedTrance* Math.PI / 180)*length;
	    // Must run after both endpoints are rotated, because the effect is classified from the
	    // rotated segment's angle.
	    SetKnifeDirectionEffect(soliderEntity);
	}
	/*
	 * 设置刀刃方向效果
	 */
	private void SetKnifeDirectionEffect(SoliderEntity soldierInfo){
		// The segment's angle in degrees, in -180..180 from atan2. If both direct and
		// classicModeDirection are null, knifeDirectionEffect keeps its previous value.
		float tranceCenter=(float)(Math.atan2(endPointY-startPointY, endPointX-startPointX)*180/ Math.PI);
		
		if(soldierInfo.positionInfo.direct!=null)
		{
			switch(soldierInfo.positionInfo.direct){
			case Top:
			case Bottom:
				// For Top and Bottom soldiers, angles within 30 degrees of horizontal are
				// Transverse; for example 45 falls in 30..90 and gives Top, while 120 falls
				// through to Bottom.
				if ((tranceCenter > -30 && tranceCenter <= 30)||(tranceCenter > 150 && tranceCenter <= 180)||(tranceCenter > -180 && tranceCenter <= -150)) {
					knifeDirectionEffect = EnumKnifeDirectionEffect.Transverse;
				} else if ((tranceCenter > 30 && tranceCenter <= 90)||(tranceCenter > -150 && tranceCenter <= -90)) {
					knifeDirectionEffect = EnumKnifeDirectionEffect.Top;
				} else {
					knifeDirectionEffect = EnumKnifeDirectionEffect.Bottom;
				}
				break;
			case Left:
			case Right:
				// For Left and Right soldiers, angles within 30 degrees of vertical are
				// Transverse; for example 30 gives Bottom and 150 gives Top.
				if ((tranceCenter > 60 && tranceCenter <= 120)||(tranceCenter > -120 && tranceCenter <= -60)) {
					knifeDirectionEffect = EnumKnifeDirectionEffect.Transverse;
				} else if ((tranceCenter > 0 && tranceCenter <= 60)||(tranceCenter > -180 && tranceCenter <= -120)) {
					knifeDirectionEffect = EnumKnifeDirectionEffect.Bottom;
				} else {
					knifeDirectionEffect = EnumKnifeDirectionEffect.Top;
				}
				
				break;
			
		}
		}
		else if(soldierInfo.positionInfo.classicModeDirection!=null)
		{
		switch(soldierInfo.positionInfo.classicModeDirection){
		case TopLeft:
		case BottomRight:
			// The diagonal cases tilt the Transverse band: for TopLeft and BottomRight, 150 or -30
			// is Transverse, 90 is Bottom and 30 is Top.
			if ((tranceCenter > 120 && tranceCenter <= 180)||(tranceCenter > -60 && tranceCenter <= 0)) {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Transverse;
			} else if ((tranceCenter > 60 && tranceCenter <= 120)||(tranceCenter > -120 && tranceCenter <= -60)) {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Bottom;
			} else {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Top;
			}
			break;
		case Top:
		case Bottom:
			if ((tranceCenter > -30 && tranceCenter <= 30)||(tranceCenter > 150 && tranceCenter <= 180)||(tranceCenter > -180 && tranceCenter <= -150)) {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Transverse;
			} else if ((tranceCenter > 30 && tranceCenter <= 90)||(tranceCenter > -150 && tranceCenter <= -90)) {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Top;
			} else {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Bottom;
			}
			break;
		case TopRight:
		case BottomLeft:
			// For TopRight and BottomLeft, 30 or -150 is Transverse, -30 is Bottom and 90 is Top.
			if ((tranceCenter > 0 && tranceCenter <= 60)||(tranceCenter > -180 && tranceCenter <= -120)) {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Transverse;
			} else if ((tranceCenter > -60 && tranceCenter <= 0)||(tranceCenter > 120 && tranceCenter <= 180)) {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Bottom;
			} else {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Top;
			}
			break;
		case Right:
		case Left:
			if ((tranceCenter > 60 && tranceCenter <= 120)||(tranceCenter > -120 && tranceCenter <= -60)) {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Transverse;
			} else if ((tranceCenter > 0 && tranceCenter <= 60)||(tranceCenter > -180 && tranceCenter <= -120)) {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Bottom;
			} else {
				knifeDirectionEffect = EnumKnifeDirectionEffect.Top;
			}
			
			break;
		// Any direction without a case leaves knifeDirectionEffect unchanged.
		default:
			break;
		}
		}
		
	}
	
	public EnumKnifeDirectionEffect GetKnifeDirectionEffect() {
		// Uses the fixed trance with the Top and Bottom bands, ignoring any soldier; for example a
		// level knife (0) gives Transverse and a 90 knife gives Top.
		if ((trance > -30 && trance <= 30) || (trance > 150 && trance <= 180)
				|| (trance > -180 && trance <= -150)) {
			knifeDirectionEffect = EnumKnifeDirectionEffect.Transverse;
		} else if ((trance > 30 && trance <= 90)
				|| (trance > -150 && trance <= -90)) {
			knifeDirectionEffect = EnumKnifeDirectionEffect.Top;
		} else {
			knifeDirectionEffect = EnumKnifeDirectionEffect.Bottom;
		}
		return knifeDirectionEffect;

	}
}
