/*
 * Connects a native fingerprint-scanner library, reached through PTApiScanner, to the
 * NDMModuleV1Impl device-module framework. One module instance is created lazily by moduleOf.
 * plugInternal loads the native library, creates the shared scannerApi and fills the device list,
 * and updateDeviceListInternal keeps existing device objects whose serial numbers are still
 * reported. A capture opens the device session on first use, installs a preview callback that maps
 * library messages to statuses, reads one image, then clears the callback and closes the session
 * if the capture failed. Library error codes become Java exceptions recorded as the last NError.
 */
package com.pelnenor.devices.fscanners.authentec;

import com.pelnenor.biometrics.NBiometricStatus;
import com.pelnenor.biometrics.NBiometricType;
import com.pelnenor.biometrics.NFAttributes;
import com.pelnenor.biometrics.NFImpressionType;
import com.pelnenor.biometrics.NFPosition;
import com.pelnenor.devices.NDeviceType;
import com.pelnenor.devices.impl.NDMDevice;
import com.pelnenor.devices.impl.NDMInterfaceV1;
import com.pelnenor.devices.impl.NDMModuleV1Impl;
import com.pelnenor.images.NImage;
import com.pelnenor.images.NPixelFormat;
import com.pelnenor.lang.ExternalException;
import com.pelnenor.lang.NCore;
import com.pelnenor.lang.NError;
import com.pelnenor.lang.NModule;
import com.pelnenor.lang.NObject;
import com.pelnenor.lang.NResult;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.upek.android.ptapi.PtException;
import com.upek.android.ptapi.callback.PtGuiStateCallback;
import com.upek.android.ptapi.struct.PtDeviceListItem;
import com.upek.android.ptapi.struct.PtGuiSampleImage;
import com.upek.android.ptapi.struct.PtInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * The only constructor is private, so instances exist only through moduleOf.
 */
public final class NDMAuthenTec extends NDMModuleV1Impl {

	private static final String TAG = NDMAuthenTec.class.getSimpleName();
	private static final String MODULE_NAME = "NdmAuthenTec";
	private static final String MODULE_COPYRIGHT_YEARS = "2013";
	private static final int COMPONENT_VERSION_MAJOR = 5;
	private static final int COMPONENT_VERSION_MINOR = 0;
	private static final int MODULE_VERSION_BUILD = 0;
	private static final int MODULE_VERSION_REVISION = 0;
	private static final String PLUGIN_NAME = "AuthenTec";
	private static final String PLUGIN_COMPONENT_CATEGORY = "Fingerprint Scanner";
	private static final String NDM_AUTHENTEC_MAKE = "AuthenTec Inc.";

	private NDMAuthenTec() {

	}

	////////////// Support routines ///////////////////////////



	private static NBiometricStatus messageToNBiometricStatus(int message) {
		// Maps a message code from the library's GUI callback to a status. Several codes share a
		// status: 19 and 32 give OK, and 12, 13, 14, 36, 38 and 39 give OBJECT_NOT_FOUND. Any
		// unlisted code, for example 1, falls to the empty default and leaves NONE.
		NBiometricStatus status = NBiometricStatus.NONE;
		switch (message) {
		case 7:
			status = NBiometricStatus.TOO_WEST;
			break;
		case 2:
			status = NBiometricStatus.TOO_SOFT;
			break;
		case 4:
			status = NBiometricStatus.TOO_HARD;
			break;
		case 10:
		case 3:
			status = NBiometricStatus.BAD_OBJECT;
			break;
		case 8:
			status = NBiometricStatus.TOO_EAST;
			break;
		case 5:
			status = NBiometricStatus.TOO_NORTH;
			break;
		case 6:
			status = NBiometricStatus.TOO_SOUTH;
			break;
		case 9:
			status = NBiometricStatus.TOO_NARROW;
			break;
		case 35:
			status = NBiometricStatus.BAD_OBJECT;
			break;
		case 28:
			status = NBiometricStatus.TOO_FAST;
			break;
		case 29:
			status = NBiometricStatus.TOO_SKEWED;
			break;
		case 30:
			status = NBiometricStatus.TOO_SHORT;
			break;
		case 34:
			status = NBiometricStatus.WRONG_DIRECTION;
			break;
		case 19:
		case 32:
			status = NBiometricStatus.OK;
			break;

		case 11:
			status = NBiometricStatus.BAD_OBJECT;
			break;
		case 12:
		case 14:
			status = NBiometricStatus.OBJECT_NOT_FOUND;
			break;
		case 13:
			status = NBiometricStatus.OBJECT_NOT_FOUND;
			break;
		case 36:
			status = NBiometricStatus.OBJECT_NOT_FOUND;
			break;
		case 15:
			status = NBiometricStatus.OBJECTS_NOT_REMOVED;
			break;
		case 38:
			status = NBiometricStatus.OBJECT_NOT_FOUND;
			break;
		case 39:
			status = NBiometricStatus.OBJECT_NOT_FOUND;
			break;
		default:
		}

		return status;
	}

