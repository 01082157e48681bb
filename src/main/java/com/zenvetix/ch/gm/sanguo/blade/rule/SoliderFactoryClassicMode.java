/*
 * Builds groups of soldiers for classic mode from a fixed table of templates, and turns one
 * template into pooled soldier entities. The shared Instance is created during class
 * initialization, when its constructor reads the purchased soldier types once and adds them to the
 * lieutenant and general substitution lists. SendSolider takes one template and draws from the
 * caller's Random to pick soldier types and a starting direction. It then takes each entity from
 * the matching pool in soliderRule and initializes it with a position, wait time and display
 * number.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumClassicModeSoliderDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumTimeType;
import com.zenvetix.ch.gm.sanguo.blade.entity.ClassicModeLib;
import com.zenvetix.ch.gm.sanguo.blade.entity.PositionInfo;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;

import java.util.ArrayList;
import java.util.Random;

/**
 * The private constructor makes Instance the only object, so every caller shares its lists.
 */
public class SoliderFactoryClassicMode {

	/**
	 * Built once, on first use of the class, so the substitution lists hold the purchases known to
	 * EquipmentRule at that moment.
	 */
	public static SoliderFactoryClassicMode Instance = new SoliderFactoryClassicMode();

	public ArrayList<ClassicModeLib> libs;
	public ArrayList<EnumClassicModeSoliderDirection> dirLibs;

	/**
	 * Candidates for any LieutenantSoldier slot: the base type first, then every purchased type,
	 * picked uniformly; with two purchases each of the three has a one-in-three chance.
	 */
	public ArrayList<EnumSolider> selectLieutenantSoldier = new ArrayList<EnumSolider>();
	/**
	 * Candidates for any GeneralSoldier slot, built the same way as the lieutenant list.
	 */
	public ArrayList<EnumSolider> selectGeneralSoldier;

	private SoliderFactoryClassicMode() {

		selectLieutenantSoldier.add(EnumSolider.LieutenantSoldier);

		selectGeneralSoldier = new ArrayList<EnumSolider>();
		selectGeneralSoldier.add(EnumSolider.GeneralSoldier);

		// WSWAndEngineActivity.getInstance() is called during class initialization, so it must
		// already return a context when this class is first touched.
		EquipmentRule rule = new EquipmentRule(WSWAndEngineActivity.getInstance());
		ArrayList<EnumSolider> buySoliders = rule.GetEquipmentSolider();
		// The same purchased types go into both lists, so a bought type can replace either a
		// lieutenant or a general.
		selectLieutenantSoldier.addAll(buySoliders);
		selectGeneralSoldier.addAll(buySoliders);

		// Holds every direction in enum declaration order, so moving the index by one reaches the
		// neighbouring constant.
		dirLibs = new ArrayList<EnumClassicModeSoliderDirection>();
		for (EnumClassicModeSoliderDirection dir : EnumClassicModeSoliderDirection.values()) {
			dirLibs.add(dir);
		}

		// The first argument is 1 for each SelectOne entry and equals the array length for each
		// All and OneByOne entry; SendSolider reads only the time type and the soldier list.
		libs = new ArrayList<ClassicModeLib>();
		// With SelectOne only one soldier of the array is sent, so this entry yields one of three
		// types and the next two always yield People or a general-slot type.
		libs.add(new ClassicModeLib(1, EnumTimeType.SelectOne,
				new EnumSolider[] { EnumSolider.Solider, EnumSolider.CaptainSoldier, EnumSolider.LieutenantSoldier }));

		libs.add(new ClassicModeLib(1, EnumTimeType.SelectOne,
				new EnumSolider[] { EnumSolider.People }));

		libs.add(new ClassicModeLib(1, EnumTimeType.SelectOne,
				new EnumSolider[] { EnumSolider.GeneralSoldier }));

		libs.add(new ClassicModeLib(2, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider, EnumSolider.CaptainSoldier }));

