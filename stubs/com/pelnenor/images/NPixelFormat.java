// Stand-in for the biometric SDK that loads this module: pixel formats.
package com.pelnenor.images;

public enum NPixelFormat {
	GRAYSCALE_8U
}