	/**
	 * Turns a PtException into a Java exception type chosen by its code, with text from
	 * getErrorMessage, and passes it to NError.setLast and then NResult.check. captureFScanner
	 * calls this for every library failure except the two cancel codes.
	 */
	private static void check(PtException e) {
		int errorCode = e.getCode();
		String errorMessage = getErrorMessage(errorCode);
		//Объект исключения который будет преобразован в NError 
		Throwable exception = null;

		switch (errorCode) {
		// Bad arguments or handles become IllegalArgumentException.
		case PT_ERROR_PARAM:
		case PT_ERROR_INVALID_HANDLE:
		case PT_ERROR_PARAM_NULL:
			exception = new IllegalArgumentException(errorMessage);
			break;

		// These codes get a plain Exception, with no more specific type.
		case PT_ERROR_SUCCESS:
		case PT_ERROR_UNKNOWN:
		case PT_ERROR_GENERAL:
		case PT_ERROR_CANT_INTERRUPT:
			exception = new Exception(errorMessage);
			break;

		case PT_ERROR_IO_NO_MEMORY:
		case PT_ERROR_NO_MEMORY:
		case PT_ERROR_MEMORY:
		case PT_ERROR_NO_HANDLES_MEMORY:
		case PT_ERROR_PERMANENT_MEMORY:
			// Memory codes are reported as OutOfMemoryError.
			exception = new OutOfMemoryError(errorMessage);
			break;

		case PT_ERROR_CONNECTION_UNATHORIZED:
		case PT_ERROR_IO:
		case PT_ERROR_IO_NO_ACCESS:
			exception = new IOException(errorMessage);
			break;

		case PT_ERROR_TIME_OUT:
		// -1041 has no named constant, but it is treated as a timeout like PT_ERROR_TIME_OUT.
		case -1041:
			exception = new TimeoutException(errorMessage);
			break;

		case PT_ERROR_DEVICE_NOT_FOUND:
		case PT_ERROR_IO_NO_DEVICE:
		case PT_ERROR_IO_FILE_NOT_FOUND:
		case PT_ERROR_FILE_NO_FOUND:
			exception = new FileNotFoundException(errorMessage);
			break;

		case PT_ERROR_CONNECTION_FAILED:
		case PT_ERROR_INIT_FAILED:
		case PT_ERROR_INIT_REQUIRED:
			exception = new IllegalStateException(errorMessage);
			break;

		case PT_ERROR_NOT_SUPPORTED:
			exception = new UnsupportedOperationException(errorMessage);
			break;

		case PT_ERROR_NOT_IMPLEMENTED:
			exception = new UnsupportedOperationException(errorMessage);
			break;

		default:
			// Any code not listed is wrapped in ExternalException with -90, the raw library code
			// and the original PtException, so the numeric code and cause stay available.
			exception = new ExternalException(-90, errorCode, errorMessage, e);
			break;
		}

		NResult.check(NError.setLast(exception));
	}

