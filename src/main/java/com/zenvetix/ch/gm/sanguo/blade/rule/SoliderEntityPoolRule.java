/*
 * Keeps one reusable pool of soldier entities for each soldier kind available to a scene. The
 * constructor builds pools only for kinds that cost nothing or that EquipmentRule lists as
 * equipped, filling each with ten entities up front. getSoliderEntity then hands out an item from
 * the matching pool.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.util.adt.pool.GenericPool;

public class SoliderEntityPoolRule {
	/**
	 * 士兵实体池
	 */
	public class SoliderEntityPool extends GenericPool<SoliderEntity> {
		public SoliderEntityPool(SceneBase mSceneBase, EnumSolider enumSolider) {
			this.enumSolider = enumSolider;
			this.parentSceneBase = mSceneBase;
		}

		EnumSolider enumSolider;
		SceneBase parentSceneBase;

		@Override
		protected SoliderEntity onAllocatePoolItem() {
			SoliderEntity mSoliderEntity = new SoliderEntity(parentSceneBase, enumSolider);
			// New items start hidden and skipped by updates; whoever takes one must show it and
			// enable updating.
			mSoliderEntity.setVisible(false);
			mSoliderEntity.setIgnoreUpdate(true);
			return mSoliderEntity;
		}
	}

	/**
	 * 池对象
	 */
	public HashMap<EnumSolider, SoliderEntityPool> soliderPools = new HashMap<EnumSolider, SoliderEntityPoolRule.SoliderEntityPool>();

	public SoliderEntityPoolRule(SceneBase mSceneBase) {
		ArrayList<EnumSolider> lst = new EquipmentRule(WSWAndEngineLayoutActivity.getInstance()).GetEquipmentSolider();
		for (EnumSolider enumSolider : EnumSolider.values()) {
			// Kinds with a CostScore of zero or less always get a pool, equipped or not.
			if (enumSolider.CostScore() <= 0 || lst.contains(enumSolider)) {
				SoliderEntityPool info = new SoliderEntityPool(mSceneBase, enumSolider);
				info.batchAllocatePoolItems(10);
				soliderPools.put(enumSolider, info);
			}
		}
	}

	/**
	 * 获取士兵实体
	 */
	public SoliderEntity getSoliderEntity(EnumSolider enumSolider) {
		// A kind with no pool gets null from the map, so this call throws a NullPointerException.
		return soliderPools.get(enumSolider).obtainPoolItem();
	}
}
