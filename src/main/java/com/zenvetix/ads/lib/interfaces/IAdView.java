package com.zenvetix.ads.lib.interfaces;

import android.app.Activity;

/**
 * Every ad UI should implement this interface in order to be loaded by the ad pool for ads management.
 * Ad fetch can use threads, in this way it don't block UI.
 */
public interface IAdView{
	/**
	 * INVALID_ADVIEW
	 */
	static final short INVALID_ADVIEW = -8;
	
	/**
	 * Ad Types definision
	 */
	public static final int ADTYPE_SBANNER = 0; // small ad banner
	/**
	 * Ad types are plain ints from 0 to 5. Ad network codes below are shorts with their own
	 * numbering, so the two sets must not be mixed.
	 */
	public static final int ADTYPE_MBANNER = 1; // medium ad banner
	public static final int ADTYPE_LBANNER = 2; // large ad banner
	public static final int ADTYPE_FULLSCREEN = 3; // full screen ad
	public static final int ADTYPE_VIDEO = 4; // video ad 
	public static final int ADTYPE_ANIM = 5; // animation ad

	/**
	 * Supported ad networks
	 */
	public static final short ADMOB = 0x0000; 
	/**
	 * Network codes rise by one from ADMOB = 0 to SMAATO = 5.
	 */
	public static final short MOBFOX = 0x0001; 
	public static final short MOBCLIX = 0x0002; 
	public static final short MM = 0x0003; 
	public static final short INMOBI = 0x0004; 
	public static final short SMAATO = 0x0005; 
	
	/**
	 * some external parameters apply to this IAdView; used for external ad controls. 
	 */
	public void setAdViewplace(short place); 
	/**
	 * Counterpart of setAdViewplace. An invalid view is marked by INVALID_ADVIEW (-8).
	 */
	public short getAdViewplaceId();
	
	public short getAdId(); 
	
	/**
	 * fetchProbability is the matching getter for the value passed here.
	 */
	public void setFetchProbability(int svrReqs);
	
	public int fetchProbability();
	
	/**
	 * Do <u><b>NOT</b></u> invoke init at the constructor. 
	 * You should derive all of your earlier init code at this method.
	 */
	public void init();
	
	/**
	 * Change the appearance of ad frame. 正常化广告显示比例
	 * @param full
	 * @return 
	 */
	public boolean setFullScreen(boolean full);
	
	/**
	 * Let ad UI fetch ad(s). You need derive this method.  
	 */
	public boolean fetch();  
	/**
	 * Similar meaning with the above one but this will be run in a thread.
	 * User may be often busy on navigating, we don't want waste time on waiting.
	 * @return succeed or fail to start a thread.
	 */
	public boolean fetch(Runnable r); 	
	
	/**
	 * If you call this method, the method could do it but don't try to lose the control of ad display.
	 */
	public void show(); 
	/**
	 * If you call this method, the method could do it but don't try to lose the control of ad display.
	 */
	public void hide();
	
	/**
	 * Keyword source used by this ad. See IKeyword for how keywords are cycled.
	 */
	public IKeyword getKeywords();
	
	/**
	 * @return Context
	 */
	public Activity getContext();
}