	/**
	 * Returns fixed text for each listed code, and a generic message for all other codes. Some
	 * codes that check maps to a specific type have no text here. For example, PT_ERROR_PARAM_NULL
	 * (-1036) becomes an IllegalArgumentException whose message is the generic one.
	 */
	private static String getErrorMessage(int errorCode) {
		String msg = "";
		switch (errorCode) {

		case PT_ERROR_CANCELED:
			msg = "The operation has been canceled";
			break;
		case PT_ERROR_PARAM:
			msg = "Invalid parameter";
			break;
		case PT_ERROR_PERMANENT_MEMORY:
			msg = "There is not enough permanent memory to store the data";
			break;
		case PT_ERROR_CONNECTION_FAILED:
			msg = "Connection is already opened";
			break;
		case PT_ERROR_NO_MEMORY:
			msg = "There is not enough memory to process given operation";
			break;
		case PT_ERROR_INIT_FAILED:
			msg = "PerfectTrust API has been already initialized";
			break;
		case PT_ERROR_TIME_OUT:
			msg = "Operation has been interrupted due timeout";
			break;
		case PT_ERROR_INVALID_HANDLE:
			msg = "Invalid (connection) handle";
			break;
		case PT_ERROR_CANCELED_2:
			msg = "The operation has been canceled";
			break;
		case PT_ERROR_CANT_INTERRUPT:
			msg = "The operation is not permitted. It might be a matter insufficient rights of the current user";
			break;
		case PT_ERROR_NOT_IMPLEMENTED:

			msg = "Requested feature/function not implemented";
			break;
		case PT_ERROR_NOT_SUPPORTED:
			msg = "Requested feature/function not supported";
			break;
		case PT_ERROR_INIT_REQUIRED:
			msg = "PerfectTrust API is not initialized";
			break;
		case PT_ERROR_DEVICE_NOT_FOUND:
			msg = "No device found";
			break;
		case PT_ERROR_IO:
			msg = "General communication error";
			break;
		case PT_ERROR_GENERAL:
			msg = "The function failed";
			break;
		case PT_ERROR_UNKNOWN:
			msg = "General, unknown, or unspecified error";
			break;
		default:
			msg = "Unknown AuthenTec error occured";
			break;
		}
		return msg;
	}

	///////////End Support routines /////////////////////////

	private final class NDMAuthenTecDevice extends NDMDevice {

		//Final variables
		private final String serialNumber;
		/**
		 * The library's display string, used as the model in getDeviceId, getDeviceDisplayName and
		 * getDeviceModel.
		 */
		private final String model;
		/**
		 * Applied to every captured image, and the same for both axes.
		 */
		private final float horzResolution;
		private final float vertResolution;
		private final NFPosition[] supportedPositions;

		//Variables
		private int imageWidth;
		/**
		 * imageWidth and imageHeight come from the session's PtInfo in init. They are 0 until init
		 * has run.
		 */
		private int imageHeight;
		/**
		 * True from a successful init until finishCapture runs with a reset, so later captures
		 * reuse the open session.
		 */
		private boolean initialized;
		/**
		 * Volatile because cancel and the busy check in captureFScanner read it outside the
		 * captureEvent lock.
		 */
		private volatile boolean isCapturing;
		/**
		 * The pParam of the capture in progress. cancel acts only when the caller's pParam equals
		 * it.
		 */
		private Pointer pCaptureParam;
		private volatile boolean cancelCapturing;
		/**
		 * Lock object that serializes capture bodies on this device.
		 */
		private Object captureEvent;
		/**
		 * The latest capture status. The preview callback writes it during capture, and
		 * captureFScanner reads it in its finally block.
		 */
		private NBiometricStatus status;

