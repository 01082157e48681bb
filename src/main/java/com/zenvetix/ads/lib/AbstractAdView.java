/*
 * Base class for ad views that share one ad container and need a valid placement before they act.
 * setAdViewplace checks the id with _adPoolAPI, which must be assigned first. fetch(Runnable),
 * show and hide then refuse to act while the id is invalid. show and hide post their view changes
 * to the UI thread of AdPlacer.context. They compare this view's getAdId with the place's recorded
 * view id to decide whether this ad currently owns the container.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.ads.lib.util.AdUtils;

/**
 * Implementation for {@link IAdView}, for details see also
 * {@link IAdView}.
 *
 */
public abstract class AbstractAdView implements IAdView {

    protected Activity _context;
    protected ViewGroup _adView = null;
    protected short _placeholderID = AdPool.ADPLACEHOLDER_NONE;
    protected IKeyword _keywords;
    /**
     * Stored and returned unchanged; no decision in this class reads it.
     */
    protected int _prob;
    /**
     * setAdViewplace, show and hide call getAdPlace on this, so it must be set before any of them
     * run.
     */
    protected IAdPoolControl _adPoolAPI;
    protected boolean _fullScreen = false;
    
    @Override
    public void setFetchProbability(int pProb){
        _prob = pProb;
    }

    @Override
    public int fetchProbability() {
        return _prob;
    }

    @Override
    public abstract void init();
    
    @Override
    public IKeyword getKeywords(){
        return _keywords;
    }
    
    /**
     * An id is kept only when the pool returns a place for it. Any other id marks the view
     * invalid, so fetch(Runnable) returns false and show and hide do nothing.
     */
    @Override
   public void setAdViewplace(short pAdViewPlacerId){
       if(_adPoolAPI.getAdPlace(pAdViewPlacerId) != null
               ){
           _placeholderID = pAdViewPlacerId;
       } else{
            _placeholderID = IAdPoolControl.INVALID_AD_PLACEHOLDERID;
        }
   }

   @Override
   public abstract boolean fetch();

   /**
    * A true result only means uiRun was posted to the UI thread, not that an ad loaded. An invalid
    * placeholder or no network logs the cause and posts nothing.
    */
   @Override
    public boolean fetch(Runnable uiRun){
        boolean success = false;
        if(IAdPoolControl.INVALID_AD_PLACEHOLDERID == _placeholderID){
            Log.e("Ads", "fetch error: _placeholderID="+_placeholderID );
        }else if(!AdUtils.isOnline(AdPlacer.context)){
            Log.i("Ads", "No network!" );
        }else{
            AdPlacer.context.runOnUiThread(uiRun);
            success = true;
        }
        return success;
    }

    @Override
    public abstract short getAdId();

    @Override
    public void hide() {
        // Checked before posting, so an invalid view never touches the shared container.
        if(IAdPoolControl.INVALID_AD_PLACEHOLDERID == _placeholderID){
            return;
        }
        AdPlacer.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the view recorded as the place's owner empties the container, clears
                // ownership and cancels the repeating request. Any other view just hides its own
                // view.
                if(getAdId() == _adPoolAPI.getAdPlace(_placeholderID ).getViewId()){
                    AdPlacer.adBarContainer.removeAllViews();
                    _adPoolAPI.getAdPlace(_placeholderID).resetViewId();
                    AdPlacer.unsheculeRecursiveAds();
                }
                if(null != _adView){
                    _adView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void show() {
        if(IAdPoolControl.INVALID_AD_PLACEHOLDERID == _placeholderID){
            return;
        }
        AdPlacer.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Owner already attached: making it visible is enough, and the container is left
                // alone.
                if(getAdId() == _adPoolAPI.getAdPlace(_placeholderID ).getViewId()){
                    if(null != _adView){
                        _adView.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(null != _adView){
                        // The container is emptied first so it never holds more than one ad,
                        // across all placements.
                        AdPlacer.adBarContainer.removeAllViews();
                        try{
                            AdPlacer.adBarContainer.addView(AbstractAdView.this._adView,_adPoolAPI.getAdPlace(_placeholderID ).layoutParams(getAdId()));
                            // The place records its owner only after addView succeeds. If addView
                            // throws, the emptied place is left with no owner.
                            _adPoolAPI.getAdPlace(_placeholderID).setViewId(getAdId());
                            _adView.setVisibility(View.VISIBLE);
                        }catch(IllegalStateException e){
                            // the view could not be attached; the place forgets its old owner
                            _adPoolAPI.getAdPlace(_placeholderID).resetViewId();
                            _adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public Activity getContext() {
        return _context;
    }

    @Override
    public short getAdViewplaceId() {
        return _placeholderID;
    }

    /**
     * The flag is stored, and the return value is false on every call.
     */
    @Override
    public boolean setFullScreen(boolean pFullScreen) {
        _fullScreen = pFullScreen;
        
        return false;
    }
}
