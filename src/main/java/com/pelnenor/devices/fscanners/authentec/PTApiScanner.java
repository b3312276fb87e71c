/*
 * Makes every scanner call go through a single PtApi connection. openSession connects by serial,
 * and getInfo and getImage then act on that connection, so they need openSession first.
 * setPreviewCallback stores the callback that getImage passes to the grab. cancel may run while a
 * grab is in progress and only signals the current connection. closeSession drops the connection,
 * and close also closes the API.
 */
package com.pelnenor.devices.fscanners.authentec;

import com.upek.android.ptapi.PtApi;
import com.upek.android.ptapi.PtException;
import com.upek.android.ptapi.callback.PtGuiStateCallback;
import com.upek.android.ptapi.struct.PtDeviceListItem;
import com.upek.android.ptapi.struct.PtInfo;

/**
 * The module's wrapper over the PerfectTrust API: one API opened with the app's context, and at most one open scanner
 * session at a time.
 */
final class PTApiScanner {

	private final PtApi api;
	/**
	 * The field is volatile so that cancel sees the latest connection even when it runs on a
	 * thread other than the one that opened it.
	 */
	private volatile PtApi.Connection session;
	/**
	 * The callback persists across grabs until it is replaced or cleared.
	 */
	private PtGuiStateCallback previewCallback;

	PTApiScanner(Object context) {
		api = new PtApi(context);
	}

	/** Returns the connected scanners, or null when the list can't be read. */
	PtDeviceListItem[] getDevices() {
		try {
			return api.listDevices();
		} catch (PtException e) {
			return null;
		}
	}

	void openSession(String dsn) throws PtException {
		// Opening a new session replaces the old reference without cancelling or closing the
		// earlier connection.
		session = api.open(dsn);
	}

	PtInfo getInfo() throws PtException {
		return session.info();
	}

	/** Sets the callback that the next grab reports its GUI states to; null clears it. */
	void setPreviewCallback(PtGuiStateCallback callback) throws PtException {
		previewCallback = callback;
	}

	byte[] getImage() throws PtException {
		return session.grab(previewCallback);
	}

	/** Cancels the grab in progress, which then throws the cancel code. */
	void cancel() throws PtException {
		// Reading the field once keeps the null check and the cancel on the same connection, even
		// if closeSession clears the field in between.
		PtApi.Connection current = session;
		if (current != null) {
			current.cancel();
		}
	}

	void closeSession() {
		// Only the reference is dropped. Afterwards getInfo and getImage need a new openSession,
		// and cancel does nothing.
		session = null;
	}

	void close() {
		// The session is cleared before the API closes, so a late cancel finds no connection.
		closeSession();
		api.close();
	}
}