		NDMAuthenTecDevice(PtDeviceListItem ptDeviceListItem) {
			// Copies the serial and display strings from the library's list item. The serial
			// number is later the key for matching devices across list updates.
			serialNumber = ptDeviceListItem.dsnSubString;
			model = ptDeviceListItem.displayInfo;
			vertResolution = 381f;
			horzResolution = 381f;
			// Every capture offers unknown plus all ten finger positions.
			supportedPositions = new NFPosition[] { NFPosition.UNKNOWN, NFPosition.RIGHT_THUMB, NFPosition.RIGHT_INDEX_FINGER, NFPosition.RIGHT_MIDDLE_FINGER,
							NFPosition.RIGHT_RING_FINGER, NFPosition.RIGHT_LITTLE_FINGER, NFPosition.LEFT_THUMB, NFPosition.LEFT_INDEX_FINGER,
							NFPosition.LEFT_MIDDLE_FINGER, NFPosition.LEFT_RING_FINGER, NFPosition.LEFT_LITTLE_FINGER };
			captureEvent = new Object();
		}
	}

	/**
	 * Set once by moduleOf and never cleared in this class.
	 */
	private static NDMAuthenTec instance;

	/**
	 * Shared by all devices of this module. It is created in plugInternal and set to null by
	 * unplugInternal.
	 */
	private PTApiScanner scannerApi;

	/**
	 * Synchronized, so concurrent first calls create only one module instance.
	 */
	public static synchronized NModule moduleOf() {
		if (instance == null)
			instance = new NDMAuthenTec();
		return instance.getModule();
	}

	/**
	 * Opens the session for the device's serial number only when it is not already initialized.
	 * getInfo is called after openSession so the image dimensions come from that session. If
	 * either call throws, initialized stays false and the next capture tries again.
	 */
	private void init(NDMAuthenTecDevice device) throws PtException {

		if (device == null) {
			throw new NullPointerException("device");
		}
		if (!device.initialized) {
			scannerApi.openSession(device.serialNumber);
			PtInfo info = scannerApi.getInfo();
			device.imageWidth = info.imageWidth;
			device.imageHeight = info.imageHeight;
			device.initialized = true;
		}
	}

	/**
	 * Does nothing unless a capture is running with the same pParam. Otherwise it asks the library
	 * to cancel and ignores any PtException from that request. captureFScanner turns a cancel code
	 * from the library into the CANCELED status.
	 */
	private void cancel(NDMAuthenTecDevice device, Pointer pParam) {
		if (device.isCapturing && pParam.equals(device.pCaptureParam)) {

			device.cancelCapturing = true;
			try {
				scannerApi.cancel();
			} catch (PtException e) {
			}
		}
	}

	/**
	 * Always removes the preview callback and ignores errors from doing so. Only after a failure
	 * does it close the session and clear initialized, so the next init reopens it. isCapturing is
	 * cleared last, and only then can a new capture pass the busy check.
	 */
	private void finishCapture(NDMAuthenTecDevice device, boolean withReset) {
		if (device == null) {
			throw new NullPointerException("device");
		}

		try {
			scannerApi.setPreviewCallback(null);
		} catch (PtException e) {
		}
		if (withReset) {
			scannerApi.closeSession();
			device.initialized = false;

		}
		device.isCapturing = false;
	}

	/**
	 * Cancels using the device's own stored pCaptureParam, so any capture running on the device
	 * matches and is interrupted.
	 */
	@Override
	protected void free(NDMDevice value) {
		if (value == null) {
			throw new NullPointerException("value");
		}
		NDMAuthenTecDevice device = (NDMAuthenTecDevice) value;
		cancel(device, device.pCaptureParam);
	}

	/**
	 * Needs the Android context from NCore before anything is loaded. The jniPtapi native library
	 * is loaded before PTApiScanner is constructed, and the device list is filled only after
	 * scannerApi exists.
	 */
	@Override
	protected void plugInternal(String dirPrefix) {

		if (NCore.getContext() == null) {
			throw new NullPointerException("Android context is not set. Use NCore.setContext()");
		}

		System.loadLibrary("jniPtapi");

		scannerApi = new PTApiScanner(NCore.getContext());

		updateDeviceList();
	}

