/*
 * Runs the module against a folder of scanner files. It sets the folder property and the SDK
 * context, gets the module's implementation and plugs it. For each listed device it prints the
 * description, captures one image and saves it as a binary PGM, then starts a second capture that
 * cancels itself from its first preview. Every device call takes the device's handle and not the
 * device object. The final unplug frees each device before unplugging the module, so getDevices is
 * empty afterwards.
 */
package com.pelnenor.devices.fscanners.authentec;

import com.pelnenor.biometrics.NBiometricStatus;
import com.pelnenor.biometrics.NFAttributes;
import com.pelnenor.biometrics.NFImpressionType;
import com.pelnenor.biometrics.NFPosition;
import com.pelnenor.devices.impl.NDMDevice;
import com.pelnenor.devices.impl.NDMModuleV1Impl;
import com.pelnenor.images.NImage;
import com.pelnenor.lang.NCore;
import com.pelnenor.lang.NModule;
import com.pelnenor.lang.NObject;
import com.sun.jna.Pointer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Does the host's part as the SDK's device manager does it: loads the module, plugs it, describes each scanner, captures
 * on it and cancels a second capture, then unplugs. Arguments: the scanner folder, and the folder for the captured PGMs.
 */
public final class AuthenTecExample {

	public static void main(String[] args) throws IOException {
		// PtApi reads this property each time it lists or opens a scanner, falling back to the
		// current directory, so the property must be set before plug.
		System.setProperty("ptapi.scanners", args[0]);
		// Plug needs a context: the tests expect a NullPointerException from plug when none is
		// set. PtApi ignores the object, so any object will do.
		NCore.setContext(new Object());
		NModule module = NDMAuthenTec.moduleOf();
		NDMModuleV1Impl impl = module.getImplementation();
		System.out.printf("Module %s %s (c) %s, plug-in %s, category %s, device types %s%n", module.getName(), module.getVersion(),
				module.getCopyrightYears(), module.getPluginName(), module.getCategory(), impl.getSupportedDeviceTypes());
		// Once plug returns, getDevices holds one device per scanner file that the listing found.
		impl.plug(null);
		for (NDMDevice device : impl.getDevices()) {
			Pointer handle = device.getHandle();
			// In the tests the serial is the scanner file's base name, which makes it unique
			// within the folder; here it also names the PGM written below.
			String serial = impl.getDeviceSerialNumber(handle);
			System.out.printf("Device %s%n  display name %s, make %s, model %s, serial %s%n  types %s, biometric %s, impressions %s%n  positions %s%n",
					impl.getDeviceId(handle), impl.getDeviceDisplayName(handle), impl.getDeviceMake(handle), impl.getDeviceModel(handle), serial,
					impl.getDeviceType(handle), impl.getBiometricDeviceBiometricType(handle),
					Arrays.toString(impl.getFScannerSupportedImpressionTypes(handle)), Arrays.toString(impl.getFScannerSupportedPositions(handle)));
			// The capture fills the single slot. A canceled capture leaves it null, as
			// cancelsOnlyItsOwnCaptureAndResets asserts.
			NImage[] images = new NImage[1];
			// This pointer is the key that cancelBiometricDevice matches. A cancel with any other
			// pointer leaves the capture running.
			Pointer param = new NObject().getHandle();
			// Automatic capture is required, because the tests expect a manual one to throw
			// UnsupportedOperationException. The one-element attribute and image arrays match
			// imagesLength 1.
			NBiometricStatus status = impl.captureFScanner(handle, new NObject(), NFImpressionType.LIVE_SCAN_PLAIN, NFPosition.UNKNOWN, new NFPosition[0],
					true, -1, new NFAttributes[1], images, 1, (d, info, image, previewStatus, p) -> {
						// Called once for each scanner message. Returning the status unchanged
						// keeps it.
						System.out.println("  preview: " + previewStatus);
						return previewStatus;
					}, param);
			// This line assumes the first capture succeeded. An 8 x 12 sensor image at 508 ppi
			// comes back as 6 x 9 at 381 ppi, three quarters of each.
			NImage image = images[0];
			System.out.printf("  capture: %s, %d x %d at %.0f x %.0f ppi%n", status, image.getWidth(), image.getHeight(), image.getHorzResolution(),
					image.getVertResolution());
			// The output folder must already exist, or FileOutputStream throws
			// FileNotFoundException.
			String file = args[1] + "/" + serial + ".pgm";
			try (OutputStream out = new FileOutputStream(file)) {
				// A P5 header with maximum value 255 declares one byte per pixel, matching the
				// 8-bit image.
				out.write(String.format("P5\n%d %d\n255\n", image.getWidth(), image.getHeight()).getBytes());
				ByteBuffer pixels = image.getPixels().asByteBuffer();
				// Reading width x height bytes assumes rows are packed with no padding, which the
				// test's comparison of all 6 x 9 pixels confirms.
				byte[] data = new byte[image.getWidth() * image.getHeight()];
				pixels.get(data);
				out.write(data);
			}
			System.out.println("  written to " + file);
			// The same param is reused so that the cancel inside this preview matches this
			// capture. The capture is then expected to return CANCELED and to leave images[0]
			// null.
			status = impl.captureFScanner(handle, new NObject(), NFImpressionType.LIVE_SCAN_PLAIN, NFPosition.UNKNOWN, new NFPosition[0], true, -1,
					new NFAttributes[1], images, 1, (d, info, image2, previewStatus, p) -> {
						// A cancel is allowed from within the preview. The grab notices it before
						// its next message and fails, and the module reports that failure as
						// CANCELED.
						impl.cancelBiometricDevice(handle, param);
						return previewStatus;
					}, param);
			System.out.println("  capture canceled in its preview: " + status);
		}
		impl.unplug();
	}
}
