// Stand-in for the scanner vendor's PerfectTrust API and its scanners (a device): the API that lists the scanners and
// connects to one. Each scanner is a file <serial>.properties in the folder that the system property ptapi.scanners
// names, read anew at each listing: model (the display info), image (an 8-bit binary PGM beside it, the 508 ppi
// sensor image), messages (the GUI message numbers a grab reports, in order) and, for a failing scanner, error (the
// code its grab fails with).
package com.upek.android.ptapi;

import com.upek.android.ptapi.callback.PtGuiStateCallback;
import com.upek.android.ptapi.struct.PtDeviceListItem;
import com.upek.android.ptapi.struct.PtInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PtApi {

	private static final int ERROR_INIT_REQUIRED = -1002;
	private static final int ERROR_IO = -1057;
	private static final int ERROR_DEVICE_NOT_FOUND = -1077;
	private static final int ERROR_CANCELED = -1111;
	private static final int GUI_STATE_MESSAGE_PROVIDED = 0x01;

	private volatile boolean open;

	/** Opens the API; the context is the app's, which this stand-in does not need. */
	public PtApi(Object context) {
		open = true;
	}

	public void close() {
		open = false;
	}

	public PtDeviceListItem[] listDevices() throws PtException {
		File[] files = folder().listFiles((dir, name) -> name.endsWith(".properties"));
		if (files == null) {
			throw new PtException(ERROR_IO);
		}
		PtDeviceListItem[] items = new PtDeviceListItem[files.length];
		for (int i = 0; i < files.length; i++) {
			items[i] = new PtDeviceListItem();
			items[i].dsnSubString = files[i].getName().replace(".properties", "");
			items[i].displayInfo = load(files[i]).getProperty("model");
		}
		return items;
	}

	/** Connects to the scanner with that serial. */
	public Connection open(String dsn) throws PtException {
		File file = new File(folder(), dsn + ".properties");
		if (!file.isFile()) {
			throw new PtException(ERROR_DEVICE_NOT_FOUND);
		}
		return new Connection(load(file));
	}

	private File folder() throws PtException {
		if (!open) {
			throw new PtException(ERROR_INIT_REQUIRED);
		}
		return new File(System.getProperty("ptapi.scanners", "."));
	}

	private static Properties load(File file) throws PtException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (IOException e) {
			throw new PtException(ERROR_IO);
		}
		return properties;
	}

	/** An open scanner. */
	public final class Connection {

		private final Properties scanner;
		private volatile boolean canceled;

		private Connection(Properties scanner) {
			this.scanner = scanner;
		}

		public PtInfo info() throws PtException {
			PtInfo info = new PtInfo();
			read(info);
			return info;
		}

		/** Reports each message to the callback, then returns the sensor image scaled to 3/4 (381 ppi), nearest pixel. */
		public byte[] grab(PtGuiStateCallback callback) throws PtException {
			for (String message : scanner.getProperty("messages", "").split(",")) {
				checkCanceled();
				if (!message.isBlank() && callback != null) {
					callback.guiStateCallbackInvoke(GUI_STATE_MESSAGE_PROVIDED, Integer.parseInt(message.trim()), (byte) 0, null, null);
				}
			}
			checkCanceled();
			if (scanner.getProperty("error") != null) {
				throw new PtException(Integer.parseInt(scanner.getProperty("error").trim()));
			}
			PtInfo sensor = new PtInfo();
			byte[] pixels = read(sensor);
			int width = sensor.imageWidth * 3 / 4;
			int height = sensor.imageHeight * 3 / 4;
			byte[] image = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					image[y * width + x] = pixels[y * sensor.imageHeight / height * sensor.imageWidth + x * sensor.imageWidth / width];
				}
			}
			return image;
		}

		/** Makes the grab in progress, or the next one, fail with the cancel code. */
		public void cancel() {
			canceled = true;
		}

		private void checkCanceled() throws PtException {
			if (canceled) {
				throw new PtException(ERROR_CANCELED);
			}
		}

		/** Reads the PGM image, filling in its size. */
		private byte[] read(PtInfo size) throws PtException {
			try (InputStream in = new BufferedInputStream(new FileInputStream(new File(folder(), scanner.getProperty("image"))))) {
				if (!"P5".equals(token(in))) {
					throw new IOException("Not a binary PGM");
				}
				size.imageWidth = Integer.parseInt(token(in));
				size.imageHeight = Integer.parseInt(token(in));
				token(in);
				byte[] pixels = in.readNBytes(size.imageWidth * size.imageHeight);
				if (pixels.length < size.imageWidth * size.imageHeight) {
					throw new IOException("Short PGM");
				}
				return pixels;
			} catch (IOException | RuntimeException e) {
				throw new PtException(ERROR_IO);
			}
		}
	}

	private static String token(InputStream in) throws IOException {
		StringBuilder token = new StringBuilder();
		for (int c = in.read(); c >= 0 && !(Character.isWhitespace(c) && token.length() > 0); c = in.read()) {
			if (!Character.isWhitespace(c)) {
				token.append((char) c);
			}
		}
		return token.toString();
	}
}
