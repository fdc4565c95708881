/*
 * Fills the window with two white triangles each frame and draws them through a shader loaded by
 * name, passing it elapsed time, window size and the last touch point. drawTriangle stages
 * vertices in a float array and flush sends them to the mesh. Both share the write index idx,
 * which flush resets to zero. create must run before render, since it builds the mesh, shader and
 * camera that flush uses. touchDown only records coordinates, which the next flush hands to the
 * shader.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class OpenGLShaderProgram extends ApplicationAdapter implements InputProcessor, Const {

    private float[] verts;
    private int idx;
    /**
     * Capacity in triangles. With MAX_VERTS at six and NUM_COMPONENTS at six, verts holds 36
     * floats, and each triangle writes 18, so two triangles fill it exactly.
     */
    public static final int MAX_TRIS = 2;
    public static final int MAX_VERTS = MAX_TRIS * 3;
    public static final int POSITION_COMPONENTS = 2;
    public static final int COLOR_COMPONENTS = 4;
    public static final int NUM_COMPONENTS = POSITION_COMPONENTS + COLOR_COMPONENTS;
    Mesh mesh;
    String shaderName;
    ShaderProgram shader;
    OrthographicCamera cam;

    float elapsedTime = 0;
    int screenX = 0;
    int screenY = 0;

    public OpenGLShaderProgram(String shader) {
        this.shaderName = shader;
        this.verts = new float[MAX_VERTS * NUM_COMPONENTS];
        this.idx = 0;
    }

    /** Creates a shader from given name (shaders/ShaderName.vert and shaders/ShaderName.frag files must exist) */
    protected static ShaderProgram createMeshShader(String shaderName) {
        // With pedantic off, setting a uniform the shader does not declare, such as mouse or time,
        // does not throw.
        ShaderProgram.pedantic = false;
        ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shaders/" + shaderName + ".vert").readString(),
                Gdx.files.internal("shaders/" + shaderName + ".frag").readString());
        String log = shader.getLog();
        // A failed compile is logged and thrown, so create stops instead of rendering with a
        // broken program.
        if (!shader.isCompiled()) {
            Gdx.app.log("opengllw", "Failed to compile shader: " + shader.getLog());
            throw new GdxRuntimeException(log);
        }
        return shader;
    }

    @Override
    public void create() {
        Gdx.input.setInputProcessor(this);
        // The attribute names a_position and a_color must match the vertex shader inputs, and
        // their 2 + 4 floats match the six-float stride written by drawTriangle.
        mesh = new Mesh(true, MAX_VERTS, 0,
                new VertexAttribute(Usage.Position, 2, "a_position"),
                new VertexAttribute(Usage.ColorUnpacked, 4, "a_color"));
        shader = createMeshShader(shaderName);
        cam = new OrthographicCamera();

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
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        drawTriangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Color.WHITE);
        // Starting at the top-right corner with a negative size gives (W,H), (W,0), (0,H).
        // Together with the first triangle (0,0), (0,H), (W,0), it covers the whole window, split
        // along the diagonal.
        drawTriangle(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), -Gdx.graphics.getWidth(), -Gdx.graphics.getHeight(), Color.WHITE);
        flush();
    }

    @Override public void pause() {}
    @Override public void resume() {}
    
    void drawTriangle(float x, float y, float width, float height, Color tint) {
        // The buffer holds whole triangles only, so when it is full it is drawn and emptied before
        // the next 18 floats are written.
        if (idx == verts.length) {
            flush();
        }
        // Every vertex gets the same four tint values in the order r, g, b, a, matching the
        // four-component a_color attribute.
        float r = tint.r;
        float g = tint.g;
        float b = tint.b;
        float a = tint.a;
        verts[idx++] = x;
        verts[idx++] = y;
        verts[idx++] = r;
        verts[idx++] = g;
        verts[idx++] = b;
        verts[idx++] = a;
        verts[idx++] = x;
        verts[idx++] = y + height;
        verts[idx++] = r;
        verts[idx++] = g;
        verts[idx++] = b;
        verts[idx++] = a;
        verts[idx++] = x + width;
        verts[idx++] = y;
        verts[idx++] = r;
        verts[idx++] = g;
        verts[idx++] = b;
        verts[idx++] = a;
    }

    void flush() {
        // With nothing staged nothing is drawn, and the time uniform does not advance either.
        if (idx == 0) {
            return;
        }
        // The whole array is uploaded, but only vertexCount vertices are rendered, so floats left
        // past idx from earlier batches are ignored.
        mesh.setVertices(verts);
        // Depth writes are turned off for this draw and back on afterwards, and blending uses each
        // vertex's tint alpha.
        Gdx.gl.glDepthMask(false);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        int primitiveType = GL20.GL_TRIANGLES;
        // idx counts floats, so a full buffer gives 36 / 6 = 6 vertices.
        int vertexCount = idx / NUM_COMPONENTS;

        // Rebuilt on every flush from the window size, so one world unit is one pixel with the
        // origin at bottom left; this is why resize can stay empty.
        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        shader.bind();
        shader.setUniformMatrix("u_projTrans", cam.combined);
        // time advances once per flush, and with one flush per render it equals the seconds summed
        // over all frames.
        elapsedTime += Gdx.graphics.getDeltaTime();
        shader.setUniformf("time", elapsedTime);
        shader.setUniformf("resolution",
                new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        // mouse carries the raw touch coordinates exactly as touchDown received them, and stays
        // (0,0) until the first touch.
        shader.setUniformf("mouse",
                new Vector2(screenX, screenY));
        mesh.render(shader, primitiveType, 0, vertexCount);
        shader.end();

        Gdx.gl.glDepthMask(true);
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
        Gdx.app.log("opengllw", "Test: " + screenX + " - " + screenY);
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
