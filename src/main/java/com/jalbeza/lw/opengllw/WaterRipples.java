package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * A water surface of width x height cells at posx, posy and depth, in the units of the grid camera.
 * Each frame a damped height field advances one step, and the grid is drawn with the texture bound
 * before render, its texture coordinates bent by the slope of the surface. The texture spans each
 * grid once, so two grids side by side tile.
 */
public class WaterRipples {

	/** A cell's side in screen pixels. */
	public static final int CellSuggestedDimension = 20;

	private static final float Damping = 0.96f;
	private static final float SplashHeight = 1.5f;
	// How far the slope bends the texture, in cells
	private static final float Refraction = 0.4f;

	private static final String VERTEX = "attribute vec4 a_position;\n" + "attribute vec2 a_texCoord0;\n"
			+ "uniform mat4 u_projTrans;\n" + "varying vec2 v_texCoords;\n" + "void main() {\n"
			+ "  v_texCoords = a_texCoord0;\n" + "  gl_Position = u_projTrans * a_position;\n" + "}\n";
	private static final String FRAGMENT = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
			+ "varying vec2 v_texCoords;\n" + "uniform sampler2D u_texture;\n" + "void main() {\n"
			+ "  gl_FragColor = texture2D(u_texture, v_texCoords);\n" + "}\n";

	// One shader and one mesh serve every grid of the same size, so rebuilt grids leave nothing
	// behind.
	private static ShaderProgram shader;
	private static Mesh mesh;
	private static int meshWidth, meshHeight;

	public float posx;
	private final float posy;
	private float depth;
	private final short width, height;
	// Heights of the (width + 1) x (height + 1) points, now and one step before
	private float[][] current, previous;
	private final float[] vertices;

	public WaterRipples(float depth, float posX, float posY, short width, short height, Texture texture) {
		this.depth = depth;
		this.posx = posX;
		this.posy = posY;
		this.width = width;
		this.height = height;
		current = new float[width + 1][height + 1];
		previous = new float[width + 1][height + 1];
		vertices = new float[(width + 1) * (height + 1) * 5];
	}

	public void updateZ(float z) {
		depth = z;
	}

	/**
	 * Finds the cell under the screen point; a splash lifts the points around it.
	 */
	public void touchScreen(Camera camera, int screenX, int screenY, boolean splash) {
		Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
		int cellX = (int) (touch.x - posx);
		int cellY = (int) (touch.y - posy);
		if (!splash || cellX < 1 || cellY < 1 || cellX >= width || cellY >= height) {
			return;
		}
		for (int i = cellX - 1; i <= cellX + 1; i++) {
			for (int j = cellY - 1; j <= cellY + 1; j++) {
				current[i][j] = SplashHeight;
			}
		}
	}

	private void step() {
		// Each inner point moves toward twice its neighbours' mean, less where it was a step ago,
		// so waves spread; damping makes them fade.
		for (int i = 1; i < width; i++) {
			for (int j = 1; j < height; j++) {
				previous[i][j] = ((current[i - 1][j] + current[i + 1][j] + current[i][j - 1] + current[i][j + 1]) / 2
						- previous[i][j]) * Damping;
			}
		}
		float[][] swap = previous;
		previous = current;
		current = swap;
	}

	public void render(Camera camera, boolean flag) {
		step();
		int k = 0;
		for (int j = 0; j <= height; j++) {
			for (int i = 0; i <= width; i++) {
				float slopeX = current[Math.min(i + 1, width)][j] - current[Math.max(i - 1, 0)][j];
				float slopeY = current[i][Math.min(j + 1, height)] - current[i][Math.max(j - 1, 0)];
				vertices[k++] = posx + i;
				vertices[k++] = posy + j;
				vertices[k++] = depth;
				vertices[k++] = (i + slopeX * Refraction) / width;
				vertices[k++] = 1 - (j + slopeY * Refraction) / height;
			}
		}
		Mesh grid = mesh();
		grid.setVertices(vertices);

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shader.bind();
		shader.setUniformMatrix("u_projTrans", camera.combined);
		shader.setUniformi("u_texture", 0);
		grid.render(shader, GL20.GL_TRIANGLES);
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	private Mesh mesh() {
		if (shader == null) {
			shader = new ShaderProgram(VERTEX, FRAGMENT);
			if (!shader.isCompiled()) {
				throw new GdxRuntimeException(shader.getLog());
			}
		}
		if (mesh != null && meshWidth == width && meshHeight == height) {
			return mesh;
		}
		if (mesh != null) {
			mesh.dispose();
		}
		short[] indices = new short[width * height * 6];
		int k = 0;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				short corner = (short) (j * (width + 1) + i);
				short above = (short) (corner + width + 1);
				indices[k++] = corner;
				indices[k++] = (short) (corner + 1);
				indices[k++] = above;
				indices[k++] = (short) (corner + 1);
				indices[k++] = (short) (above + 1);
				indices[k++] = above;
			}
		}
		mesh = new Mesh(false, vertices.length / 5, indices.length,
				new VertexAttribute(Usage.Position, 3, ShaderProgram.POSITION_ATTRIBUTE),
				new VertexAttribute(Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
		mesh.setIndices(indices);
		meshWidth = width;
		meshHeight = height;
		return mesh;
	}
}
