package com.jalbeza.lw.opengllw;

import a3.l_2;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.i_2;
import com.badlogic.gdx.graphics.j_2;
import com.badlogic.gdx.graphics.p_2;
import com.badlogic.gdx.utils.GdxRuntimeException;

import i2.d_2;
import i2.m_2;

/**
 * Draws two triangles that cover the whole screen each frame. The shader gets the elapsed time,
 * the screen resolution and the last touch position.
 */
public class OpenGLShaderProgram extends d_2 implements m_2, Const {

    private float[] verts;
    private int idx;
    public static final int MAX_TRIS = 2;
    public static final int MAX_VERTS = MAX_TRIS * 3;
    public static final int POSITION_COMPONENTS = 2;
    public static final int COLOR_COMPONENTS = 4;
    public static final int NUM_COMPONENTS = POSITION_COMPONENTS + COLOR_COMPONENTS;
    i_2 mesh;
    String shaderName;
    y2.m_2 shader;
    j_2 cam;

    float elapsedTime = 0;
    int screenX = 0;
    int screenY = 0;

    public OpenGLShaderProgram(String shader) {
        this.shaderName = shader;
        // Room for MAX_VERTS vertices of NUM_COMPONENTS floats each: 6 * 6 = 36 floats, which is
        // two triangles of 18 floats.
        this.verts = new float[MAX_VERTS * NUM_COMPONENTS];
        this.idx = 0;
    }

    /** Creates a shader from given name (shaders/ShaderName.vert and shaders/ShaderName.frag files must exist) */
    protected static y2.m_2 createMeshShader(String shaderName) {
        y2.m_2.z = false;
        y2.m_2 shader = new y2.m_2(i2.i_2.e.a("shaders/" + shaderName + ".vert").o(),
                i2.i_2.e.a("shaders/" + shaderName + ".frag").o());
        // The log is read before the compile check so the thrown exception carries it.
        String log = shader.D();
        if (!shader.H()) {
            i2.i_2.a.log("opengllw", "Failed to compile shader: " + shader.D());
            throw new GdxRuntimeException(log);
        }
        return shader;
    }

    @Override
    public void create() {
        i2.i_2.d.f(this);
        // attribute usages: 1 = position, 2 = color
        mesh = new i_2(true, MAX_VERTS, 0,
                new p_2(1, 2, "a_position"),
                new p_2(2, 4, "a_color"));
        shader = createMeshShader(shaderName);
        cam = new j_2();

    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void dispose() {
        mesh.dispose();
        shader.dispose();
    }

    @Override
    public void render() {
        // color and depth buffer bits
        i2.i_2.h.glClear(16640);
        drawTriangle(0, 0, i2.i_2.b.getWidth(), i2.i_2.b.getHeight(), b_2.F);
        // Starts at the top-right corner with negative extents, giving (W,H), (W,0) and (0,H).
        // Together with the first triangle this covers the full screen.
        drawTriangle(i2.i_2.b.getWidth(), i2.i_2.b.getHeight(), -i2.i_2.b.getWidth(), -i2.i_2.b.getHeight(), b_2.F);
        flush();
    }

    @Override public void pause() {}
    @Override public void resume() {}
    
    void drawTriangle(float x, float y, float width, float height, b_2 tint) {
        // Each call adds exactly 18 floats and 36 is a multiple of 18, so idx lands exactly on
        // verts.length. Sizes that break this would overflow instead of flushing.
        if (idx == verts.length) {
            flush();
        }
        // Every vertex gets the same four tint values in field order a, b, c, d, matching the
        // four-component a_color attribute.
        float color = tint.a;
        float a = color;
        float b = tint.b;
        float g = tint.c;
        float c = tint.d;
        verts[idx++] = x;
        verts[idx++] = y;
        verts[idx++] = a;
        verts[idx++] = b;
        verts[idx++] = g;
        verts[idx++] = c;
        verts[idx++] = x;
        verts[idx++] = y + height;
        verts[idx++] = a;
        verts[idx++] = b;
        verts[idx++] = g;
        verts[idx++] = c;
        verts[idx++] = x + width;
        verts[idx++] = y;
        verts[idx++] = a;
        verts[idx++] = b;
        verts[idx++] = g;
        verts[idx++] = c;
    }

    void flush() {
        if (idx == 0) {
            return;
        }
        mesh.H(verts);
        i2.i_2.g.glDepthMask(false);
        // blending with source alpha / one minus source alpha
        i2.i_2.g.glEnable(3042);
        i2.i_2.g.glBlendFunc(770, 771);
        // triangles
        int primitiveType = 4;
        // Six floats per vertex, so 36 buffered floats give 6 vertices.
        int vertexCount = idx / NUM_COMPONENTS;

        // The projection is rebuilt from the current size on every flush, so resize needs no
        // handling.
        cam.setToOrtho(false, i2.i_2.b.getWidth(), i2.i_2.b.getHeight());

        shader.i();
        shader.L("u_projTrans", cam.combined);
        // Time only advances when a flush draws. Render's two triangles fill the buffer without an
        // early flush, so this runs once per frame.
        elapsedTime += i2.i_2.b.g();
        shader.O("time", elapsedTime);
        shader.R("resolution",
                new l_2(i2.i_2.b.getWidth(), i2.i_2.b.getHeight()));
        shader.R("mouse",
                new l_2(screenX, screenY));
        mesh.E(shader, primitiveType, 0, vertexCount);
        shader.w();

        i2.i_2.g.glDepthMask(true);
        // Restarts the buffer so the next frame writes from the beginning.
        idx = 0;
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
        i2.i_2.a.log("opengllw", "Test: " + screenX + " - " + screenY);
        this.screenX = screenX;
        this.screenY = screenY;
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
