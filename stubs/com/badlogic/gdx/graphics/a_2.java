// Replacement of an outside library's name: libGDX's Camera under a short name. It holds the fields
// that the callers read (position as an a3.m_2) and hands the projection math on to a libGDX camera,
// to which update() first carries position, viewport, near and far.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class a_2 {
    public final a3.m_2 position = new a3.m_2();
    public float viewportWidth, viewportHeight, near, far;
    public final Matrix4 combined;
    protected final Camera camera;

    protected a_2(Camera camera) {
        this.camera = camera;
        near = camera.near;
        far = camera.far;
        combined = camera.combined;
    }

    protected void carryOver() {
        camera.position.set(position.a, position.b, position.c);
        camera.viewportWidth = viewportWidth;
        camera.viewportHeight = viewportHeight;
        camera.near = near;
        camera.far = far;
    }

    public void update() {
        carryOver();
        camera.update();
    }

    /** Screen pixels to world coordinates, through the matrices of the last update(). */
    public a3.m_2 unproject(a3.m_2 screenCoords) {
        Vector3 world = camera.unproject(new Vector3(screenCoords.a, screenCoords.b, screenCoords.c));
        return screenCoords.q(world.x, world.y, world.z);
    }
}
