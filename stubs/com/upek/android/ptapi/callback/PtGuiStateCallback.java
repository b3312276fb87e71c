// Stand-in for the scanner vendor's PerfectTrust API: what a grab reports its GUI states to.
package com.upek.android.ptapi.callback;

import com.upek.android.ptapi.PtException;
import com.upek.android.ptapi.struct.PtGuiSampleImage;

public interface PtGuiStateCallback {
	byte guiStateCallbackInvoke(int guiState, int message, byte progress, PtGuiSampleImage sampleBuffer, byte[] sample) throws PtException;
}
