// Stand-in for the biometric SDK that loads this module: biometric types.
package com.pelnenor.biometrics;

public enum NBiometricType {
	FINGER
}
