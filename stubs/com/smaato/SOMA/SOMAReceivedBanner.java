// Stand-in for the Smaato ad SDK: the banner a successful load hands to listeners.
package com.smaato.SOMA;

public class SOMAReceivedBanner {
}
