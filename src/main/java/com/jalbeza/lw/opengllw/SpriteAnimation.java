package com.jalbeza.lw.opengllw;

import a3.f_2;

import com.badlogic.gdx.graphics.j_2;

import i2.d_2;
import i2.i_2;
import i2.m_2;

import q2.l_2;

public class SpriteAnimation extends d_2 implements m_2, Const {
    private j_2 cam;
    private float rotationSpeed;
    
    private l_2 mapSprite;
    
    static final int WORLD_WIDTH = 100; 
    static final int WORLD_HEIGHT = 100;

    q2.m_2 batch;

    private void handleInput() {
        // camera: A / Q zoom, arrows move, W / E rotate
        if (i_2.d.a(29))
            cam.zoom += 0.02;
        if (i_2.d.a(45))
            cam.zoom -= 0.02;
        if (i_2.d.a(21))
            cam.translate(-3, 0, 0);
        if (i_2.d.a(22))
            cam.translate(3, 0, 0);
        if (i_2.d.a(20))
            cam.translate(0, -3, 0);
        if (i_2.d.a(19))
            cam.translate(0, 3, 0);
        if (i_2.d.a(51))
            cam.rotate(-rotationSpeed, 0, 0, 1);
        if (i_2.d.a(33))
            cam.rotate(+rotationSpeed, 0, 0, 1);
    
        // limit camera
        // Upper zoom bound is WORLD_WIDTH / viewportWidth = 100 / 30 ≈ 3.33, which keeps the
        // visible width at 100 at most.
        cam.zoom = f_2.a(cam.zoom, 0.1f, WORLD_WIDTH / cam.viewportWidth);
        float lwidth = cam.viewportWidth * cam.zoom;
        float lheight = cam.viewportHeight * cam.zoom;
        cam.position.a = f_2.a(cam.position.a, lwidth / 2, WORLD_WIDTH - lwidth / 2);
        cam.position.b = f_2.a(cam.position.b, lheight / 2, WORLD_HEIGHT - lheight / 2);
    }

    @Override
    public void create() {
        rotationSpeed = 0.5f;
        
        com.badlogic.gdx.graphics.m_2 bgTex = new com.badlogic.gdx.graphics.m_2("background-aqua.jpg");
        mapSprite = new l_2(bgTex);
        mapSprite.z(0, 0);
        mapSprite.D(100, 100);
        
        float w = i_2.b.getWidth();
        float h = i_2.b.getHeight();
        // The view is 30 world units across, and the height keeps the screen's aspect ratio: 1080
        // x 1920 gives 30 x 53.3.
        cam = new j_2(30, 30 * (h / w));
        // Starts on the lower-left, viewport-sized area of the world.
        cam.position.q(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);
        cam.update();
        
        batch = new q2.m_2();
    }

    @Override
    public void resize(int width, int height) {
        cam.viewportWidth = 30;
        // 30f makes the division floating point. A 1920 x 1080 screen gives 16.875.
        cam.viewportHeight = 30f * height / width;
        cam.update();
    }

    @Override
    public void render() {
        handleInput();
        // Updated after input so the combined matrix used below includes this frame's movement.
        cam.update();

        batch.z(cam.combined);
        // color buffer bit
        i_2.g.glClear(16384);
        batch.h();
        mapSprite.k(batch);
        batch.u();
    }

    @Override
    public void dispose() {
        mapSprite.f().dispose();
        batch.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
