// Replacement of an outside library's name: libGDX's ShaderProgram under short member names,
// handing on to com.badlogic.gdx.graphics.glutils.ShaderProgram.
package y2;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import a3.l_2;

public class m_2 extends ShaderProgram {
    /** pedantic: carried over to ShaderProgram.pedantic when a program is made */
    public static boolean z = true;

    public m_2(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        pedantic = z;
    }

    /** getLog */
    public String D() {
        return getLog();
    }

    /** isCompiled */
    public boolean H() {
        return isCompiled();
    }

    /** bind */
    public void i() {
        bind();
    }

    /** end of use: nothing is left to do in libGDX 1.12 */
    public void w() {
    }

    /** setUniformMatrix */
    public void L(String name, Matrix4 matrix) {
        setUniformMatrix(name, matrix);
    }

    /** setUniformf */
    public void O(String name, float value) {
        setUniformf(name, value);
    }

    /** setUniformf(name, x, y) */
    public void R(String name, l_2 value) {
        setUniformf(name, value.a, value.b);
    }
}
