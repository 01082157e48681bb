/*
 * Positions ad views and tracks which ad fills a placement. The constructor builds three
 * RelativeLayout parameter sets anchored for the placement id, and layoutParams chooses one by ad
 * id. setViewId, resetViewId and getViewId record the ad currently attached, which AbstractAdView
 * uses as ownership in show and hide. The static context, adBarContainer and pool are shared by
 * every placement, so they must be set before ad views fetch, show or hide. scheduleRecursiveAds
 * and unsheculeRecursiveAds post and cancel the pool's postRunnable on its handler.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.zenvetix.ads.lib.interfaces.IAdView;

/**
 * 广告位
 */
public class AdPlacer {
    /**
     * Activity whose UI thread runs all ad view changes; it must be non-null before any ad view
     * fetches, shows or hides.
     */
    public static Activity context = null;
    /**
     * Single container shared by all placements; show clears it before adding, so at most one ad
     * is attached at a time.
     */
    public static RelativeLayout adBarContainer = null;
    private LayoutParams _layoutParams = null;
    /**
     * Fixed size of 320 by 53 pixels.
     */
    private LayoutParams _layoutParam320X53Wrapped = null;
    /**
     * Width wraps the content, height is fixed at 60 pixels.
     */
    private LayoutParams _layoutParamXX60Wrapped = null;
    
    /**
     * Id of the ad view attached for this place, or INVALID_ADVIEW when none is attached.
     */
    private short viewID = IAdView.INVALID_ADVIEW;
    /**
     * Static, so each new AdPlacer replaces it, and the scheduling methods use the pool passed to
     * the latest constructor.
     */
    private static AdPool sAdPoolInstance;
 
    public AdPlacer(int adPlaceId, AdPool adPoolInstance){
        _layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        _layoutParam320X53Wrapped = new LayoutParams(
                320, 53);
        _layoutParamXX60Wrapped = new LayoutParams(
                 LayoutParams.WRAP_CONTENT, 60);
        // Assigned before the switch, so even an unrecognized placement id still sets the shared
        // pool.
        sAdPoolInstance = adPoolInstance;
        
        // Example: BOTTOMRIGHT gives ALIGN_PARENT_BOTTOM plus ALIGN_PARENT_RIGHT, pinning the ad
        // to the lower right corner. An unknown id only logs, leaving all three params with no
        // anchor rules.
        switch(adPlaceId){
        case AdPool.ADPLACEHOLDER_BOTTOM_ADS:
            // Each case gives all three size variants the same anchors.
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_BOTTOMLEFT_ADS:
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_BOTTOMRIGHT_ADS:
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_TOP_ADS:
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_TOPLEFT_ADS:
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_TOPRIGHT_ADS:
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParams.addRule(
                    RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            break;
        // CENTER_IN_PARENT centers on both axes, so one rule suffices here.
        case AdPool.ADPLACEHOLDER_MIDDLE_ADS:
            _layoutParams.addRule(
                    RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            _layoutParam320X53Wrapped.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            _layoutParamXX60Wrapped.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            break;
        default:
            Log.e("Ads", "Error: unrecognized layout: "+adPlaceId);
            break;
        }
    }
 
    /**
     * Adds the same anchors as the constructor to a caller-built param, for sizes other than the
     * three built here. The param is changed in place, and an unknown id logs and leaves it
     * unchanged. The two tables must be edited together or placements will disagree.
     */
    public static void setLayoutParam(LayoutParams param, int adPlaceId){
        switch(adPlaceId){
        case AdPool.ADPLACEHOLDER_BOTTOM_ADS:
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_BOTTOMLEFT_ADS:
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_BOTTOMRIGHT_ADS:
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_TOP_ADS:
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_TOPLEFT_ADS:
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_TOPRIGHT_ADS:
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            break;
        case AdPool.ADPLACEHOLDER_MIDDLE_ADS:
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            break;
        default:
            Log.e("Ads", "Error: unrecognized layout: "+adPlaceId);
            break;
        }
    }
    
    // picks the layout params matching the ad network id
    public LayoutParams layoutParams(short pAdId){
        LayoutParams params = null;
        // Ids with no case, including INVALID_ADVIEW, fall back to the wrap-content params. The
        // returned object is this placer's own instance, so rules a caller adds to it stay for
        // later calls.
        switch(pAdId){
        case IAdView.ADMOB:
            params = _layoutParams;
            break;
        case IAdView.MOBFOX:
            params = _layoutParamXX60Wrapped;
            break;
        case IAdView.MOBCLIX:
        case IAdView.MM:
        case IAdView.INMOBI:
            params = _layoutParam320X53Wrapped;
            break;
        case IAdView.SMAATO:
            params = _layoutParamXX60Wrapped;
            break;
        default:
            params = _layoutParams;
            break;
        }
        return params;
    }

    public static void scheduleRecursiveAds(){
        // Any pending post is removed first, so repeated calls leave at most one post queued from
        // this method.
        sAdPoolInstance.handler.removeCallbacks(sAdPoolInstance.postRunnable);
        // An interval of zero only cancels. Otherwise the runnable runs once after that many
        // milliseconds; for example, 30000 runs it 30 seconds later.
        if(0 != AdPool.sReqsInterval){
            Log.d("Ads", "ad place is scheduled with interval = "+
                    AdPool.sReqsInterval+"!");
            sAdPoolInstance.handler.postDelayed(sAdPoolInstance.postRunnable,
                    AdPool.sReqsInterval);
        }
    }
    
    public static void unsheculeRecursiveAds(){
        // Cancels without reposting; hide calls this when the owning ad is hidden.
        sAdPoolInstance.handler.removeCallbacks(sAdPoolInstance.postRunnable);
    }

    public void setViewId(short pViewID){
        // Called by show after the view is attached, making pViewID the owner compared against in
        // show and hide.
        viewID = pViewID;
    }
    
    public void resetViewId(){
        // Clears ownership, so the next show of any ad re-attaches its view.
        viewID = IAdView.INVALID_ADVIEW;
    }
    
    public short getViewId(){
        return viewID;
    }
}
