/*
 * Shows a background sprite 100 by 100 world units in size through an orthographic camera that the
 * keyboard pans, zooms and rotates. Each render polls keys in handleInput, clamps zoom and
 * position so the view stays within the world, then updates the camera and draws the sprite with
 * its matrix. The view is 30 units wide and as tall as the window aspect allows, set in create and
 * again on each resize. Keys are polled, and the InputProcessor callbacks all return false.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

public class SpriteAnimation extends ApplicationAdapter implements InputProcessor, Const {
    private OrthographicCamera cam;
    private float rotationSpeed;
    
    private Sprite mapSprite;
    
    /**
     * These must match the sprite size set in create, since the clamps in handleInput treat them
     * as the sprite's edges.
     */
    static final int WORLD_WIDTH = 100; 
    static final int WORLD_HEIGHT = 100;

    SpriteBatch batch;

    /**
     * Changes apply on every frame a key is held, so their speed depends on frame rate: 0.02 zoom,
     * 3 units of movement and rotationSpeed degrees of rotation per frame.
     */
    private void handleInput() {
        // camera: A / Q zoom, arrows move, W / E rotate
        if (Gdx.input.isKeyPressed(Keys.A))
            cam.zoom += 0.02;
        if (Gdx.input.isKeyPressed(Keys.Q))
            cam.zoom -= 0.02;
        if (Gdx.input.isKeyPressed(Keys.LEFT))
            cam.translate(-3, 0, 0);
        if (Gdx.input.isKeyPressed(Keys.RIGHT))
            cam.translate(3, 0, 0);
        if (Gdx.input.isKeyPressed(Keys.DOWN))
            cam.translate(0, -3, 0);
        if (Gdx.input.isKeyPressed(Keys.UP))
            cam.translate(0, 3, 0);
        if (Gdx.input.isKeyPressed(Keys.W))
            cam.rotate(-rotationSpeed, 0, 0, 1);
        if (Gdx.input.isKeyPressed(Keys.E))
            cam.rotate(+rotationSpeed, 0, 0, 1);
    
        // limit camera
        // Upper zoom bound is WORLD_WIDTH / viewportWidth = 100 / 30 ≈ 3.33, which keeps the
        // visible width at 100 at most.
        cam.zoom = MathUtils.clamp(cam.zoom, 0.1f, WORLD_WIDTH / cam.viewportWidth);
        // Visible extent in world units at the current zoom. For example, zoom 1 gives a width of
        // 30, so x stays in [15, 85]; at the upper zoom the width is 100 and x is pinned at 50.
        float lwidth = cam.viewportWidth * cam.zoom;
        float lheight = cam.viewportHeight * cam.zoom;
        cam.position.x = MathUtils.clamp(cam.position.x, lwidth / 2, WORLD_WIDTH - lwidth / 2);
        cam.position.y = MathUtils.clamp(cam.position.y, lheight / 2, WORLD_HEIGHT - lheight / 2);
    }

    @Override
    public void create() {
        rotationSpeed = 0.5f;
        
        Texture bgTex = new Texture("background-aqua.jpg");
        mapSprite = new Sprite(bgTex);
        mapSprite.setPosition(0, 0);
        mapSprite.setSize(100, 100);
        
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        // Width is fixed at 30 world units and height follows the window aspect, so an 800 by 600
        // window gives 22.5.
        cam = new OrthographicCamera(30, 30 * (h / w));
        // Centering on half the viewport puts the view's bottom-left corner at the sprite's origin
        // (0,0).
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);
        cam.update();
        
        batch = new SpriteBatch();
    }

    @Override
    public void resize(int width, int height) {
        // Only the viewport is recomputed here. Position and zoom are kept as they are and get
        // clamped again on the next render.
        cam.viewportWidth = 30;
        cam.viewportHeight = 30f * height / width;
        cam.update();
    }

    @Override
    public void render() {
        handleInput();
        // update must follow handleInput so that cam.combined reflects this frame's moves before
        // it is passed to the batch.
        cam.update();

        batch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        mapSprite.draw(batch);
        batch.end();
    }

    @Override
    public void dispose() {
        // The texture loaded in create is reached through the sprite and released here along with
        // the batch.
        mapSprite.getTexture().dispose();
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
