// Stand-in for the biometric SDK that loads this module: the statuses the module reports.
package com.pelnenor.biometrics;

public enum NBiometricStatus {
	NONE, OK, CANCELED, TOO_WEST, TOO_EAST, TOO_NORTH, TOO_SOUTH, TOO_SOFT, TOO_HARD, TOO_NARROW, TOO_FAST, TOO_SKEWED, TOO_SHORT,
	WRONG_DIRECTION, BAD_OBJECT, OBJECT_NOT_FOUND, OBJECTS_NOT_REMOVED
}
