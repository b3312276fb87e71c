// Stand-in for the biometric SDK that loads this module: the base of a device module, and the device manager's part.
package com.pelnenor.devices.impl;

import com.pelnenor.biometrics.NBiometricStatus;
import com.pelnenor.biometrics.NBiometricType;
import com.pelnenor.biometrics.NFAttributes;
import com.pelnenor.biometrics.NFImpressionType;
import com.pelnenor.biometrics.NFPosition;
import com.pelnenor.devices.NDeviceType;
import com.pelnenor.images.NImage;
import com.pelnenor.lang.NModule;
import com.pelnenor.lang.NObject;
import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public abstract class NDMModuleV1Impl {

	private NModule module;
	private volatile List<NDMDevice> devices = new ArrayList<NDMDevice>();

	protected final synchronized NModule getModule() {
		if (module == null) {
			String version = getComponentVersionMajor() + "." + getComponentVersionMinor() + "." + getModuleVersionBuild() + "." + getModuleVersionRevision();
			module = new NModule(getModuleName(), version, getModuleCopyrightYears(), getPluginName(), getPluginComponentCategory(), this);
		}
		return module;
	}

	public final void plug(String dirPrefix) {
		plugInternal(dirPrefix);
	}

	/** Frees every device, then unplugs the module. */
	public final void unplug() {
		List<NDMDevice> old = devices;
		devices = new ArrayList<NDMDevice>();
		for (NDMDevice device : old) {
			free(device);
		}
		unplugInternal();
	}

	/** Takes the module's new device list and frees the devices that left it. */
	public final void updateDeviceList() {
		List<NDMDevice> old = devices;
		devices = updateDeviceListInternal();
		for (NDMDevice device : old) {
			if (!devices.contains(device)) {
				free(device);
			}
		}
	}

	public final List<NDMDevice> getDevices() {
		return devices;
	}

	protected abstract void free(NDMDevice value);

	protected abstract void plugInternal(String dirPrefix);

	protected abstract void unplugInternal();

	protected abstract String getModuleName();

	protected abstract String getModuleCopyrightYears();

	protected abstract int getComponentVersionMajor();

	protected abstract int getComponentVersionMinor();

	protected abstract int getModuleVersionBuild();

	protected abstract int getModuleVersionRevision();

	protected abstract String getPluginComponentCategory();

	protected abstract String getPluginName();

	public abstract EnumSet<NDeviceType> getSupportedDeviceTypes();

	public abstract List<NDMDevice> updateDeviceListInternal();

	public abstract EnumSet<NDeviceType> getDeviceType(Pointer pDevice);

	public abstract String getDeviceId(Pointer pDevice);

	public abstract String getDeviceDisplayName(Pointer pDevice);

	public abstract String getDeviceMake(Pointer pDevice);

	public abstract String getDeviceModel(Pointer pDevice);

	public abstract String getDeviceSerialNumber(Pointer pDevice);

	public abstract void cancelBiometricDevice(Pointer pDevice, Pointer pParam);

	public abstract EnumSet<NBiometricType> getBiometricDeviceBiometricType(Pointer pDevice);

	public abstract NFImpressionType[] getFScannerSupportedImpressionTypes(Pointer pDevice);

	public abstract NFPosition[] getFScannerSupportedPositions(Pointer pDevice);

	public abstract NBiometricStatus captureFScanner(Pointer pDevice, NObject captureInfo, NFImpressionType impressionType, NFPosition position,
					NFPosition[] arMissingPositions, boolean automatic, int timeoutMilliseconds, NFAttributes[] objects, NImage[] images, int imagesLength,
					NDMInterfaceV1.FScannerPreview preview, Pointer pParam);
}
