// Replacement of an outside library's name: libGDX's MathUtils under short member names, handing on
// to com.badlogic.gdx.math.MathUtils.
package a3;

import com.badlogic.gdx.math.MathUtils;

public class f_2 {
    /** random(start, end) */
    public static float i(float start, float end) {
        return MathUtils.random(start, end);
    }

    /** random(start, end), both ends included */
    public static int k(int start, int end) {
        return MathUtils.random(start, end);
    }

    /** clamp */
    public static float a(float value, float min, float max) {
        return MathUtils.clamp(value, min, max);
    }
}
