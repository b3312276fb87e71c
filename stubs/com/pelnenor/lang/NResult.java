// Stand-in for the biometric SDK that loads this module: result codes.
package com.pelnenor.lang;

public final class NResult {

	private NResult() {
	}

	/** Raises the last error when the code is a failure; a checked one becomes the cause of a RuntimeException. */
	public static void check(int code) {
		if (code >= 0) {
			return;
		}
		Throwable error = NError.getLast();
		if (error instanceof RuntimeException) {
			throw (RuntimeException) error;
		}
		if (error instanceof Error) {
			throw (Error) error;
		}
		throw new RuntimeException(error);
	}
}