	/**
	 * Calling this twice is harmless because of the null check and the reset to null.
	 */
	@Override
	protected void unplugInternal() {
		if (scannerApi != null) {
			scannerApi.close();
			scannerApi = null;
		}
	}

	@Override
	protected String getModuleName() {
		return MODULE_NAME;
	}

	@Override
	protected String getModuleCopyrightYears() {
		return MODULE_COPYRIGHT_YEARS;
	}

	@Override
	protected int getComponentVersionMajor() {
		return COMPONENT_VERSION_MAJOR;
	}

	@Override
	protected int getComponentVersionMinor() {
		return COMPONENT_VERSION_MINOR;
	}

	@Override
	protected int getModuleVersionBuild() {
		return MODULE_VERSION_BUILD;
	}

	@Override
	protected int getModuleVersionRevision() {
		return MODULE_VERSION_REVISION;
	}

	@Override
	protected String getPluginComponentCategory() {
		return PLUGIN_COMPONENT_CATEGORY;
	}

	@Override
	protected String getPluginName() {
		return PLUGIN_NAME;
	}

	@Override
	public EnumSet<NDeviceType> getSupportedDeviceTypes() {
		return EnumSet.of(NDeviceType.FINGER_SCANNER);
	}

	/**
	 * Builds a new list from the devices the library now reports. A serial number that is already
	 * known reuses its existing object, so its open session and capture state carry over. New
	 * serials get new objects, and devices no longer reported are left out. For example, if A and
	 * B are known and the library reports B and C, the result is the old B plus a new C. A null
	 * array gives an empty list.
	 */
	@Override
	public List<NDMDevice> updateDeviceListInternal() {
		final List<NDMDevice> list = new ArrayList<NDMDevice>();
		PtDeviceListItem[] devices = scannerApi.getDevices();
		if (devices != null) {
			for (PtDeviceListItem item : devices) {
				boolean appended = false;
				for (NDMDevice device : getDevices()) {
					if (device instanceof NDMAuthenTecDevice) {
						NDMAuthenTecDevice authenTecDevice = (NDMAuthenTecDevice) device;
						if (authenTecDevice.serialNumber.equals(item.dsnSubString)) {
							list.add(device);
							appended = true;
							break;
						}
					}
				}
				if (!appended) {
					list.add(new NDMAuthenTecDevice(item));
				}
			}
		}
		return list;
	}

	@Override
	public EnumSet<NDeviceType> getDeviceType(Pointer pDevice) {
		return EnumSet.of(NDeviceType.FINGER_SCANNER);
	}

	/**
	 * Produces "AuthenTec Inc. <model> (<serial>)", adding the serial number to the display name.
	 */
	@Override
	public String getDeviceId(Pointer pDevice) {
		NDMAuthenTecDevice device = (NDMAuthenTecDevice) NDMDevice.fromHandle(pDevice, NDMAuthenTecDevice.class);
		return String.format("%s %s (%s)", NDM_AUTHENTEC_MAKE, device.model, device.serialNumber);
	}

	@Override
	public String getDeviceDisplayName(Pointer pDevice) {
		NDMAuthenTecDevice device = (NDMAuthenTecDevice) NDMDevice.fromHandle(pDevice, NDMAuthenTecDevice.class);
		return String.format("%s %s", NDM_AUTHENTEC_MAKE, device.model);
	}

	@Override
	public String getDeviceMake(Pointer pDevice) {
		return NDM_AUTHENTEC_MAKE;
	}

	@Override
	public String getDeviceModel(Pointer pDevice) {
		NDMAuthenTecDevice device = (NDMAuthenTecDevice) NDMDevice.fromHandle(pDevice, NDMAuthenTecDevice.class);
		return device.model;
	}

	@Override
	public String getDeviceSerialNumber(Pointer pDevice) {
		NDMAuthenTecDevice device = (NDMAuthenTecDevice) NDMDevice.fromHandle(pDevice, NDMAuthenTecDevice.class);
		return device.serialNumber;
	}

