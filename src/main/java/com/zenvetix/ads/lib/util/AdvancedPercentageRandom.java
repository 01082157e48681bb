/*
 * Picks short ids at random, weighted by a percentage quota that addPercent gives each id. Each
 * draw builds running totals of the quotas in the current pool and maps a number from 1 to 100
 * onto them. The chosen id's draw count then rises. An id leaves the pool once its count reaches
 * its quota. When the pool is empty, it is refilled from every id ever added, the counts are
 * zeroed, and the pick is uniform.
 */
package com.zenvetix.ads.lib.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class AdvancedPercentageRandom {

	public static final short	INVALID_ID = Short.MIN_VALUE;
	/**
	 * A mutable box, so quotas and draw counts can be changed in place inside the maps without
	 * putting a new entry.
	 */
	private static class Count {

		public int count = 0;

		public Count(int pCount) {
			count = pCount;
		}
	}

	private int[]						_counts;
	private ArrayList<Short>			_allIds = new ArrayList<Short>();							//all ids ever added
	private ArrayList<Short>			_theIds = new ArrayList<Short>();							//current ids for real use
	private HashMap<Short, Count>		_settings = new HashMap<Short, Count>();						//id + count
	private HashMap<Short, Count>		_statistics = new HashMap<Short, Count>();						//id + count
	private Random						_random = new Random(System.currentTimeMillis());

	/**
	 * Sets or overwrites the quota and zeroes the draw count. An id is added to each list only
	 * once, even when it is passed again.
	 */
	public void addPercent(short pId, int pPercent) {
		Count theCount = _settings.get(pId);
		if (theCount == null) {
			theCount = new Count(pPercent);
			_settings.put(pId, theCount);
		} else {
			theCount.count = pPercent;
		}

		Count theCount2 = _statistics.get(pId);
		if (theCount2 == null) {
			theCount2 = new Count(0);
			_statistics.put(pId, theCount2);
		} else {
			theCount2.count = 0;
		}

		if (!_theIds.contains(pId)) {
			_theIds.add(pId);
		}
		
		if(!_allIds.contains(pId)){
			_allIds.add(pId);
		}
	}

	/**
	 * Zeroes the draw counts only; quotas stay, and the pool is not refilled.
	 */
	public void resetCounts() {
		Set<Short> keys = _statistics.keySet();
		Iterator<Short> iter = keys.iterator();
		while (iter.hasNext()) {
			short id = iter.next();
			Count cnt = _statistics.get(id);
			if (cnt != null) {
				cnt.count = 0;
			}
		}
	}

	public short getRandomId() {
		short retVal = INVALID_ID;
		do {
			// With nothing added yet, INVALID_ID is returned.
			if (_allIds.isEmpty()) {
				break; // no ids added yet
			}
			int poolSize = _theIds.size();
			int randomPos = 0;
			// cumulative percentages of the current pool, rebuilt on every draw
			_counts = new int[poolSize];
			for (int ii = 0; ii < poolSize; ii++) {
				if (ii == 0) {
					_counts[ii] = _settings.get(_theIds.get(ii)).count;
				} else {
					_counts[ii] = _counts[ii - 1] + _settings.get(_theIds.get(ii)).count;
				}
			}

			// This branch runs only when every id has reached its quota and left the pool. The
			// running-total loop above then did nothing.
			if (poolSize <= 0) {// means that the current ids were fully used
				int adNo = _allIds.size();
				_theIds = new ArrayList<Short>();
				for(int ii=0; ii<adNo; ii++)
				{
					_theIds.add(_allIds.get(ii));
				}
				
				randomPos = _random.nextInt(_theIds.size());
				resetCounts();
			} else if (1 == poolSize) {
				randomPos = 0;
			} else {
				int randomId = 0;
				int j;
				// Example: quotas A=30 and B=70 give totals [30,100], so a draw of 45 picks B.
				// With A=30 and B=50 the totals are [30,80], so a draw of 90 matches no range and
				// position 0 (A) is used.
				randomId = _random.nextInt(100) + 1;

				for (j = 0; j < poolSize; j++) {
					if (j == 0) {
						if (randomId >= 1 && randomId <= _counts[0]) {
							randomPos = j;
							break;
						}
					} else {
						if (randomId > _counts[j - 1] && randomId <= _counts[j]) {
							randomPos = j;
							break;
						}
					}
				}
			}

			{
				Short id = _theIds.get(randomPos);
				Count sCount = _statistics.get(id);
				Count orgCount = _settings.get(id);
				// Once the count reaches the quota, the id is removed, so it is not offered again
				// until the next refill.
				if (sCount.count < orgCount.count) {
					retVal = id;
					{
						sCount.count += 1;
						if (sCount.count >= orgCount.count) {
							_theIds.remove(id);
						}
					}
				}
			}
		} while (false);

		return retVal;
	}

	/**
	 * Forgets every id, so a later refill uses only ids added after the reset.
	 */
	public void reset() {
		_settings.clear();
		_statistics.clear();
		_theIds.clear();
		_allIds.clear();
	}
}
