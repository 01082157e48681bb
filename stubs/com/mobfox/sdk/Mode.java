// Stand-in for the MobFox ad SDK: test or live serving mode.
package com.mobfox.sdk;

public enum Mode {
	TEST, LIVE
}
