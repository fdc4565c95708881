// Replacement of an outside library's name: libGDX's Vector3 under short names, its x, y and z held
// as the fields a, b and c that the callers read.
package a3;

public class m_2 {
    public float a, b, c;

    public m_2() {
    }

    public m_2(float x, float y, float z) {
        q(x, y, z);
    }

    /** set */
    public m_2 q(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }
}
