// Replacement of an outside library's name: libGDX's TextureAtlas under the name Assets uses; its
// members stand in q2.n_2.
package q2;

import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas extends n_2 {
    public TextureAtlas(FileHandle packFile) {
        super(packFile);
    }
}
