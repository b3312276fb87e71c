// Stand-in for the biometric SDK that loads this module: finger impression types.
package com.pelnenor.biometrics;

public enum NFImpressionType {
	LIVE_SCAN_PLAIN
}