		libs.add(new ClassicModeLib(2, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider, EnumSolider.People }));

		libs.add(new ClassicModeLib(3, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider, EnumSolider.CaptainSoldier, EnumSolider.Solider }));

		libs.add(new ClassicModeLib(3, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider, EnumSolider.CaptainSoldier, EnumSolider.LieutenantSoldier }));

		libs.add(new ClassicModeLib(3, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider, EnumSolider.CaptainSoldier, EnumSolider.GeneralSoldier }));

		libs.add(new ClassicModeLib(3, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider, EnumSolider.CaptainSoldier, EnumSolider.People }));

		libs.add(new ClassicModeLib(5, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider }));

		libs.add(new ClassicModeLib(5, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.LieutenantSoldier }));

		libs.add(new ClassicModeLib(5, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.People }));

		libs.add(new ClassicModeLib(5, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.GeneralSoldier }));

		libs.add(new ClassicModeLib(5, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.People }));

		libs.add(new ClassicModeLib(5, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.People,
						EnumSolider.Solider,
						EnumSolider.People,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider }));

		/***************** 7格 *****************/
		libs.add(new ClassicModeLib(7, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider }));

		libs.add(new ClassicModeLib(7, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider }));

		libs.add(new ClassicModeLib(7, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.LieutenantSoldier }));

		libs.add(new ClassicModeLib(7, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.GeneralSoldier }));

		libs.add(new ClassicModeLib(7, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.People,
						EnumSolider.Solider,
						EnumSolider.People,
						EnumSolider.CaptainSoldier,
						EnumSolider.People,
						EnumSolider.Solider,
						EnumSolider.LieutenantSoldier }));

		libs.add(new ClassicModeLib(7, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.People,
						EnumSolider.Solider,
						EnumSolider.People,
						EnumSolider.CaptainSoldier,
						EnumSolider.People,
						EnumSolider.Solider,
						EnumSolider.GeneralSoldier }));

		/***************** 8格 *****************/
		libs.add(new ClassicModeLib(8, EnumTimeType.All,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier }));

		libs.add(new ClassicModeLib(8, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier }));

		libs.add(new ClassicModeLib(8, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.LieutenantSoldier }));

		libs.add(new ClassicModeLib(8, EnumTimeType.OneByOne,
				new EnumSolider[] { EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.CaptainSoldier,
						EnumSolider.Solider,
						EnumSolider.GeneralSoldier }));

	}

	/**
	 * Returns the entities for one template; showSoliderNumer is a copied int, so the caller's
	 * counter is not advanced here.
	 */
	public ArrayList<SoliderEntity> SendSolider(
			SceneBase pScene,
			ClassicModeLib info,
			Random randomMain,
			SoliderEntityPoolRule soliderRule,
			int showSoliderNumer
	) {
		ArrayList<SoliderEntity> lstResult = new ArrayList<SoliderEntity>();

		// Subtracted from each type's WaitSecond(), so a type waiting 3 seconds is initialized
		// with 2.5.
		float removeTime = 0.5f;

		PositionInfo positionInfo;
		SoliderEntity soliderSpriteInfo;

		// Used only as a width and height pair, 283 by 400, handed to every PositionInfo.
		Point size = new Point(283, 400);
		// 0 or 1 picks the rotation direction; the next draw picks a random start index for it.
		int selectDefaultDir = randomMain.nextInt(2);// 1：方向索引递增，0：方向索引递减
		// Both draws happen before the switch, even for SelectOne, so with a seeded Random any
		// change to their order shifts every later draw.
		int defaultDirIndex = randomMain.nextInt(dirLibs.size());

		switch (info.getEnumTimeType()) {
		case SelectOne:
			// 找出现哪种兵
			if (info.getSoliders().size() > 0) {
				// Uniform pick: a three-type array gives each type a one-in-three chance.
				EnumSolider enumSolider = info.getSoliders().get(randomMain.nextInt(info.getSoliders().size()));

				positionInfo = new PositionInfo(size.x, size.y, dirLibs.get(defaultDirIndex));
				if (positionInfo == null) {
					lstResult = null;
				} else {
					EnumSolider changeEnumSolider = enumSolider;
					// A LieutenantSoldier or GeneralSoldier slot is swapped for a random entry of
					// its candidate list, which may be the base type itself.
					if (changeEnumSolider == EnumSolider.LieutenantSoldier) {
						changeEnumSolider = selectLieutenantSoldier.get(randomMain.nextInt(selectLieutenantSoldier.size()));
					} else if (changeEnumSolider == EnumSolider.GeneralSoldier) {
						changeEnumSolider = selectGeneralSoldier.get(randomMain.nextInt(selectGeneralSoldier.size()));
					}

					// soliderRule.soliderPools must hold a pool for each type that can be chosen
					// here, purchased ones included, or obtainPoolItem cannot be called.
					soliderSpriteInfo = soliderRule.soliderPools.get(changeEnumSolider).obtainPoolItem();
					soliderSpriteInfo.initSolider(
							soliderRule,
							positionInfo,
							changeEnumSolider.WaitSecond() - removeTime,
							showSoliderNumer + 1);
					lstResult.add(soliderSpriteInfo);
				}
			}
			break;

		// All and OneByOne are handled the same way here: every soldier of the template is created
		// in this one call.
		case All:
		case OneByOne:
			for (EnumSolider enumSolider : info.getSoliders()) {
				// Incremented before use, so starting from 4 a three-soldier template numbers its
				// soldiers 5, 6 and 7.
				showSoliderNumer++;

				// Each soldier takes the current direction, and the index moves on only after the
				// soldier is added.
				positionInfo = new PositionInfo(size.x, size.y, dirLibs.get(defaultDirIndex));
				if (positionInfo == null) {
					lstResult = null;
					break;
				}

				EnumSolider changeEnumSolider = enumSolider;
				if (changeEnumSolider == EnumSolider.LieutenantSoldier) {
					changeEnumSolider = selectLieutenantSoldier.get(randomMain.nextInt(selectLieutenantSoldier.size()));
				} else if (changeEnumSolider == EnumSolider.GeneralSoldier) {
					changeEnumSolider = selectGeneralSoldier.get(randomMain.nextInt(selectGeneralSoldier.size()));
				}

				soliderSpriteInfo = soliderRule.soliderPools.get(changeEnumSolider).obtainPoolItem();
				soliderSpriteInfo.initSolider(
						soliderRule,
						positionInfo,
						changeEnumSolider.WaitSecond() - removeTime,
						showSoliderNumer);
				lstResult.add(soliderSpriteInfo);

				// The index wraps around dirLibs; with four directions, increasing from 3 gives 3,
				// 0, 1 and decreasing from 0 gives 0, 3, 2.
				if (selectDefaultDir > 0) {
					defaultDirIndex++;
					if (defaultDirIndex >= dirLibs.size()) {
						defaultDirIndex = 0;
					}
				} else {
					defaultDirIndex--;
					if (defaultDirIndex < 0) {
						defaultDirIndex = dirLibs.size() - 1;
					}
				}
			}
			break;
		}

		return lstResult;
	}
}
