// Replacement of an outside library's name: libGDX's Sprite under short member names, handing on to
// com.badlogic.gdx.graphics.g2d.Sprite.
package q2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public class l_2 extends com.badlogic.gdx.graphics.g2d.Sprite {

    public l_2(Texture texture) {
        super(texture);
    }

    /** getWidth */
    public float q() {
        return getWidth();
    }

    /** getHeight */
    public float l() {
        return getHeight();
    }

    /** setPosition */
    public void z(float x, float y) {
        setPosition(x, y);
    }

    /** setSize */
    public void D(float width, float height) {
        setSize(width, height);
    }

    /** draw */
    public void k(Batch batch) {
        draw(batch);
    }

    /** getTexture */
    public Texture f() {
        return getTexture();
    }
}
