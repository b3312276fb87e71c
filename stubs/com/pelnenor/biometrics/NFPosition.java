// Stand-in for the biometric SDK that loads this module: finger positions.
package com.pelnenor.biometrics;

public enum NFPosition {
	UNKNOWN, RIGHT_THUMB, RIGHT_INDEX_FINGER, RIGHT_MIDDLE_FINGER, RIGHT_RING_FINGER, RIGHT_LITTLE_FINGER,
	LEFT_THUMB, LEFT_INDEX_FINGER, LEFT_MIDDLE_FINGER, LEFT_RING_FINGER, LEFT_LITTLE_FINGER
}
