// Stand-in for the phone: Robolectric hosts MainActivity, and this class plays the parts it lacks,
// the GL surface (created at 720x1280, then one onDrawFrame per frame on the caller's thread), the
// GPU's answers that Robolectric's no-op GLES20 cannot give, the touch screen and the Back key.
package com.pelnerel.game;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

public class Phone {
	static final GL10 GL = (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? glString((Integer) args[0]) : null);

	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final AndroidGraphics graphics;
	long downTime;

	/** Launches MainActivity, then creates and sizes its surface, which runs Main.create(). */
	public Phone() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.setGL20(new PhoneGL20());
		graphics.onSurfaceChanged(GL, 720, 1280);
	}

	static String glString(int name) {
		return name == GL10.GL_VERSION ? "OpenGL ES 2.0" : "stand-in phone";
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			graphics.onDrawFrame(GL);
		}
	}

	public void down(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A second finger lands at (x, y) while the first stays where it was. */
	public void secondDown(float firstX, float firstY, float x, float y) {
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), firstX, firstY, x, y);
	}

	/** Hands the touch of each (x, y) pair to the GL view, then draws the frame that delivers it. */
	void touch(int action, float... xy) {
		int count = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[count];
		PointerCoords[] coords = new PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
				0, 0, 1, 1, 0, 0, 0, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	public void stop() {
		controller.pause().stop();
	}

	/** The GPU's part: shaders always compile and link, and the strings name this stand-in. */
	static class PhoneGL20 extends AndroidGL20 {
		@Override
		public void glGetShaderiv(int shader, int pname, IntBuffer params) {
			// Reports success for every shader and 0 for any other query, such as the info-log
			// length, unlike a GPU, which reports the real result.
			params.put(0, pname == GL20.GL_COMPILE_STATUS ? GL20.GL_TRUE : 0);
		}

		@Override
		public void glGetProgramiv(int program, int pname, IntBuffer params) {
			// Likewise, every program reports that it linked.
			params.put(0, pname == GL20.GL_LINK_STATUS ? GL20.GL_TRUE : 0);
		}

		@Override
		public String glGetString(int name) {
			return glString(name);
		}
	}
}
