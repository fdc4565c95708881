// Replacement of an outside library's name: libGDX's OrthographicCamera under a short name, a kind of
// a_2 that hands its math on to com.badlogic.gdx.graphics.OrthographicCamera.
package com.badlogic.gdx.graphics;

public class j_2 extends a_2 {
    public float zoom = 1;

    public j_2() {
        super(new OrthographicCamera());
    }

    public j_2(float viewportWidth, float viewportHeight) {
        this();
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    @Override
    protected void carryOver() {
        super.carryOver();
        ((OrthographicCamera) camera).zoom = zoom;
    }

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        carryOver();
        ((OrthographicCamera) camera).setToOrtho(yDown, viewportWidth, viewportHeight);
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        position.q(camera.position.x, camera.position.y, camera.position.z);
    }

    public void translate(float x, float y, float z) {
        position.q(position.a + x, position.b + y, position.c + z);
    }

    public void rotate(float angle, float axisX, float axisY, float axisZ) {
        camera.rotate(angle, axisX, axisY, axisZ);
    }
}
