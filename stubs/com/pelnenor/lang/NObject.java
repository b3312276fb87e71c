// Stand-in for the biometric SDK that loads this module: an object known to the host by its handle.
package com.pelnenor.lang;

import com.sun.jna.Pointer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class NObject {

	private static final AtomicLong NEXT_HANDLE = new AtomicLong();
	private static final Map<Pointer, NObject> OBJECTS = new ConcurrentHashMap<Pointer, NObject>();

	private final Pointer handle = new Pointer(NEXT_HANDLE.incrementAndGet());
	private final Map<String, Object> properties = new ConcurrentHashMap<String, Object>();
	private int refCount = 1;

	public NObject() {
		OBJECTS.put(handle, this);
	}

	public static NObject fromHandle(Pointer handle, Class<? extends NObject> type) {
		return type.cast(OBJECTS.get(handle));
	}

	public static void ref(Pointer handle) {
		NObject object = OBJECTS.get(handle);
		synchronized (object) {
			object.refCount++;
		}
	}

	public final Pointer getHandle() {
		return handle;
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}
}
