// Replacement of an outside library's name: libGDX's InputProcessor under a short name.
package i2;

public interface m_2 extends com.badlogic.gdx.InputProcessor {
}
