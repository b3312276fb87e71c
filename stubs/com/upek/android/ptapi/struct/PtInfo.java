// Stand-in for the scanner vendor's PerfectTrust API: what an open scanner tells of its sensor.
package com.upek.android.ptapi.struct;

public class PtInfo {
	public int imageWidth;
	public int imageHeight;
}
