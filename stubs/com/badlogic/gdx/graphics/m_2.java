// Replacement of an outside library's name: libGDX's Texture under short member names, handing on to
// com.badlogic.gdx.graphics.Texture.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class m_2 extends Texture {

    public m_2(String internalPath) {
        super(internalPath);
    }

    public m_2(FileHandle file) {
        super(file);
    }

    /** getWidth */
    public int H() {
        return getWidth();
    }

    /** bind */
    public void j() {
        bind();
    }
}
