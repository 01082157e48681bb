package com.zenvetix.andengine.defs;

import com.zenvetix.andengine.util.DisplayUtil;

import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RelativeResolutionPolicy;

/**
 * Choices for how the camera is fitted to the device surface.
 */
public enum ResolutionPolicy {
	//Just like it sounds: This ResolutionPolicy will fill the Surface (i.e. the whole available space in width and height in the given directions), even if that means that parts of the Scene will be stretched. 
	FILL,
	FIXED,
	RELATIVE,
	//While maintaining the ratio of the Camera, this IResolutionPolicy will try to find the biggest Surface that fits into the available space.
	RATIO,
	SMART;
	
	/**
	 * Matching ignores case, and any unrecognised name falls back to SMART. A null string throws
	 * NullPointerException.
	 */
	public static ResolutionPolicy parse(String pResolutionPolicy) {
		if (pResolutionPolicy.equalsIgnoreCase(FILL.name())) {
			return ResolutionPolicy.FILL;
		} else if (pResolutionPolicy.equalsIgnoreCase(FIXED.name())) {
			return ResolutionPolicy.FIXED;
		} else if (pResolutionPolicy.equalsIgnoreCase(RELATIVE.name())) {
			return ResolutionPolicy.RELATIVE;
		} else if (pResolutionPolicy.equalsIgnoreCase(RATIO.name())) {
			return ResolutionPolicy.RATIO;
		}
		return ResolutionPolicy.SMART;
	}
	
	/**
	 * The camera size is truncated to int for the fixed policies, so 800.7 becomes 800.
	 */
	public static IResolutionPolicy createResolutionPolicy(ResolutionPolicy pResolutiionPolicy, float pCameraWidth, float pCameraHeight) {
		IResolutionPolicy resolutionPolicy = null;
		switch (pResolutiionPolicy) {
		case FILL:
			resolutionPolicy = new FillResolutionPolicy();
			break;
		case FIXED:
			resolutionPolicy = new FixedResolutionPolicy((int)pCameraWidth, (int)pCameraHeight);
			break;
		case RELATIVE:
			// Takes scale factors of the available space, not pixels: the whole space.
			resolutionPolicy = new RelativeResolutionPolicy(1f, 1f);
			break;
		case RATIO:
			resolutionPolicy = new RatioResolutionPolicy(pCameraWidth, pCameraHeight);
			break;
		// Uses a fixed size when DisplayUtil.checkDisplaySize accepts the camera size, and keeps
		// the aspect ratio otherwise.
		case SMART:
			//fixed size when the display passes the size check, ratio otherwise
			if (DisplayUtil.checkDisplaySize((int)pCameraWidth, (int)pCameraHeight)) {
				resolutionPolicy = new FixedResolutionPolicy((int)pCameraWidth, (int)pCameraHeight);
			} else {
				resolutionPolicy = new RatioResolutionPolicy(pCameraWidth, pCameraHeight);
			}
			break;
		}
		return resolutionPolicy;
	}
}
