/* Stand-in for the scanner vendor's JNI library jniPtapi: the Java stand-in in stubs/ does its work. */
