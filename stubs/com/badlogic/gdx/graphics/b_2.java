// Replacement of an outside library's name: libGDX's Color under a short name, its r, g, b and a held
// as the fields a, b, c and d that the callers read; F is libGDX's Color.WHITE.
package com.badlogic.gdx.graphics;

public class b_2 {
    public static final b_2 F = new b_2(Color.WHITE);

    public final float a, b, c, d;

    public b_2(Color color) {
        a = color.r;
        b = color.g;
        c = color.b;
        d = color.a;
    }
}
