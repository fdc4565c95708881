// Replacement of an outside library's name: libGDX's TextureRegion under short member names,
// handing on to com.badlogic.gdx.graphics.g2d.TextureRegion.
package q2;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion extends com.badlogic.gdx.graphics.g2d.TextureRegion {

    public TextureRegion(com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
    }

    /** getRegionWidth */
    public int c() {
        return getRegionWidth();
    }

    /** getRegionHeight */
    public int b() {
        return getRegionHeight();
    }

    /** getTexture */
    public Texture f() {
        return getTexture();
    }
}