	/**
	 * Resolves the handle and delegates to cancel, which checks that pParam matches the running
	 * capture.
	 */
	@Override
	public void cancelBiometricDevice(Pointer pDevice, Pointer pParam) {
		NDMAuthenTecDevice device = (NDMAuthenTecDevice) NDMDevice.fromHandle(pDevice, NDMAuthenTecDevice.class);
		cancel(device, pParam);
	}

	@Override
	public EnumSet<NBiometricType> getBiometricDeviceBiometricType(Pointer pDevice) {
		return EnumSet.of(NBiometricType.FINGER);
	}

	@Override
	public NFImpressionType[] getFScannerSupportedImpressionTypes(Pointer pDevice) {
		return new NFImpressionType[] { NFImpressionType.LIVE_SCAN_PLAIN };
	}

	/**
	 * Returns the device's own array rather than a copy.
	 */
	@Override
	public NFPosition[] getFScannerSupportedPositions(Pointer pDevice) {
		NDMAuthenTecDevice device = (NDMAuthenTecDevice) NDMDevice.fromHandle(pDevice, NDMAuthenTecDevice.class);
		return device.supportedPositions;
	}

	/**
	 * Supports only automatic capture and rejects a call while one is already running. It stores
	 * the resulting image, or null, in images[0], and returns the final status. Only an OK status
	 * yields an image.
	 */
	@Override
	public NBiometricStatus captureFScanner(Pointer pDevice, NObject captureInfo, NFImpressionType impressionType, NFPosition position, NFPosition[] arMissingPositions,
					boolean automatic, int timeoutMilliseconds, NFAttributes[] objects, NImage[] images, int imagesLength, NDMInterfaceV1.FScannerPreview preview, Pointer pParam) {
		final NDMAuthenTecDevice device = (NDMAuthenTecDevice) NDMDevice.fromHandle(pDevice, NDMAuthenTecDevice.class);
		NImage image = null;
		NBiometricStatus status = NBiometricStatus.NONE;
		boolean withReset = false;
		final boolean detectObjectClearance = false;

		if (!automatic) {
			throw new UnsupportedOperationException("Module does not support non-automatic capturing");
		}
		// This check comes before the lock, so a second caller fails at once instead of waiting
		// for the running capture.
		if (device.isCapturing) {
			throw new IllegalStateException("Scanner is already capturing");
		}

		synchronized (device.captureEvent) {
			// Tells the framework that this module does not check that objects were removed from
			// the scanner.
			captureInfo.setProperty("Fingers.CheckDetectObjectsCleared", detectObjectClearance);
			try {
				device.isCapturing = true;
				device.pCaptureParam = pParam;
				// Reset so a status left by an earlier capture cannot be reported for this one.
				device.status = NBiometricStatus.NONE;
				init(device);

				// Preview buffer with the full sensor width and height and a stride equal to the
				// width, filled with 255 once before capture starts.
				final NImage previewImage = NImage.create(NPixelFormat.GRAYSCALE_8U, device.imageWidth, device.imageHeight, device.imageWidth);
				NCore.fill(Native.getDirectBufferPointer(previewImage.getPixels().asByteBuffer()), (byte) 255, device.imageWidth * device.imageHeight);
				scannerApi.setPreviewCallback(new PtGuiStateCallback() {
					@Override
					public byte guiStateCallbackInvoke(int guiState, int message, byte progress, PtGuiSampleImage sampleBuffer, byte[] sample) throws PtException {
						// Only callbacks with the FB_CONTENT bit set update the status. The
						// framework's preview result replaces the status mapped from the message.
						// The callback returns 1 on every call.
						if ((guiState & PT_GUI_STATE_FB_CONTENT) == PT_GUI_STATE_FB_CONTENT) {
							device.status = messageToNBiometricStatus(message);
							device.status = preview.preview(device, captureInfo, previewImage, device.status, pParam);
						}
						return 1;
					}
				});

				byte[] rawImage = scannerApi.getImage();
				// If the library returns null, no image is built, and the status stays whatever
				// the callback last set.
				if (rawImage != null) {
					// The row length is three quarters of the reported width, and the height is
					// derived from the buffer length. For example, a width of 400 gives a stride
					// of 300, and 120000 bytes give a height of 400. Integer division drops any
					// leftover bytes.
					int stride = device.imageWidth * 3 / 4;
					int height = rawImage.length / stride;
					image = NImage.fromData(NPixelFormat.GRAYSCALE_8U, stride, height, stride, stride, ByteBuffer.wrap(rawImage));
					image.setHorzResolution(device.horzResolution);
					image.setVertResolution(device.vertResolution);
					device.status = NBiometricStatus.OK;
				}

			} catch (PtException e) {
				// Any library failure, including a cancel, closes the session in finishCapture.
				withReset = true;

				// Both cancel codes produce CANCELED without raising an error. All other codes go
				// through check.
				if (e.getCode() == PT_ERROR_CANCELED_2 || e.getCode() == PT_ERROR_CANCELED) {
					device.status = NBiometricStatus.CANCELED;
				} else {
					check(e);
				}
			} finally {
				// Runs on both success and failure. An image is returned only with an OK status,
				// and then gets an extra reference before being handed out. images[0] is always
				// written, with null on failure, and the capture state is always cleaned up.
				status = device.status;
				if (status != NBiometricStatus.OK) {
					image = null;
				} else if (image != null) {
					NObject.ref(image.getHandle());
				}
				images[0] = image;
				finishCapture(device, withReset);
			}
		}

		return status;
	}

