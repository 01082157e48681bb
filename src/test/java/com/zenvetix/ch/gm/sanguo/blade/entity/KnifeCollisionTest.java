package com.zenvetix.ch.gm.sanguo.blade.entity;

import static org.junit.Assert.assertEquals;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumClassicModeSoliderDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;

import java.lang.reflect.Field;

import org.junit.Test;

import sun.misc.Unsafe;

public class KnifeCollisionTest {

	@Test
	public void aCutAt150DegreesOverATopRightSoldierIsBottom() throws Exception {
		// Only the soldier's place and direction are read, so its sprites are not made.
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		// allocateInstance runs no constructor, so every field stays null or zero until it is set
		// here.
		SoliderEntity soldier = (SoliderEntity) ((Unsafe) theUnsafe.get(null)).allocateInstance(SoliderEntity.class);
		soldier.positionInfo = new PositionInfo(100, 200, EnumClassicModeSoliderDirection.TopRight);
		// Unturned and at (0,0), the soldier's frame is the scene's.
		soldier.positionInfo.trance = 0;
		soldier.positionInfo.positionAddTrance = 0;

		// The cut is 100 units long at 150 degrees: 100 × cos 150 = -86.6 across and 100 × sin 150
		// = 50 down. The last argument gives the same angle.
		KnifeCollision line = new KnifeCollision(100, 0, 100 - 86.6f, 50, 150);
		line.SetCalculationPosition(soldier);

		assertEquals(EnumKnifeDirectionEffect.Bottom, line.knifeDirectionEffect);
	}
}
