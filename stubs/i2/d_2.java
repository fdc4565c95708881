// Replacement of an outside library's name: libGDX's ApplicationAdapter under a short name.
package i2;

public class d_2 extends com.badlogic.gdx.ApplicationAdapter {
}
