// Stand-in for the biometric SDK that loads this module: the last error of the calling thread.
package com.pelnenor.lang;

public final class NError {

	private static final ThreadLocal<Throwable> LAST = new ThreadLocal<Throwable>();

	private NError() {
	}

	/** Records the throwable as the last error and returns a failure code. */
	public static int setLast(Throwable value) {
		LAST.set(value);
		return -1;
	}

	static Throwable getLast() {
		return LAST.get();
	}
}
