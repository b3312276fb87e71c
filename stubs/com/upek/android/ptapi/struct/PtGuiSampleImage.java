// Stand-in for the scanner vendor's PerfectTrust API: a sample image that a GUI state may carry.
package com.upek.android.ptapi.struct;

public class PtGuiSampleImage {
}
