// Stand-in for the biometric SDK that loads this module: an 8-bit image in a direct buffer.
package com.pelnenor.images;

import com.pelnenor.io.NBuffer;
import com.pelnenor.lang.NObject;

import java.nio.ByteBuffer;

public final class NImage extends NObject {

	private final int width;
	private final int height;
	private final ByteBuffer pixels;
	private float horzResolution;
	private float vertResolution;

	private NImage(int width, int height, int stride) {
		this.width = width;
		this.height = height;
		this.pixels = ByteBuffer.allocateDirect(stride * height);
	}

	public static NImage create(NPixelFormat format, int width, int height, int stride) {
		return new NImage(width, height, stride);
	}

	/** Copies width bytes of each row from data, whose rows are stride apart, into rows dstStride apart. */
	public static NImage fromData(NPixelFormat format, int width, int height, int stride, int dstStride, ByteBuffer data) {
		NImage image = new NImage(width, height, dstStride);
		for (int y = 0; y < height; y++) {
			image.pixels.put(y * dstStride, data, data.position() + y * stride, width);
		}
		return image;
	}

	public NBuffer getPixels() {
		return new NBuffer(pixels);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getHorzResolution() {
		return horzResolution;
	}

	public void setHorzResolution(float value) {
		horzResolution = value;
	}

	public float getVertResolution() {
		return vertResolution;
	}

	public void setVertResolution(float value) {
		vertResolution = value;
	}
}
