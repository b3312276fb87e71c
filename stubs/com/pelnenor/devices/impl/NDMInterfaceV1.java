// Stand-in for the biometric SDK that loads this module: the calls the device manager hands to a module.
package com.pelnenor.devices.impl;

import com.pelnenor.biometrics.NBiometricStatus;
import com.pelnenor.images.NImage;
import com.pelnenor.lang.NObject;
import com.sun.jna.Pointer;

public interface NDMInterfaceV1 {

	/** Shows a preview image of a capture in progress; the status it returns replaces the one given. */
	interface FScannerPreview {
		NBiometricStatus preview(NDMDevice device, NObject captureInfo, NImage image, NBiometricStatus status, Pointer param);
	}
}
