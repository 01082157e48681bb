// Stand-in for the Smaato ad SDK: callbacks a SOMABanner reports its load results to.
package com.smaato.SOMA;

public interface AdListener {
	public void onReceiveAd(AdDownloader downloader, SOMAReceivedBanner banner);

	public void onFailedToReceiveAd(AdDownloader downloader, ErrorCode errorCode);
}
