// Replacement of an outside library's name: libGDX's Rectangle under short member names, handing on
// to com.badlogic.gdx.math.Rectangle.
package a3;

import com.badlogic.gdx.math.Rectangle;

public class k_2 extends Rectangle {
    /** set */
    public k_2 b(float x, float y, float width, float height) {
        set(x, y, width, height);
        return this;
    }

    /** contains */
    public boolean a(float x, float y) {
        return contains(x, y);
    }
}
