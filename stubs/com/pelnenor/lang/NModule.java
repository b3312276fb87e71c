// Stand-in for the biometric SDK that loads this module: what the host knows of a loaded module.
package com.pelnenor.lang;

import com.pelnenor.devices.impl.NDMModuleV1Impl;

public final class NModule {

	private final String name;
	private final String version;
	private final String copyrightYears;
	private final String pluginName;
	private final String category;
	private final NDMModuleV1Impl implementation;

	public NModule(String name, String version, String copyrightYears, String pluginName, String category, NDMModuleV1Impl implementation) {
		this.name = name;
		this.version = version;
		this.copyrightYears = copyrightYears;
		this.pluginName = pluginName;
		this.category = category;
		this.implementation = implementation;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getCopyrightYears() {
		return copyrightYears;
	}

	public String getPluginName() {
		return pluginName;
	}

	public String getCategory() {
		return category;
	}

	public NDMModuleV1Impl getImplementation() {
		return implementation;
	}
}
