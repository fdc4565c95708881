// Replacement of an outside library's name: libGDX's Vector2 under short names, its x and y held as
// the fields a and b that the callers read.
package a3;

public class l_2 {
    public float a, b;

    public l_2() {
    }

    public l_2(float x, float y) {
        a = x;
        b = y;
    }

    public l_2(l_2 other) {
        this(other.a, other.b);
    }

    /** add(x, y) */
    public l_2 a(float x, float y) {
        a += x;
        b += y;
        return this;
    }

    /** add(other) */
    public l_2 b(l_2 other) {
        return a(other.a, other.b);
    }
}
