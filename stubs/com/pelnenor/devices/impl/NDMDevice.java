// Stand-in for the biometric SDK that loads this module: the base of a module's devices.
package com.pelnenor.devices.impl;

import com.pelnenor.lang.NObject;

public abstract class NDMDevice extends NObject {
}
