// Replacement of an outside library's name: libGDX's Gdx under a short name. Each member hands on,
// at call time, to the live com.badlogic.gdx.Gdx value of the running backend.
package i2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class i_2 {
    public static final App a = new App(), app = a;
    public static final Graphics b = new Graphics(), graphics = b;
    public static final Input d = new Input();
    public static final Files e = new Files();
    public static final GL g = new GL(), h = g;

    public static class App {
        public void log(String tag, String message) {
            Gdx.app.log(tag, message);
        }

        public void setLogLevel(int logLevel) {
            Gdx.app.setLogLevel(logLevel);
        }

        public Preferences getPreferences(String name) {
            return new Preferences(Gdx.app.getPreferences(name));
        }
    }

    public static class Graphics {
        public int getWidth() {
            return Gdx.graphics.getWidth();
        }

        public int getHeight() {
            return Gdx.graphics.getHeight();
        }

        /** getDeltaTime */
        public float g() {
            return Gdx.graphics.getDeltaTime();
        }
    }

    public static class Input {
        /** setInputProcessor */
        public void f(m_2 processor) {
            Gdx.input.setInputProcessor(processor);
        }

        /** isKeyPressed */
        public boolean a(int key) {
            return Gdx.input.isKeyPressed(key);
        }

        /** getAccelerometerX */
        public float c() {
            return Gdx.input.getAccelerometerX();
        }

        /** isPeripheralAvailable */
        public boolean h(k_2.c_2 peripheral) {
            return Gdx.input.isPeripheralAvailable(com.badlogic.gdx.Input.Peripheral.valueOf(peripheral.name()));
        }
    }

    public static class Files {
        /** internal */
        public Handle a(String path) {
            return new Handle(Gdx.files.internal(path));
        }
    }

    public static class Handle {
        private final FileHandle file;

        Handle(FileHandle file) {
            this.file = file;
        }

        /** exists */
        public boolean c() {
            return file.exists();
        }

        /** readString */
        public String o() {
            return file.readString();
        }
    }

    public static class GL {
        public void glEnable(int cap) {
            Gdx.gl.glEnable(cap);
        }

        public void glDisable(int cap) {
            Gdx.gl.glDisable(cap);
        }

        public void glBlendFunc(int sfactor, int dfactor) {
            Gdx.gl.glBlendFunc(sfactor, dfactor);
        }

        public void glDepthMask(boolean flag) {
            Gdx.gl.glDepthMask(flag);
        }

        public void glClear(int mask) {
            Gdx.gl.glClear(mask);
        }
    }
}
