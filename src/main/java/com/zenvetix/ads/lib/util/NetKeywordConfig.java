/*
 * Mutable static settings for network keyword fetching: a 1000 ms timeout and one week of validity
 * in milliseconds.
 */
package com.zenvetix.ads.lib.util;

public class NetKeywordConfig
{
	public static String	CONFIG_NETKEYWORDS_URL								= null;
	public static String	CONFIG_DEFAULT_KEYWORDS								= null;
	
	public static int		CONFIG_NETKEYWORDS_FETCH_TIMEOUT_MS					= 1000;
	public static long		CONFIG_NETKEYWORDS_FETCH_VALIDITY_MS				= 1000 * 60 * 60 * 24 * 7;
}
