/*
 * Tests the module through NDMModuleV1Impl against scanner files in a fresh temporary folder for
 * each test. setUp points PtApi at that folder, sets a context and takes the implementation. Each
 * test writes scanner files, plugs, and checks descriptions, capture results, preview statuses,
 * cancelling, device freeing and how API error codes become statuses or exceptions. moduleOf
 * returns the same module every time, so the implementation is shared across tests, and tearDown's
 * unplug keeps devices from leaking into the next test.
 */
package com.pelnenor.devices.fscanners.authentec;

import static com.pelnenor.biometrics.NBiometricStatus.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnenor.biometrics.NBiometricStatus;
import com.pelnenor.biometrics.NBiometricType;
import com.pelnenor.biometrics.NFAttributes;
import com.pelnenor.biometrics.NFImpressionType;
import com.pelnenor.biometrics.NFPosition;
import com.pelnenor.devices.NDeviceType;
import com.pelnenor.devices.impl.NDMDevice;
import com.pelnenor.devices.impl.NDMInterfaceV1.FScannerPreview;
import com.pelnenor.devices.impl.NDMModuleV1Impl;
import com.pelnenor.images.NImage;
import com.pelnenor.lang.ExternalException;
import com.pelnenor.lang.NCore;
import com.pelnenor.lang.NModule;
import com.pelnenor.lang.NObject;
import com.sun.jna.Pointer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeoutException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class NDMAuthenTecTest {

	@TempDir
	Path folder;
	private NDMModuleV1Impl impl;
	/**
	 * The capture records properties on this object, such as Fingers.CheckDetectObjectsCleared,
	 * which captures checks.
	 */
	private final NObject captureInfo = new NObject();
	/**
	 * Every capture passes this pointer, so a cancel with it stops the capture and a cancel with
	 * any other pointer does not.
	 */
	private final Pointer param = new NObject().getHandle();
	private final NImage[] images = new NImage[1];
	private final List<NBiometricStatus> previews = new ArrayList<NBiometricStatus>();
	/**
	 * Records each preview status in order and returns it unchanged, so the recorder never alters
	 * a capture's outcome.
	 */
	private final FScannerPreview recorder = (device, info, image, status, p) -> {
		previews.add(status);
		return status;
	};

	@BeforeEach
	void setUp() {
		// PtApi rereads the folder at each listing and open, so scanner files written after this
		// point are seen.
		System.setProperty("ptapi.scanners", folder.toString());
		NCore.setContext(new Object());
		impl = NDMAuthenTec.moduleOf().getImplementation();
	}

	@AfterEach
	void tearDown() {
		impl.unplug();
	}

	/** Writes a scanner whose 8 x 12 PGM holds x + y * 8 at each pixel. */
	private void scanner(String serial, String messages, String error) throws IOException {
		// The header "P5\n8 12\n255\n" is exactly 12 bytes. The pixels run from 0 up to 95, and 95
		// is the last one.
		byte[] data = new byte[12 + 8 * 12];
		System.arraycopy("P5\n8 12\n255\n".getBytes(), 0, data, 0, 12);
		for (int i = 0; i < 8 * 12; i++) {
			data[12 + i] = (byte) i;
		}
		Files.write(folder.resolve(serial + ".pgm"), data);
		// The model, image, messages and optional error lines are rewritten on every call. That
		// lets a test change an already plugged scanner: its next capture reads the new file, as
		// failureRaisesMappedExceptionAndReopens relies on.
		Files.writeString(folder.resolve(serial + ".properties"),
				"model=Model " + serial + "\nimage=" + serial + ".pgm\nmessages=" + messages + "\n" + (error == null ? "" : "error=" + error + "\n"));
	}

	private Pointer plugOne(String messages) throws IOException {
		scanner("S1", messages, null);
		impl.plug(null);
		// Only S1 exists, so the first device is the only one.
		return impl.getDevices().get(0).getHandle();
	}

	private NBiometricStatus capture(Pointer handle, boolean automatic, FScannerPreview preview) {
		return impl.captureFScanner(handle, captureInfo, NFImpressionType.LIVE_SCAN_PLAIN, NFPosition.UNKNOWN, new NFPosition[0], automatic, -1,
				new NFAttributes[1], images, 1, preview, param);
	}

	/** The exception a call raises: a checked one is the cause of the RuntimeException that NResult.check throws. */
	private static Throwable raised(Executable call) {
		Throwable e = assertThrows(Throwable.class, call);
		// Only an exact RuntimeException is unwrapped. Subclasses such as IllegalStateException,
		// and Errors such as OutOfMemoryError, are returned as they were thrown.
		return e.getClass() == RuntimeException.class ? e.getCause() : e;
	}

	@Test
	void registers() {
		NModule module = NDMAuthenTec.moduleOf();
		assertSame(module, NDMAuthenTec.moduleOf());
		assertEquals(List.of("NdmAuthenTec", "5.0.0.0", "2013", "AuthenTec", "Fingerprint Scanner"),
				List.of(module.getName(), module.getVersion(), module.getCopyrightYears(), module.getPluginName(), module.getCategory()));
		assertEquals(EnumSet.of(NDeviceType.FINGER_SCANNER), module.getImplementation().getSupportedDeviceTypes());
	}

	@Test
	void plugsAndUnplugs() throws IOException {
		scanner("S1", "", null);
		NCore.setContext(null);
		// Without a context, plug must fail with this exact message before any device is listed.
		assertEquals("Android context is not set. Use NCore.setContext()", assertThrows(NullPointerException.class, () -> impl.plug(null)).getMessage());
		NCore.setContext(new Object());
		impl.plug(null);
		assertEquals(1, impl.getDevices().size());
		impl.unplug();
		assertEquals(List.of(), impl.getDevices());
	}

	@Test
	void updatesDeviceList() throws IOException {
		scanner("S1", "", null);
		scanner("S2", "", null);
		impl.plug(null);
		// The test keeps the S1 device object because updateDeviceList frees only devices missing
		// from the new list. That same object must survive the update.
		NDMDevice kept = impl.getDevices().stream().filter(d -> impl.getDeviceSerialNumber(d.getHandle()).equals("S1")).findFirst().get();
		// The listing filters on .properties, so the S2 image left behind is ignored.
		Files.delete(folder.resolve("S2.properties"));
		scanner("S3", "", null);
		impl.updateDeviceList();
		assertTrue(impl.getDevices().contains(kept));
		assertEquals(List.of("S1", "S3"), impl.getDevices().stream().map(d -> impl.getDeviceSerialNumber(d.getHandle())).sorted().toList());
	}

	@Test
	void describesDevice() throws IOException {
		Pointer handle = plugOne("");
		// The id is the display name followed by the serial in parentheses. The display name is
		// the make followed by the model.
		assertEquals("AuthenTec Inc. Model S1 (S1)", impl.getDeviceId(handle));
		assertEquals(List.of("AuthenTec Inc. Model S1", "AuthenTec Inc.", "Model S1", "S1"),
				List.of(impl.getDeviceDisplayName(handle), impl.getDeviceMake(handle), impl.getDeviceModel(handle), impl.getDeviceSerialNumber(handle)));
		assertEquals(EnumSet.of(NDeviceType.FINGER_SCANNER), impl.getDeviceType(handle));
		assertEquals(EnumSet.of(NBiometricType.FINGER), impl.getBiometricDeviceBiometricType(handle));
		assertArrayEquals(new NFImpressionType[] { NFImpressionType.LIVE_SCAN_PLAIN }, impl.getFScannerSupportedImpressionTypes(handle));
		assertArrayEquals(NFPosition.values(), impl.getFScannerSupportedPositions(handle));
	}

	@Test
	void captures() throws IOException {
		// With messages 7 then 19, the preview runs twice, first with TOO_WEST and then with OK.
		Pointer handle = plugOne("7,19");
		List<Object> seen = new ArrayList<Object>();
		assertEquals(OK, capture(handle, true, (device, info, image, status, p) -> {
			// Preview images are expected to be sensor-sized, 8 x 12, with a last byte of 255
			// rather than the file's 95.
			seen.add(List.of(status, image.getWidth(), image.getHeight(), image.getPixels().asByteBuffer().get(8 * 12 - 1)));
			// A second capture on a device that is already capturing must be rejected with
			// IllegalStateException.
			seen.add(raised(() -> capture(handle, true, recorder)).getClass());
			return status;
		}));
		assertEquals(List.of(List.of(TOO_WEST, 8, 12, (byte) 255), IllegalStateException.class, List.of(OK, 8, 12, (byte) 255), IllegalStateException.class),
				seen);
		assertEquals(false, captureInfo.getProperty("Fingers.CheckDetectObjectsCleared"));
		NImage image = images[0];
		// The 8 x 12 sensor at 508 ppi scales by 3/4 to 6 x 9 at 381 ppi.
		assertEquals(List.of(6, 9, 381f, 381f), List.of(image.getWidth(), image.getHeight(), image.getHorzResolution(), image.getVertResolution()));
		byte[] expected = new byte[6 * 9];
		for (int y = 0; y < 9; y++) {
			for (int x = 0; x < 6; x++) {
				// Nearest-pixel sampling: at y = 8, x = 5, the source row is 8 * 12 / 9 = 10 and
				// the column is 5 * 8 / 6 = 6, giving 10 * 8 + 6 = 86.
				expected[y * 6 + x] = (byte) (y * 12 / 9 * 8 + x * 8 / 6);
			}
		}
		byte[] pixels = new byte[6 * 9];
		image.getPixels().asByteBuffer().get(pixels);
		assertArrayEquals(expected, pixels);
		assertThrows(UnsupportedOperationException.class, () -> capture(handle, false, recorder));
	}

	@Test
	void mapsScannerMessages() throws IOException {
		// The statuses pair with the messages by position. Both 19 and 32 give OK, so the mapping
		// is not one-to-one.
		capture(plugOne("7,8,5,6,2,4,3,9,28,29,30,34,19,32,12,15,1"), true, recorder);
		assertEquals(List.of(TOO_WEST, TOO_EAST, TOO_NORTH, TOO_SOUTH, TOO_SOFT, TOO_HARD, BAD_OBJECT, TOO_NARROW, TOO_FAST, TOO_SKEWED, TOO_SHORT,
				WRONG_DIRECTION, OK, OK, OBJECT_NOT_FOUND, OBJECTS_NOT_REMOVED, NONE), previews);
	}

	@Test
	void cancelsOnlyItsOwnCaptureAndResets() throws IOException {
		Pointer handle = plugOne("12,19");
		Pointer other = new NObject().getHandle();
		assertEquals(OK, capture(handle, true, (device, info, image, status, p) -> {
			// A cancel with a foreign param must leave this capture running to OK.
			impl.cancelBiometricDevice(handle, other);
			return status;
		}));
		assertEquals(CANCELED, capture(handle, true, (device, info, image, status, p) -> {
			impl.cancelBiometricDevice(handle, param);
			return status;
		}));
		// The canceled capture clears the slot left over from the previous capture.
		assertNull(images[0]);
		// The cancel must not carry over, so the next capture succeeds.
		assertEquals(OK, capture(handle, true, recorder));
	}

	@Test
	void freeingCancelsCapture() throws IOException {
		Pointer handle = plugOne("12,19");
		assertEquals(CANCELED, capture(handle, true, (device, info, image, status, p) -> {
			// Removing the scanner and updating the list from within the preview frees the device,
			// which must cancel the capture running on it.
			folder.resolve("S1.properties").toFile().delete();
			impl.updateDeviceList();
			return status;
		}));
		assertEquals(List.of(), impl.getDevices());
	}

	@Test
	void failureRaisesMappedExceptionAndReopens() throws IOException {
		Pointer handle = plugOne("19");
		// Rewriting the plugged scanner with an error code makes its next grab fail. The test
		// expects that code to surface as TimeoutException.
		scanner("S1", "19", "-1050");
		assertEquals(TimeoutException.class, raised(() -> capture(handle, true, recorder)).getClass());
		scanner("S1", "19", null);
		// After a failure the device must still work once its file no longer carries an error.
		assertEquals(OK, capture(handle, true, recorder));
	}

	@Test
	void mapsErrorCodes() throws IOException {
		Pointer handle = plugOne("");
		// Each code pairs by position with the expected class. For example, -1057, which is also
		// PtApi's own read-failure code, must give IOException.
		int[] codes = { -1004, -1033, -1006, -1057, -1038, -1003, -1063 };
		List<Class<?>> expected = List.of(IllegalArgumentException.class, Exception.class, OutOfMemoryError.class, IOException.class,
				FileNotFoundException.class, IllegalStateException.class, UnsupportedOperationException.class);
		List<Class<?>> raised = new ArrayList<Class<?>>();
		for (int code : codes) {
			scanner("S1", "", Integer.toString(code));
			raised.add(raised(() -> capture(handle, true, recorder)).getClass());
		}
		assertEquals(expected, raised);
		scanner("S1", "", "-2000");
		// A code outside the mapped set comes back as ExternalException and keeps the code.
		assertEquals(-2000, ((ExternalException) raised(() -> capture(handle, true, recorder))).getExternalError());
		scanner("S1", "", "-1052");
		// This code is reported as the CANCELED status instead of being thrown.
		assertEquals(CANCELED, capture(handle, true, recorder));
	}
}
