/*
 * Starts libGDX's headless backend once, in the static initializer. It then replaces Gdx.graphics,
 * Gdx.input and Gdx.gl with versions whose screen size, pressed keys and GL answers come from this
 * class, so wallpaper code can run under JUnit. Tests call reset() to set the screen size and
 * clear the keys and the preferences, and use get and set to reach private fields anywhere in an
 * object's class chain. width, height and pressedKeys are static, so every test in one JVM shares
 * them.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * libGDX's headless backend with a stand-in for GL (it draws nothing; shaders compile and link), a
 * screen of a size the test sets, and keys the test presses.
 */
public final class GdxTestSupport {

	/**
	 * Read on every call to getWidth and getHeight, so a test can change them before calling
	 * resize, as the orientation tests do.
	 */
	public static int width, height;
	public static final Set<Integer> pressedKeys = new HashSet<Integer>();

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate stops the headless loop from rendering the empty adapter, so frames
		// advance only when a test calls render.
		config.updatesPerSecond = -1;
		// Preferences are files under this directory, kept apart from any other preference
		// location.
		config.preferencesDirectory = ".prefs-test/";
		new HeadlessApplication(new com.badlogic.gdx.ApplicationAdapter() {
		}, config);
		// Assigned after the HeadlessApplication constructor, because that constructor sets the
		// Gdx globals that these lines replace.
		Gdx.graphics = new MockGraphics() {
			public int getWidth() {
				return width;
			}

			public int getHeight() {
				return height;
			}

			public float getDeltaTime() {
				// A fixed delta makes every render advance time by exactly 1/60 s. Two renders
				// give 2/60, as ListenersTest checks.
				return 1 / 60f;
			}
		};
		Gdx.input = new MockInput() {
			public boolean isKeyPressed(int key) {
				return pressedKeys.contains(key);
			}
		};
		// Every GL20 method goes through this one handler. Only shader and program status queries
		// write anything back.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						// compile and link status: done; no active attributes or uniforms
						boolean status = (Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS;
						((IntBuffer) args[2]).put(0, status ? 1 : 0);
					}
					// Int calls answer 1, so created ids are nonzero. glGetError answers 0, which
					// is GL_NO_ERROR. Boolean queries answer false, strings are empty, and every
					// other return type gets null.
					Class<?> type = method.getReturnType();
					if (type == int.class)
						return name.equals("glGetError") ? 0 : 1;
					if (type == boolean.class)
						return false;
					return type == String.class ? "" : null;
				});
	}

	/** A portrait 720x1280 screen, no keys down and empty wallpaper preferences. */
	public static Preferences reset() {
		return reset(720, 1280);
	}

	/**
	 * The name "wallpaper-prefs" is the same store that the Android preference screen writes to.
	 */
	public static Preferences reset(int screenWidth, int screenHeight) {
		width = screenWidth;
		height = screenHeight;
		pressedKeys.clear();
		Preferences prefs = Gdx.app.getPreferences("wallpaper-prefs");
		prefs.clear();
		return prefs;
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		try {
			return (T) field(owner, name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Field.set unboxes the wrapper for a primitive field, so set(obj, "x", 400f) fills a float
	 * field.
	 */
	public static void set(Object owner, String name, Object value) {
		try {
			field(owner, name).set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Walks from the runtime class up to Object. The first class that declares the name wins, so a
	 * subclass field hides a superclass field of the same name. setAccessible opens private
	 * fields.
	 */
	private static Field field(Object owner, String name) throws NoSuchFieldException {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
