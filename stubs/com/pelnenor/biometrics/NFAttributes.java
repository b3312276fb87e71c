// Stand-in for the biometric SDK that loads this module: the attributes of a captured finger.
package com.pelnenor.biometrics;

import com.pelnenor.lang.NObject;

public final class NFAttributes extends NObject {
}
