// Stand-in for the phone's EGL entry point, found on the classpath before the platform's copy: there
// is no display here, so getEGL() hands out an EGL10 that offers one config and answers the rest with
// false or nothing. It lets libGDX's AndroidGraphics pass its OpenGL ES 2.0 check.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				// Claims one config yet fills no config array, unlike a real EGL.
				if (method.getName().equals("eglChooseConfig")) {
					((int[]) args[4])[0] = 1;
					return true;
				}
				return method.getReturnType() == boolean.class ? false : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
