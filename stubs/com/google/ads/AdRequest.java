// Stand-in for the AdMob ad SDK: a load request carrying keywords, and the load error codes.
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	private final Set<String> _keywords = new LinkedHashSet<String>();

	public AdRequest addKeyword(String keyword) {
		_keywords.add(keyword);
		return this;
	}
}
