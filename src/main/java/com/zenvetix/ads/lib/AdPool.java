package com.zenvetix.ads.lib;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.ads.lib.interfaces.IPercentageAd;
import com.zenvetix.ads.lib.interfaces.IPriorityAd;
import com.zenvetix.ads.lib.keywords.DummyKeywordSetBase;
import com.zenvetix.ads.lib.keywords.StaticStringKeywordSetBase;
import com.zenvetix.ads.lib.util.AdUtils;
import com.zenvetix.ads.lib.util.AdvancedPercentageRandom;

import java.util.Random;

public class AdPool implements IPriorityAd, IAdPoolControl,
		IPercentageAd {

	public static final int MAX_AD_INTEGRATED = 10;
	public static final int MAX_AD_PLACEHOLDERS = 10;

    public static final short ADPLACEHOLDER_NONE = 0;
    public static final short ADPLACEHOLDER_BOTTOM_ADS = 1;
    public static final short ADPLACEHOLDER_BOTTOMLEFT_ADS = 2;
    public static final short ADPLACEHOLDER_BOTTOMRIGHT_ADS = 3;
    public static final short ADPLACEHOLDER_TOP_ADS = 4;
    public static final short ADPLACEHOLDER_TOPLEFT_ADS = 5;
    public static final short ADPLACEHOLDER_TOPRIGHT_ADS = 6;
    public static final short ADPLACEHOLDER_MIDDLE_ADS = 7;

	public static final int NON_CONSECUTIVE_REQ = 0; // no consecutive ad requests
	public static final int PERCENTAGE_CONSECUTIVE_REQ = 1; // use percentage mode to consecutive ad request
	public static final int RANDOM_CONSECUTIVE_REQ = 2; // use random mode to consecutive ad request
	public static final int SEQUENCE_CONSECUTIVE_REQ = 3; // use sequence mode to consecutive ad req
	public static final int NORMAL_CONSECUTIVE_REQ = 4; // use prioritized sequence mode to cons ad req
	/**
	 * These statics are shared by every AdPool instance and read by ReceiveAdPostAction, so the
	 * last show call decides what the repeating task does.
	 */
	public static int sReqsInterval = 0; // interval of two consecutive ad requests in ms, 0 means none
	public static int sConsecutiveFetchMode = NON_CONSECUTIVE_REQ; // fetch mode for dedicated consecutive requests such as RANDOM mode

	/**
	 * 0 is ADPLACEHOLDER_NONE; onReceiveAd treats 0 as "no consecutive place set" and does not
	 * reschedule.
	 */
	public static short sConsecutiveAdPlaceId = ADPLACEHOLDER_NONE;

	// Runtime
	protected boolean _enabled = true;

	// program context
	protected Activity _context;

	/**
	 * -8 means no ad has been shown yet, so the first getNextSequentialAdId call returns 0 instead
	 * of 1.
	 */
	private short _currentViewAdId = IAdView.INVALID_ADVIEW; // pointer to current showing ad view
	/**
	 * Index into _adViewsPriorities that is pre-decremented on each fallback step. -1 means no
	 * fallback chain is in progress.
	 */
	private short _currentPriority; // current priority code (for descending priority-based)

	// ad placer
	private AdPlacer[] _adPlacers;

	// ad provider views
	private IAdView[] _adViews;

	private short[] _adViewsPriorities; // ad view ids ordered by priority

	private AdvancedPercentageRandom _percentRandom;

	private short _nextAdPriorityCur; // number of registered priority slots

	public Handler handler;
	public ReceiveAdPostAction postRunnable;

	/**
	 * Fills the shared AdPlacer statics first; if the container view is missing, the constructor
	 * stops here and leaves every array null.
	 */
	public AdPool(int adContainerId, Activity act, boolean isEnabled) {
		// create ad place
		AdPlacer.context = act;
		AdPlacer.adBarContainer = (RelativeLayout) act
				.findViewById(adContainerId);

		if (AdPlacer.context == null || AdPlacer.adBarContainer == null) {
			Log.e("Ads", "context is null or container is null!");
			return;
		}

		// ad placers
		_adPlacers = new AdPlacer[MAX_AD_PLACEHOLDERS];

		// ad views
		_adViews = new IAdView[MAX_AD_INTEGRATED];
		// Every priority slot starts at -10, which also serves as the "no ad" id returned by
		// getHigherPriorityAdId and getThisAdsPriorityCode.
		_adViewsPriorities = new short[MAX_AD_INTEGRATED];
		for (int i = 0; i < MAX_AD_INTEGRATED; i++) {
			_adViewsPriorities[i] = INVALID_PRIORITY;
		}
		_nextAdPriorityCur = 0;
		_currentPriority = -1;

		_context = act;
		_enabled = isEnabled;

		_percentRandom = new AdvancedPercentageRandom();

        handler = new Handler();
        postRunnable = new ReceiveAdPostAction(this);
		Log.d("Ads", "AdPool load successfully with tags MM:MillennialMediaSDK InMobi:InMobiAndroidSDK_3.0.1 MobClix:MOBCLIX MobFox:MOBFOX Admob:ADMOB");
		// configure registers the views and placers, then destoryAllAds clears any
		// consecutive-request state held in the static fields.
		this.configure(adContainerId);
		this.destoryAllAds();
	}

	public Activity context() {
		return _context;
	}

	/**
	 * Configure all ads and initialize them at the end.
	 * 
	 * @param pAdBarId
	 */
	public void configure(final int pAdBarId) {
		if (_enabled == false) {
			return;
		}

		// Providers given thekeys get these '#'-separated keywords; the ones given dummykeys get a
		// DummyKeywordSetBase instead.
		IKeyword thekeys = new StaticStringKeywordSetBase("#") {
			@Override
			public String getString() {
				return "galaxy#free#cheap#travel#chinese+history#china#great+wall#english#chinese+girls#dating#express#hero#warrior#game";
			}

		};

		IKeyword dummykeys = new DummyKeywordSetBase("#");

		if (thekeys != null && thekeys.isKeywordSupplied()) {
			// A negative PRIORITY skips a provider. The view id passed here must equal that
			// provider's getAdId(), which is 0 for Admob.
			if (Admob.PRIORITY >= 0) {
				this.addAdView(IAdView.ADMOB, new Admob(this, thekeys,
						_context, false), Admob.PRIORITY);
				
				this.getAdView(IAdView.ADMOB).setFetchProbability(
						Admob.FETCHTIMES);
			}
		}	
		if (dummykeys != null && dummykeys.isKeywordSupplied()) {
			if (Mobfox.PRIORITY >= 0) {
				this.addAdView(IAdView.MOBFOX,
						new Mobfox(this, dummykeys, _context, false), Mobfox.PRIORITY);
				
				this.getAdView(IAdView.MOBFOX)
						.setFetchProbability(Mobfox.FETCHTIMES);
			}
			
		}
		if (thekeys != null && thekeys.isKeywordSupplied() ) {

			if (MobClix.PRIORITY >= 0) {
				this.addAdView(IAdView.MOBCLIX, new MobClix(this, thekeys,
						_context, false), MobClix.PRIORITY);
				this.getAdView(IAdView.MOBCLIX).setFetchProbability(
						MobClix.FETCHTIMES);
			}
		}
		if (thekeys != null && thekeys.isKeywordSupplied()) {
			if (MM.PRIORITY >= 0) {
				this.addAdView(IAdView.MM, new MM(this,
						thekeys, _context, false), MM.PRIORITY);
				this.getAdView(IAdView.MM)
						.setFetchProbability(MM.FETCHTIMES);
			}
		}
		if (thekeys != null && thekeys.isKeywordSupplied()) {
			if (InMobi.PRIORITY >= 0) {
				this.addAdView(IAdView.INMOBI, new InMobi(this,
						thekeys, _context, false), InMobi.PRIORITY);
				this.getAdView(IAdView.INMOBI).setFetchProbability(
						InMobi.FETCHTIMES);
			}
		}

		if (dummykeys != null && dummykeys.isKeywordSupplied() ) {
			if (Smaato.PRIORITY >= 0 ) {
				this.addAdView(IAdView.SMAATO, new Smaato(this,
                        dummykeys, _context, false), Smaato.PRIORITY);
				this.getAdView(IAdView.SMAATO)
						.setFetchProbability(Smaato.FETCHTIMES);
			}
		}

		// add ad placers
		this.addAdPlace(AdPool.ADPLACEHOLDER_BOTTOM_ADS);
		this.addAdPlace(AdPool.ADPLACEHOLDER_BOTTOMLEFT_ADS);
		this.addAdPlace(AdPool.ADPLACEHOLDER_BOTTOMRIGHT_ADS);
		this.addAdPlace(AdPool.ADPLACEHOLDER_TOP_ADS);
		this.addAdPlace(AdPool.ADPLACEHOLDER_TOPLEFT_ADS);
		this.addAdPlace(AdPool.ADPLACEHOLDER_TOPRIGHT_ADS);
		this.addAdPlace(AdPool.ADPLACEHOLDER_MIDDLE_ADS);
		
	
		
		// initialize
		initAdViews();
	}

	@Override
	public void addAdPlace(short pAdPlaceId) {
		// Ids outside BOTTOM..MIDDLE are dropped silently and leave the slot as it was.
		if (_enabled && pAdPlaceId >= AdPool.ADPLACEHOLDER_BOTTOM_ADS
				&& pAdPlaceId <= AdPool.ADPLACEHOLDER_MIDDLE_ADS) {
			_adPlacers[pAdPlaceId] = new AdPlacer(pAdPlaceId, this);
		}
	}

    @Override
    public AdPlacer getAdPlace(short pAdViewPlaceId) {
		if (pAdViewPlaceId >= 0
				&& pAdViewPlaceId < AdPool.MAX_AD_PLACEHOLDERS) {
			return _adPlacers[pAdViewPlaceId];
		}
		return null;
	}

	@Override
	public void addAdView(short pViewId, IAdView pAdView) {
		if (_enabled && pViewId >= 0 && pViewId < MAX_AD_INTEGRATED) {
			_adViews[pViewId] = pAdView;

			if (_nextAdPriorityCur < MAX_AD_INTEGRATED) {
				_adViewsPriorities[_nextAdPriorityCur] = pViewId;
				_nextAdPriorityCur++;
			}
		}
	}

	@Override
	public void addAdView(short pViewId, IAdView pAdView, short pPriority) {
		if (_enabled && pViewId >= 0 && pViewId < MAX_AD_INTEGRATED) {
			_adViews[pViewId] = pAdView;

			// The priority is used directly as the slot index, so a lower number means a higher
			// priority. The counter grows on every call, even when two views claim the same slot.
			if (pPriority < MAX_AD_INTEGRATED) {
				_adViewsPriorities[pPriority] = pViewId;
				_nextAdPriorityCur++;
				Log.i("Ads", "Add Ad:" + pViewId + " is ok. Priority Counter = "
						+ _nextAdPriorityCur);
			}
		}

	}

	@Override
	public void initAdViews() {
		// iterate over ad store pool, invoke their init() method
		if (_enabled) {
			// Only slots below the counter are visited, so priorities are expected to fill 0..n-1
			// with no gaps. A slot still at -10 inside that range would be used as an _adViews
			// index.
			for (short i = 0; i < _nextAdPriorityCur; i++) {
				if (_adViews[_adViewsPriorities[i]] != null) {
					_adViews[_adViewsPriorities[i]].init();
					// Each view's fetch probability becomes its weight in percentage mode. A view
					// added after this point gets no weight.
					_percentRandom.addPercent(_adViews[_adViewsPriorities[i]]
							.getAdId(), _adViews[_adViewsPriorities[i]]
							.fetchProbability());
				}
			}
		}
	}

	@Override
	public IAdView getAdView(short pViewId) {
		if (pViewId >= 0 && pViewId < MAX_AD_INTEGRATED) {
			return _adViews[pViewId];
		}

		return null;
	}

	@Override
	public void showHighestPriorityAds(short adPlaceId) {
		if (_enabled && this.getAdView(getHighestPriorityAdId()) != null) {
			this.showAds(this.getHighestPriorityAdId(), adPlaceId);
		}
	}

	@Override
	public void showPriorityAds(short adPlaceId) {
		if (_enabled) {

			// with no fallback in progress the walk starts from the highest priority ad
			short priorityAdId = _currentPriority < 0 ? this.getHighestPriorityAdId() : this.getHigherPriorityAdId();

			if (this.getAdView(priorityAdId) != null) {
				this.showAds(priorityAdId, adPlaceId);
			}
		}
	}

    /**
     * Show the ads according to this adPlace and set the interval of consecutive ads request
     *
     * @param adPlaceId place id in which to show the requested ads
     * @param reqInt interval of consecutive request in ms
     */
    @Override
    public void showPercentAds(short adPlaceId, int reqInt) {
        if(_enabled) {
            AdPlacer adPlacer = getAdPlace(adPlaceId);
            Log.d("Ads", "get ad placer: " + adPlacer);
            if (adPlacer != null) {
                this.sReqsInterval = reqInt;

                short adId = this._percentRandom.getRandomId();
                Log.d("Ads", "start to show ad: " + adId + " at place " +
                        adPlaceId);
                this.showAds(adId, adPlaceId);

                // Repeated requests start only at 2000 ms or more. A shorter non-zero interval is
                // stored, but onReceiveAd then only logs an error.
                if (this.sReqsInterval >= 2000) {
                    this.sConsecutiveFetchMode = PERCENTAGE_CONSECUTIVE_REQ;
                    this.sConsecutiveAdPlaceId = adPlaceId;
                    Log.d("Ads", "ad place id is set to: " +
                            this.sConsecutiveAdPlaceId);
                }
            }
        }
    }

    /**
     * Show the ads according to this adPlace and set the interval of consecutive ads request
     * @param adPlaceId place id in which to show the requested ads
     * @param reqInt interval of consecutive request in ms
     */
    @Override
    public void showSeqAds(short adPlaceId, int reqInt) {
        if(_enabled) {
            AdPlacer adPlacer = getAdPlace(adPlaceId);
            if (adPlacer != null) {
                // interval of two consecutive ad fetch request is set by reqInt
                this.sReqsInterval = reqInt; // in ms

                short adId = this.getNextSequentialAdId();
                this.showAds(adId, adPlaceId);

                if (this.sReqsInterval >= 2000) {
                    // start recursive seq ads fetch if interval is big enough
                    this.sConsecutiveFetchMode = SEQUENCE_CONSECUTIVE_REQ;
                    this.sConsecutiveAdPlaceId = adPlaceId;
                }
            }
        }
    }

    /**
     * Show the ads according to this adPlace and set the interval of consecutive ads request
     * @param adPlaceId place id in which to show the requested ads
     * @param reqInt interval of consecutive request in ms
     */
    @Override
    public void showRandAds(short adPlaceId, int reqInt) {
        if(_enabled) {
            AdPlacer adPlacer = getAdPlace(adPlaceId);
            if (adPlacer != null) {
                // interval of two consecutive ad fetch request is set by reqInt
                this.sReqsInterval = reqInt; // in ms

                // Seeded with the current time, so two calls in the same millisecond pick the same
                // id.
                short adId = this.getRandomAdId(System.currentTimeMillis());
                this.showAds(adId, adPlaceId);

                if (this.sReqsInterval >= 2000) {
                    // start recursive fetch if interval is big enough
                    this.sConsecutiveFetchMode = RANDOM_CONSECUTIVE_REQ;
                    this.sConsecutiveAdPlaceId = adPlaceId;
                }
            }
        }
    }

	@Override
	public void showAds(short pAdId, short adPlaceId) {
		if (_enabled && this.getAdView(pAdId) != null) {

			// set place for ads to be put.
			for (int i = 0; i < _nextAdPriorityCur; i++) {
				if (_adViews[i] != null) {

					if (this.getAdView(_adViews[i].getAdId()) != null) {
						this.getAdView(_adViews[i].getAdId()).setAdViewplace(
								adPlaceId);
					}
				}
			}

			this.getAdView(pAdId).fetch();
		}
	}

	@Override
	public void hideAllAds() {
		if (_enabled) {

			for (short i = 0; i < _nextAdPriorityCur; i++) {
				if (this.getAdView(_adViewsPriorities[i]) != null) {
					this.getAdView(_adViewsPriorities[i]).hide();
				}
			}
			this.sReqsInterval = 0; // unset the repeating interval for seq request
			this.sConsecutiveFetchMode = NON_CONSECUTIVE_REQ;
            AdPlacer.unsheculeRecursiveAds();
			Log.i("Ads", "Hided all ads!");
		}
	}

	@Override
	public void destoryAllAds() {
		if (_enabled) {
			this.sReqsInterval = 0; // unset the repeating interval for seq request
			this.sConsecutiveFetchMode = NON_CONSECUTIVE_REQ;
			AdPlacer.unsheculeRecursiveAds();
			Log.i("Ads", "Destoryed all ads!");
		}
	}

	/**
	 * Cycles 0,1,..,n-1,0 over view ids. It uses the id counter as an upper bound, so it assumes
	 * ids 0..n-1 are all registered.
	 */
	private short getNextSequentialAdId() {
		if (IAdView.INVALID_ADVIEW == _currentViewAdId) {
			_currentViewAdId = 0;
		} else {
			_currentViewAdId++;
			if (_currentViewAdId < this._nextAdPriorityCur) {
				return _currentViewAdId;
			} else {
				_currentViewAdId = 0;
			}
		}

		return _currentViewAdId;
	}

	private short getRandomAdId(long pSeed) {
		Random adIndexRand = new Random(pSeed);
		// nextInt throws when the counter is 0, which happens when no provider was registered.
		return (short) adIndexRand.nextInt(_nextAdPriorityCur);
	}

	@Override
	public short getHigherPriorityAdId() {

		// Walks toward slot 0. Example: a failed ad at slot 2 leads to slot 1, then 0, then -10.
		// Starting from -1 it returns -10 and leaves -2.
		if (--_currentPriority >= 0) {
			return _adViewsPriorities[_currentPriority];
		}

		return INVALID_PRIORITY;
	}

	@Override
	public short getThisAdsPriorityCode(short pThisAdId) {
		// Returns the slot of the given ad id, or -10 when that id was never given a priority.
		short returnCode = INVALID_PRIORITY;
		for (short i = 0; i < _nextAdPriorityCur; i++) {
			if (pThisAdId == _adViewsPriorities[i]) {
				returnCode = i;
				break;
			}
		}

		return returnCode;
	}

	@Override
	public short getHighestPriorityAdId() {
		// Slot 0 holds the top priority. It still holds -10 when no view took priority 0, and
		// getAdView then returns null.
		return _adViewsPriorities[0];
	}

	// AdCallBackInterface implementation
	@Override
	public void onClickAd(short adId) {
		Log.d("Ads", "onClickAd: " + adId);
	}

	@Override
	public void onFailToReceiveAd(short adId) {
		// With no network the fallback chain is not advanced and nothing is retried.
		if (!AdUtils.isOnline(AdPlacer.context)) {
			Log.i("Ads", "onFailToReceiveAd: No network... QUIT");
            return;
		} else {
			// failure analyse
            _currentPriority = getThisAdsPriorityCode(adId);
            short nextAdToShow = getHigherPriorityAdId();
            if (INVALID_PRIORITY == nextAdToShow) {
                Log.d("Ads", "onFailToReceiveAd:" + adId + " no next priority ad to show, sConsecutiveAdPlaceId=" + sConsecutiveAdPlaceId + "!");
                // The chain is exhausted: repeating requests are cancelled, and while an interval
                // is still stored a new pick is made in percentage mode after that interval.
                AdPlacer.unsheculeRecursiveAds();
                _adViews[adId].hide();
                // retry in percentage mode while consecutive requests are on
                if (sReqsInterval != 0) {
                    sConsecutiveFetchMode = PERCENTAGE_CONSECUTIVE_REQ;
                    AdPlacer.scheduleRecursiveAds();
                }
            } else {
                Log.d("Ads", "onFailToReceiveAd:" + adId + ", get next priority ad id = " + nextAdToShow + ". sConsecutiveAdPlaceId=" + sConsecutiveAdPlaceId + "!");
                _adViews[adId].hide(); // hide the old ad
                _adViews[nextAdToShow].fetch();
            }
		}
	}

	@Override
	public void onNoAvailableNetwork(short adId) {
		Log.d("Ads", "onNoAvailableNetwork: " + adId);
		// A network failure is handled exactly like a no-fill failure.
		this.onFailToReceiveAd(adId);
	}

	@Override
	public void onReceiveAd(short adId) {
		// Records the ad that succeeded and ends any fallback chain, so the next failure walks
		// again from that ad's own slot.
		_currentViewAdId = adId;
        this._currentPriority = -1; // reset the adViewsPriorities index
		Log.i("Ads", "Ad [" + adId + "] onReceiveAd called... AdPlacer.sConsecutiveAdPlaceId=" + AdPool.sConsecutiveAdPlaceId + ", AdPlacer.sReqsInterval=" + AdPool.sReqsInterval);
		// The received ad is always shown; it is rescheduled only while a consecutive place is set
		// and an interval is stored.
		this.getAdView(adId).show();
		if (AdPool.sConsecutiveAdPlaceId != ADPLACEHOLDER_NONE && AdPool.sReqsInterval > 1) {
			AdPlacer adPlacer = getAdPlace(this.getAdView(adId)
                    .getAdViewplaceId());
			if (adPlacer != null) {
				// start recursive ads request
				if (AdPool.sReqsInterval < 2000) {
                    Log.e("Ads",
                            "fetching ads in given interval is disabled!");
				} else {
					AdPlacer.scheduleRecursiveAds();
				}
			}
		}
	}

	// AdmobCallBackInterface implementation
	@Override
	public void admob_onInternalError() {
		Log.d("Ads", "admob_onInternalError");
		// On these errors Admob is fetched again directly, without stepping to another provider.
		getAdView(IAdView.ADMOB).fetch();
	}

	@Override
	public void admob_onInvalidRequest() {
		Log.d("Ads", "admob_onInvalidRequest");
		getAdView(IAdView.ADMOB).fetch();
	}

	@Override
	public void admob_onLeaveApplication() {
		Log.d("Ads", "admob_onLeaveApplication");
	}

	@Override
	public void admob_onPresentScreen() {
		Log.d("Ads", "admob_onPresentScreen");
	}

	// MobclixCallbackInterface implementation
	@Override
	public void mobclix_onCustomAdTouchThrough() {
		Log.d("Ads", "mobclix_onCustomAdTouchThrough");
	}

	@Override
	public boolean mobclix_onOpenAllocationLoad() {
		Log.d("Ads", "mobclix_onOpenAllocationLoad");
        return false;
	}

	// MMRequestListner implementation
	@Override
	public void MM_adCachingCompleted() {
		Log.d("Ads", "MM_adCachingCompleted");
	}

	@Override
	public void MM_adClickedToOverlay() {
		Log.d("Ads", "MM_adClickedToOverlay");
	}

	@Override
	public void MM_adOverlayLaunched() {
		Log.d("Ads", "MM_adOverlayLaunched");
	}

	@Override
	public void MM_adRequestIsCaching() {
		Log.d("Ads", "MM_adRequestIsCaching");
	}

	// InMobiCallbackInterface implementation
	@Override
	public void inmobi_onDismissAdScreen() {
		Log.d("Ads", "inmobi_onDismissAdScreen");
	}

	@Override
	public void inmobi_onInternalError() {
		Log.d("Ads", "inmobi_onInternalError");
	}

	@Override
	public void inmobi_onInvalidRequest() {
		Log.d("Ads", "inmobi_onInvalidRequest");
	}

	@Override
	public void inmobi_onShowAdScreen() {
		Log.d("Ads", "inmobi_onShowAdScreen");
	}

	// PostAction
	static class ReceiveAdPostAction implements Runnable {

        private AdPool _adPoolInstance = null;

	    public ReceiveAdPostAction (AdPool adpool) {
            _adPoolInstance = adpool;
        }

		@Override
		public void run() {
			// Runs the mode stored by the last show call. NON_CONSECUTIVE_REQ, or any unknown
			// mode, does nothing, and that ends the repeating cycle.
			switch (sConsecutiveFetchMode) {
			case SEQUENCE_CONSECUTIVE_REQ:
                _adPoolInstance.showSeqAds(
                        sConsecutiveAdPlaceId, AdPool.sReqsInterval);
				break;
			case RANDOM_CONSECUTIVE_REQ:
                _adPoolInstance.showRandAds(
                        sConsecutiveAdPlaceId, AdPool.sReqsInterval);
				break;
			case PERCENTAGE_CONSECUTIVE_REQ:
                _adPoolInstance.showPercentAds(
                        sConsecutiveAdPlaceId, AdPool.sReqsInterval);
				break;
			case NON_CONSECUTIVE_REQ:
				break;
			default:
				break;
			}
		}
	}
	
	
}
