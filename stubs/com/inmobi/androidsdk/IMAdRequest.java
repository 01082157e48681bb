// Stand-in for the InMobi ad SDK: request settings (test mode, keywords) and the load error codes.
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, INTERNAL_ERROR, NETWORK_ERROR, AD_CLICK_IN_PROGRESS, NO_FILL
	}

	private boolean _testMode;
	private String _keywords;

	public void setTestMode(boolean testMode) {
		_testMode = testMode;
	}

	public void setKeywords(String keywords) {
		_keywords = keywords;
	}
}
