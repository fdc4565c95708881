// Replacement of an outside library's name: libGDX's TextureAtlas under short member names, handing
// on to com.badlogic.gdx.graphics.g2d.TextureAtlas; a_2 stands for its AtlasRegion.
package q2;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

public class n_2 extends com.badlogic.gdx.graphics.g2d.TextureAtlas {
    private final Regions regions = new Regions();

    public n_2(FileHandle packFile) {
        super(packFile);
        for (AtlasRegion region : getRegions()) {
            regions.add(new a_2(region));
        }
        regions.b = regions.size();
    }

    /** getRegions */
    public Regions h() {
        return regions;
    }

    /** The atlas's regions in order; b is their number. */
    public static class Regions extends ArrayList<a_2> {
        public int b;
    }

    /** AtlasRegion: l and m are its packed width and height. */
    public static class a_2 extends q_2 {
        public int l, m;

        a_2(AtlasRegion region) {
            super(region);
            l = region.packedWidth;
            m = region.packedHeight;
        }
    }
}
