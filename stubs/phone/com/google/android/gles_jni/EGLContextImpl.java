// Stand-in for the platform's EGL context handle, found on the classpath before the platform's copy:
// the platform's builds a native GL binding, which does not exist here, so this one holds no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Gives no GL, unlike the platform's, which returns its GL binding.
		return null;
	}
}
