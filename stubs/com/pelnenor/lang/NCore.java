// Stand-in for the biometric SDK that loads this module: the context the app sets, and memory filling.
package com.pelnenor.lang;

import com.sun.jna.Pointer;

public final class NCore {

	private static volatile Object context;

	private NCore() {
	}

	public static Object getContext() {
		return context;
	}

	public static void setContext(Object value) {
		context = value;
	}

	public static void fill(Pointer pointer, byte value, int count) {
		pointer.setMemory(0, count, value);
	}
}
