// Stand-in for the biometric SDK that loads this module: device types.
package com.pelnenor.devices;

public enum NDeviceType {
	FINGER_SCANNER
}
