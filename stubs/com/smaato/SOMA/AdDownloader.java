// Stand-in for the Smaato ad SDK: the source of a banner answer (the SOMABanner itself).
package com.smaato.SOMA;

public interface AdDownloader {
}
