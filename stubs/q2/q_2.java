// Replacement of an outside library's name: libGDX's TextureRegion under a short name; its members
// stand in q2.TextureRegion.
package q2;

public class q_2 extends TextureRegion {
    public q_2(com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
    }
}
