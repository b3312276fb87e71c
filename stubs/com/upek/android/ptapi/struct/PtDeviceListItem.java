// Stand-in for the scanner vendor's PerfectTrust API: a connected scanner.
package com.upek.android.ptapi.struct;

public class PtDeviceListItem {
	public String dsnSubString;
	public String displayInfo;
}
