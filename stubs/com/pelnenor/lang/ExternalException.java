// Stand-in for the biometric SDK that loads this module: an error raised by a vendor library, with its own code.
package com.pelnenor.lang;

public class ExternalException extends RuntimeException {

	private final int externalError;

	public ExternalException(int code, int externalError, String message, Throwable cause) {
		super(message, cause);
		this.externalError = externalError;
	}

	public int getExternalError() {
		return externalError;
	}
}
