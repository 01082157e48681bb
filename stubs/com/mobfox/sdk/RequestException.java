// Stand-in for the MobFox ad SDK: the error a failed banner request reports.
package com.mobfox.sdk;

public class RequestException extends Exception {
	private static final long serialVersionUID = 1L;
}
