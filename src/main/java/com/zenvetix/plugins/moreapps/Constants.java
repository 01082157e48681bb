package com.zenvetix.plugins.moreapps;

/**
 * Interface fields are static and final. Only the array's contents change.
 */
public interface Constants {
	// Icons of the listed games, filled by WSWMoreAppsActivity.onCreate: ChibiWar2, Blade,
	// Barstory, EnemyAtTheGates, RidingHero, ArcherMaster, then the same six again.
	int[] OFFLINE_DRAWABLES = new int[12];
}
