/*
 * Runs OpenGLShaderProgram and SpriteAnimation on their own, outside the wallpaper. It checks the
 * shader program's full-screen quad, clock and touch, and the sprite camera's zoom and pan limits
 * under held keys.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.opengllw.GdxTestSupport.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;

import org.junit.Before;
import org.junit.Test;

/** The two other listeners that the desktop start runs. */
public class ListenersTest {

	@Before
	public void setUp() {
		// The expected corners and viewport height below follow from this 450x800 screen.
		GdxTestSupport.reset(450, 800);
	}

	@Test
	public void theShaderProgramCoversTheScreenEachFrameAndFollowsTime() {
		OpenGLShaderProgram program = new OpenGLShaderProgram("waves");
		program.create();
		program.touchDown(100, 200, 0, 0);
		program.render();
		program.render();
		// verts holds six vertices of six floats each, and the first two of each are x and y. The
		// expected corners make two triangles covering 0..450 by 0..800.
		float[] verts = get(program, "verts");
		float[] corners = new float[12];
		for (int i = 0; i < 6; i++) {
			corners[2 * i] = verts[6 * i];
			corners[2 * i + 1] = verts[6 * i + 1];
		}
		assertArrayEquals(new float[] { 0, 0, 0, 800, 450, 0, 450, 800, 450, 0, 0, 800 }, corners, 0f);
		// Two renders at the fixed 1/60 s delta.
		assertEquals(2 / 60f, program.elapsedTime, 0.0001f);
		assertEquals(100, program.screenX);
		program.dispose();
	}

	@Test
	public void theSpriteAnimationsCameraZoomsAndMovesWithinTheWorld() {
		SpriteAnimation animation = new SpriteAnimation();
		animation.create();
		OrthographicCamera cam = get(animation, "cam");
		// The camera is 30 world units wide, so its height is 30 scaled by the screen's 800/450
		// aspect, about 53.33.
		assertEquals(30 * 800 / 450f, cam.viewportHeight, 0.001f);
		// A zooms out, but never past the world's width
		GdxTestSupport.pressedKeys.add(Keys.A);
		// 300 frames is enough to reach the limit: a zoom of 100/30, where the 30 unit view covers
		// the 100 unit world exactly.
		for (int i = 0; i < 300; i++)
			animation.render();
		assertEquals(100 / 30f, cam.zoom, 0.001f);
		GdxTestSupport.pressedKeys.clear();
		// right arrow: the view stops at the world's right edge
		GdxTestSupport.pressedKeys.add(Keys.RIGHT);
		for (int i = 0; i < 100; i++)
			animation.render();
		// The camera centre stops half a visible width, 30 * zoom / 2, short of x 100.
		assertEquals(100 - 30 * cam.zoom / 2, cam.position.x, 0.01f);
		assertTrue(cam.combined.val[0] > 0);
		animation.dispose();
	}
}
