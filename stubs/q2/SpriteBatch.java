// Replacement of an outside library's name: libGDX's SpriteBatch under short member names, handing
// on to com.badlogic.gdx.graphics.g2d.SpriteBatch.
package q2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch extends com.badlogic.gdx.graphics.g2d.SpriteBatch {

    /** setProjectionMatrix */
    public void z(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    /** begin */
    public void h() {
        begin();
    }

    /** end */
    public void u() {
        end();
    }

    /** flush */
    public void v() {
        flush();
    }

    public void p(Texture texture, float x, float y, float width, float height) {
        draw(texture, x, y, width, height);
    }

    public void r(com.badlogic.gdx.graphics.g2d.TextureRegion region, float x, float y) {
        draw(region, x, y);
    }

    public void s(com.badlogic.gdx.graphics.g2d.TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    public void t(com.badlogic.gdx.graphics.g2d.TextureRegion region, float x, float y, float originX, float originY,
            float width, float height, float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void q(Texture texture, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
            boolean flipX, boolean flipY) {
        draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth,
                srcHeight, flipX, flipY);
    }
}
