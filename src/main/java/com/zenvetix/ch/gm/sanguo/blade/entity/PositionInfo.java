/*
 * Describes one knife's flight: its start and end points, its rotation in degrees, and the
 * top-left corner its sprite is drawn from. The first constructor only records direction,
 * destination and size. The second computes every field for one of eight classic-mode directions,
 * aiming at a range three CenterRangeWidth wide and three CenterRangeHeight high centred on x 400,
 * y 240. It then derives the corner from the start point and angle. GetXMove and GetYMove give the
 * displacement between the two points.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumClassicModeSoliderDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirectionPosition;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

public class PositionInfo {
    /** 刀的方向 */
    public EnumDirection direct;
    /** 刀的去向 */
    public EnumDirectionPosition dirPosition;

    /** 刀宽 */
    public final float soliderWidth;
    /** 刀高 */
    public final float soliderHeight;

    /** 旋转的角度，以竖边为短边算（x,y） */
    public float trance;

    /** 计算轨迹需要加的角度，（教学方式，最终得出旋转的角度） */
    public float positionAddTrance;

    /** 起始点X坐标 */
    public float startPointX;
    /** 起始点Y坐标 */
    public float startPointY;
    /** 结束点X坐标 */
    public float endPointX;
    /** 结束点Y坐标 */
    public float endPointY;

    /** 刀的左上角X值 */
    public float leftTopX;

    /** 刀的左上角Y值 */
    public float leftTopY;


    public EnumClassicModeSoliderDirection classicModeDirection;

    /**
     * Points, angle and corner stay at zero here, so they must be set and InitLeftTopPoint called
     * before the corner is meaningful.
     */
    public PositionInfo(EnumDirection direct, EnumDirectionPosition dirPosition,float vsoliderWidth,float vsoliderHeight) {
        this.direct = direct;
        this.dirPosition = dirPosition;

        this.soliderWidth=vsoliderWidth;
        this.soliderHeight=vsoliderHeight;
    }

    public PositionInfo(float vsoliderWidth,float vsoliderHeight,EnumClassicModeSoliderDirection vClassicModeDirection) {
        this.soliderWidth=vsoliderWidth;
        this.soliderHeight=vsoliderHeight;

        classicModeDirection=vClassicModeDirection;

        // Left and top edges of the three-by-three range centred on x 400, y 240; CenterEndY is
        // its bottom edge.
        float CenterBeginX=400.0f - 1.5f * GameConfig.CenterRangeWidth;

        float CenterBeginY=240.0f - 1.5f * GameConfig.CenterRangeHeight;
        float CenterEndY= 240.0f+1.5f*GameConfig.CenterRangeHeight;

        // A null direction throws NullPointerException from this switch.
        switch (vClassicModeDirection) {
            case BottomLeft:
                // 刀的角度
                startPointX = -soliderWidth / 2;

                startPointY = 240.0f + 3*GameConfig.CenterRangeHeight;

                // 结束点
                endPointX = CenterBeginX+GameConfig.CenterRangeWidth/2 + GameConfig.CenterRangeWidth/2;
                endPointY = CenterEndY-(GameConfig.CenterRangeHeight/2);

                // Angle from start to end in degrees, then plus 90. For example, a target 100 to
                // the right of and 100 below the start gives atan2 45, so trance becomes 135.
                trance = (float) ((Math.atan2(endPointY - startPointY, endPointX
                        - startPointX) * 180) / Math.PI);

                positionAddTrance=90;
                trance+=positionAddTrance;

                // The end point moves one cell left only after the angle is taken, so the knife is
                // rotated toward the unshifted target. Here the final end x equals CenterBeginX,
                // with end y at 240 + CenterRangeHeight.
                endPointX=endPointX-GameConfig.CenterRangeWidth;

                break;
            case Bottom:
                // 刀的角度
                startPointX = 400.0f - soliderWidth / 2;
                startPointY = GameConfig.ScreenHeight;
                // Bottom and Top fly straight, so trance is fixed and positionAddTrance keeps its
                // default 0.
                trance = 0;
                endPointX = startPointX;
                // Stops a quarter of CenterRangeWidth above y 240, directly above the start.
                endPointY = 240.0f - GameConfig.CenterRangeWidth/4;
                break;
            case BottomRight:
                // 刀的角度
                startPointX = GameConfig.ScreenWidth+ soliderWidth / 2;

                startPointY = 240.0f + 3*GameConfig.CenterRangeHeight;

                // 结束点
                endPointX = CenterBeginX-GameConfig.CenterRangeWidth/2 + GameConfig.CenterRangeWidth*2.5f;
                // This works out to 240 + CenterRangeHeight, the same as BottomLeft; after the
                // shift below, end x is 400 - CenterRangeWidth/2.
                endPointY = GameConfig.CenterRangeHeight*2.5f+CenterBeginY;

                trance = (float) ((Math.atan2(endPointY - startPointY, endPointX
                        - startPointX) * 180) / Math.PI);

                positionAddTrance=90;
                trance+=positionAddTrance;

                endPointX=endPointX-GameConfig.CenterRangeWidth;


                break;
            case Left:
                // 刀的角度
                startPointX = 0-GameConfig.CenterRangeWidth;
                startPointY = 240.0f;
                trance = 90;

                // Unlike the diagonal cases, trance is set directly and positionAddTrance is only
                // recorded, not added.
                positionAddTrance=90;

                endPointX = CenterBeginX;
                endPointY = startPointY;
                break;
            case Right:
                // 刀的角度
                startPointX = GameConfig.ScreenWidth;
                startPointY = 240.0f;
                trance = -90;

                positionAddTrance=-90;

                // End x is 400 - CenterRangeWidth/2, the left edge of the middle cell.
                endPointX = CenterBeginX+GameConfig.CenterRangeWidth;
                endPointY = startPointY;
                break;
            case Top:
                // 刀的角度
                startPointX = 400.0f - soliderWidth / 2;
                startPointY = 0;
                trance = -180;
                endPointX = startPointX;
                endPointY = 240.0f + GameConfig.CenterRangeWidth/4;
                break;
            case TopLeft:
                // 刀的角度
                startPointX = 0-(soliderWidth/2);
                startPointY = 0;

                // 结束点
                endPointX = CenterBeginX+GameConfig.CenterRangeWidth/2 + GameConfig.CenterRangeWidth/2.0f;
                // Aims at x 400 - CenterRangeWidth/2, y 240 - CenterRangeHeight, before the
                // one-cell left shift below.
                endPointY = CenterBeginY+GameConfig.CenterRangeHeight/2;

                trance = (float) ((Math.atan2(endPointY - startPointY, endPointX
                        - startPointX) * 180) / Math.PI);

                positionAddTrance=90;
                trance+=positionAddTrance;

                endPointX=endPointX-GameConfig.CenterRangeWidth;
                break;
            case TopRight:
                // 刀的角度
                startPointX = GameConfig.ScreenWidth+soliderWidth/2;
                startPointY = 0;

                // 结束点
                endPointX = CenterBeginX-GameConfig.CenterRangeWidth/2 + GameConfig.CenterRangeWidth*2.5f;
                // Aims at x 400 + CenterRangeWidth/2, y 240 - CenterRangeHeight/2, before the
                // shift.
                endPointY = CenterBeginY+GameConfig.CenterRangeHeight/2+GameConfig.CenterRangeHeight/2;

                trance = (float) ((Math.atan2(endPointY - startPointY, endPointX
                        - startPointX) * 180) / Math.PI);

                positionAddTrance=90;
                trance+=positionAddTrance;

                endPointX=endPointX-GameConfig.CenterRangeWidth;
                break;
            // An unmatched direction leaves the points and angle at zero, so the corner lands at
            // (-soliderWidth/2, 0).
            default:
                break;
        }

        // The corner depends on the final start point and trance, so it is computed last.
        InitLeftTopPoint();
    }

    /**
     * 初始化左上角点
     */
    public void InitLeftTopPoint() {

        // Steps back from the start point by half the knife width along the trance direction. At
        // trance 0 the corner is (startX - width/2, startY); at trance 90 it is about (startX,
        // startY - width/2). Call this again after changing the start point or angle.
        leftTopY = startPointY
                - (float) (Math.sin(Math.PI * trance / 180.0) * soliderWidth / 2);

        leftTopX = startPointX
                - (float) (Math.cos(Math.PI * trance / 180.0) * soliderWidth / 2);

    }

    /**
     * In the diagonal cases this uses the shifted end point, not the point the angle was aimed at.
     */
    public float GetXMove(){
        return endPointX-startPointX;
    }

    public float GetYMove(){
        return endPointY-startPointY;
    }

}
