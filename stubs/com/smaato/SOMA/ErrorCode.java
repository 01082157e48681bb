// Stand-in for the Smaato ad SDK: why a banner load failed.
package com.smaato.SOMA;

public enum ErrorCode {
	NO_FILL
}
