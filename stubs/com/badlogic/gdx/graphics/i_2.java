// Replacement of an outside library's name: libGDX's Mesh under short member names, handing on to
// com.badlogic.gdx.graphics.Mesh.
package com.badlogic.gdx.graphics;

public class i_2 extends Mesh {

    public i_2(boolean isStatic, int maxVertices, int maxIndices, p_2... attributes) {
        super(isStatic, maxVertices, maxIndices, real(attributes));
    }

    private static VertexAttribute[] real(p_2[] attributes) {
        VertexAttribute[] real = new VertexAttribute[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            real[i] = attributes[i].attribute;
        }
        return real;
    }

    /** setVertices */
    public void H(float[] vertices) {
        setVertices(vertices);
    }

    /** render */
    public void E(y2.m_2 shader, int primitiveType, int offset, int count) {
        render(shader, primitiveType, offset, count);
    }
}
