// Replacement of an outside library's name: libGDX's VertexAttribute under a short name. libGDX's
// class is final, so this one holds it and Mesh (i_2) hands it on.
package com.badlogic.gdx.graphics;

public class p_2 {
    final VertexAttribute attribute;

    public p_2(int usage, int numComponents, String alias) {
        attribute = new VertexAttribute(usage, numComponents, alias);
    }
}
