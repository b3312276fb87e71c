// Stand-in for the biometric SDK that loads this module: a block of memory.
package com.pelnenor.io;

import java.nio.ByteBuffer;

public final class NBuffer {

	private final ByteBuffer buffer;

	public NBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public ByteBuffer asByteBuffer() {
		return buffer.duplicate();
	}
}