	/**********************************************************
	 * PT Constants
	 *********************************************
	 */

	//<editor-fold defaultstate="collapsed" desc="PT Error Codes">
	private static final int PT_ERROR_SUCCESS = 0;
	/**
	 * Negative error codes from the native library, used by check, getErrorMessage and
	 * captureFScanner.
	 */
	private static final int PT_ERROR_PERMANENT_MEMORY = -1009;
	private static final int PT_ERROR_FILE_NO_FOUND = -1069;
	private static final int PT_ERROR_CONNECTION_FAILED = -1039;
	private static final int PT_ERROR_CONNECTION_UNATHORIZED = -1040;
	private static final int PT_ERROR_NO_HANDLES_MEMORY = -1008;
	private static final int PT_ERROR_IO_NO_ACCESS = -1037;
	private static final int PT_ERROR_NO_MEMORY = -1006;
	private static final int PT_ERROR_IO_NO_MEMORY = -1007;
	private static final int PT_ERROR_MEMORY = -1010;
	private static final int PT_ERROR_TIME_OUT = -1050;
	private static final int PT_ERROR_INVALID_HANDLE = -1005;
	/**
	 * CANCELED and CANCELED_2 are two distinct codes, and both are treated as cancellation in
	 * captureFScanner.
	 */
	private static final int PT_ERROR_CANCELED = -1111;
	private static final int PT_ERROR_CANCELED_2 = -1052;
	private static final int PT_ERROR_IO = -1057;
	private static final int PT_ERROR_CANT_INTERRUPT = -1046;
	private static final int PT_ERROR_NOT_IMPLEMENTED = -1056;
	private static final int PT_ERROR_NOT_SUPPORTED = -1063;
	private static final int PT_ERROR_PARAM = -1004;
	private static final int PT_ERROR_IO_FILE_NOT_FOUND = -1043;
	private static final int PT_ERROR_PARAM_NULL = -1036;
	private static final int PT_ERROR_IO_NO_DEVICE = -1038;
	private static final int PT_ERROR_INIT_FAILED = -1003;
	private static final int PT_ERROR_INIT_REQUIRED = -1002;
	private static final int PT_ERROR_DEVICE_NOT_FOUND = -1077;
	private static final int PT_ERROR_GENERAL = -1033;
	private static final int PT_ERROR_UNKNOWN = -1001;

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Capture Results">
	private static final int PT_GUI_STATE_FB_CONTENT = 0x01;

	//</editor-fold>
}
