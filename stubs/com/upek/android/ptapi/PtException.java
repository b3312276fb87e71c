// Stand-in for the scanner vendor's PerfectTrust API: a failed call, with the API's error code.
package com.upek.android.ptapi;

public class PtException extends Exception {

	private final int code;

	public PtException(int code) {
		super("PerfectTrust error " + code);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
