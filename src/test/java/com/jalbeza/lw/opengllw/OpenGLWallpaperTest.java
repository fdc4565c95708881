/*
 * Runs OpenGLWallpaper as its service does: create, render, touch, resize, resume and dispose on a
 * 720x1280 headless screen. Tests store preferences first and then read the wallpaper's managers,
 * cameras and ripple grids through reflection. Positions use world coordinates with y up, so touch
 * y values are written as 1280 minus the world y.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.opengllw.GdxTestSupport.get;
import static com.jalbeza.lw.opengllw.GdxTestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.jalbeza.lw.opengllw.aquaAnimals.AquaAnimalsManager;
import com.jalbeza.lw.opengllw.aquaAnimals.EntityProbe;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The wallpaper's jobs, run as the live wallpaper service runs OpenGLWallpaper. */
public class OpenGLWallpaperTest {

	private Preferences prefs;
	private OpenGLWallpaper wallpaper;

	@Before
	public void setUp() {
		prefs = GdxTestSupport.reset();
	}

	@After
	public void tearDown() {
		// The light test disposes its first wallpaper itself and then creates a second one. The
		// field then holds the last one created, which is disposed here.
		if (wallpaper != null)
			wallpaper.dispose();
	}

	private OpenGLWallpaper create() {
		wallpaper = new OpenGLWallpaper();
		wallpaper.create();
		return wallpaper;
	}

	@Test
	public void backgroundIsCentredAndADragScrollsItWithinItsBounds() {
		create();
		// 1080 wide on a 720 wide world
		assertEquals(-180f, wallpaper.x, 0.001f);
		wallpaper.touchDown(400, 600, 0, 0);
		// Dragging left stops at 720 - 1080 = -360, and dragging right stops at 0, so the
		// background's edges never come inside the screen.
		for (int i = 0; i < 100; i++)
			wallpaper.touchDragged(300, 600, 0);
		assertEquals(-360f, wallpaper.x, 0.001f);
		for (int i = 0; i < 200; i++)
			wallpaper.touchDragged(500, 600, 0);
		assertEquals(0f, wallpaper.x, 0.001f);
	}

	@Test
	public void theLightPulsesWhenTheBackgroundHasOneAndIsGoneWhenNot() {
		create();
		assertNotNull(get(wallpaper, "light"));
		float highest = 0;
		// 240 frames is four seconds at 1/60 s. The test expects the pulse to reach at least 1.3
		// somewhere in that time and be back at 1 at the end.
		for (int i = 0; i < 240; i++) {
			wallpaper.render();
			highest = Math.max(highest, wallpaper.scaleX);
		}
		assertTrue(highest >= 1.3f);
		assertEquals(1f, wallpaper.scaleX, 0.01f);
		wallpaper.dispose();

		// A background without a light leaves the light null, and render must still run with it
		// null.
		prefs.putString("prefs_background", "wallpapers/wallpaper02.jpg");
		create();
		assertNull(get(wallpaper, "light"));
		wallpaper.render();
	}

	@Test
	public void aquaAnimalsComeFromTheStoredChoiceSwimWrapAndSpeedUpWhenTouched() {
		prefs.putString("prefs_fish", "fish_right/type3.pack");
		prefs.putString("prefs_fish_quantity", "few");
		prefs.putString("prefs_fish_speed", "fast");
		prefs.putString("prefs_fish_size", "large");
		prefs.putString("prefs_animals", "animals/type2.pack");
		create();
		List<?> fish = get(get(wallpaper, "fishManager"), "entities");
		// "few" gives 5 fish, "large" a width of 128 and "fast" a horizontal speed from 2 to 4.
		assertEquals(5, fish.size());
		EntityProbe one = new EntityProbe(fish.get(0));
		assertSame(Assets.getTextureAtlas("fish_right/type3.pack"), one.atlas());
		assertEquals(128f, one.width(), 0.001f);
		assertTrue(one.directionX() >= 2f && one.directionX() <= 4f);
		// sharks default to "Random"
		assertEquals(10, ((List<?>) get(get(wallpaper, "sharksManager"), "entities")).size());

		one.moveTo(300, 600);
		float speed = one.directionX();
		wallpaper.render();
		// One frame moves the fish right by exactly its speed.
		assertEquals(300 + speed, one.x(), 0.001f);
		// The touch is 10 px right of and 10 px above the fish, which triples its speed.
		wallpaper.touchDown((int) one.x() + 10, 1280 - 610, 0, 0);
		assertEquals(3 * speed, one.directionX(), 0.001f);

		// out past the right edge, back in from the left at its own speed
		one.moveTo(720 + 5 * 128 + 1, 600);
		wallpaper.render();
		assertTrue(one.x() <= -128 && one.x() >= -4 * 128 - 1);
		assertEquals(speed, one.directionX(), 0.001f);

		// a jellyfish rises, and below the bottom it starts again
		EntityProbe jellyfish = new EntityProbe(((List<?>) get(get(wallpaper, "animalsManager"), "entities")).get(0));
		// Jellyfish move up; one sent above the top, to 1480, starts again below y 0.
		jellyfish.moveTo(100, 100);
		wallpaper.render();
		assertTrue(jellyfish.y() > 100);
		jellyfish.moveTo(100, 1280 + 200);
		wallpaper.render();
		assertTrue(jellyfish.y() < 0);
	}

	@Test
	public void slowAnimalsComeBackAsSlowAsTheyStarted() {
		// Animal type 5 swims right to left. Sent more than five widths past the left edge, it
		// comes back beyond x 720 with the speed it started with.
		prefs.putString("prefs_animals", "animals/type5.pack");
		create();
		EntityProbe animal = new EntityProbe(((List<?>) get(get(wallpaper, "animalsManager"), "entities")).get(0));
		float speed = animal.directionX();
		animal.moveTo(-5 * animal.width() - 1, 600);
		wallpaper.render();
		assertTrue(animal.x() > 720);
		assertEquals(speed, animal.directionX(), 0.001f);
	}

	@Test
	public void bubblesRiseAndWrap() {
		prefs.putBoolean("prefs_bubbles", true);
		// Five bubbles for "few". One frame raises a bubble at least 2 px, and one above the 1280
		// top starts again below 0.
		prefs.putString("prefs_bubbles_quantity", "few");
		prefs.putString("prefs_bubbles_speed", "normal");
		prefs.putString("prefs_bubbles_size", "medium");
		create();
		List<?> bubbles = get(get(wallpaper, "bubblesManager"), "bubbles");
		assertEquals(5, bubbles.size());
		Object bubble = bubbles.get(0);
		set(bubble, "y", 100f);
		wallpaper.render();
		assertTrue((Float) get(bubble, "y") >= 102f);
		set(bubble, "y", 1400f);
		wallpaper.render();
		assertTrue((Float) get(bubble, "y") < 0);
	}

	@Test
	public void withWaterATouchMakesRipplesTheAutoTouchSweepsAndATapResetsTheDepth() throws Exception {
		prefs.putBoolean("prefs_water", true);
		create();
		WaterRipples ripples = get(wallpaper, "waterRipples");
		// The ripple grid starts flat, and a touch with water on raises it at the touched point.
		assertEquals(0f, highest(ripples), 0f);
		wallpaper.touchDown(360, 640, 0, 0);
		assertTrue(highest(ripples) > 0);
		// The short sleeps let some real time pass between frames, on top of the fixed 1/60 s
		// delta that each render uses.
		for (int i = 0; i < 20; i++) {
			wallpaper.render();
			Thread.sleep(2);
		}
		assertTrue(wallpaper.zm > 0);

		Camera camera = get(wallpaper, "camera");
		// After the depth has been moved, lifting the finger puts a new camera in place and sets
		// the depth back to -20.
		ripples.updateZ(5);
		wallpaper.touchUp(360, 640, 0, 0);
		assertNotSame(camera, get(wallpaper, "camera"));
		assertEquals(-20f, (Float) get(ripples, "depth"), 0.001f);
	}

	@Test
	public void withoutWaterATouchLeavesTheSurfaceStill() {
		// waterRipples exists even with water off, but touches and drags leave every height at 0.
		create();
		WaterRipples ripples = get(wallpaper, "waterRipples");
		wallpaper.touchDown(360, 640, 0, 0);
		wallpaper.touchDragged(300, 640, 0);
		assertEquals(0f, highest(ripples), 0f);
	}

	/**
	 * The largest absolute height in the "current" grid; it is 0 only when the surface is flat.
	 */
	static float highest(WaterRipples ripples) {
		float highest = 0;
		for (float[] column : (float[][]) get(ripples, "current"))
			for (float height : column)
				highest = Math.max(highest, Math.abs(height));
		return highest;
	}

	@Test
	public void autoScrollSlidesTwoRippleStripsSideBySide() {
		prefs.putString("prefs_scrolling", "auto");
		create();
		WaterRipples first = get(wallpaper, "waterRipples");
		WaterRipples second = get(wallpaper, "waterRipples2");
		// the grid camera is 54 cells wide on a 720 pixel screen
		float strip = (54 - 0.5f) * 1.5f;
		wallpaper.render();
		// The first frame slides the first strip 0.05 to the left, and the second strip stays one
		// strip width to its right.
		assertEquals(-0.05f, first.posx, 0.001f);
		assertEquals(first.posx + strip, second.posx, 0.001f);
		// From -80.24, one step of -0.05 passes -80.25. Both strips then jump back, to 0 and
		// 80.25.
		first.posx = -strip + 0.01f;
		wallpaper.render();
		assertEquals(0f, first.posx, 0f);
		assertEquals(strip, second.posx, 0.001f);
	}

	@Test
	public void turningTheScreenLoadsTheLandscapeBackground() {
		create();
		// The screen size is changed before resize, because the wallpaper reads Gdx.graphics as
		// well as the arguments.
		GdxTestSupport.width = 1280;
		GdxTestSupport.height = 720;
		wallpaper.resize(1280, 720);
		// A wider than tall screen switches to the wallpapers_land folder, whose image is 1920
		// wide, and the ortho camera becomes 1280 wide.
		assertEquals("wallpapers_land/wallpaper01.jpg", get(wallpaper, "backgroundAsset"));
		assertEquals(1920, ((Texture) get(wallpaper, "texture")).getWidth());
		assertEquals(1280f, ((Camera) get(wallpaper, "orthoCamera")).viewportWidth, 0f);
		wallpaper.render();
	}

	@Test
	public void resumeRebuildsTheEffectsOnlyWhenTheSettingsChanged() {
		create();
		AquaAnimalsManager fish = get(wallpaper, "fishManager");
		// With the flag false, resume keeps the same fish manager. A later resize still reaches
		// that manager's camera.
		prefs.putBoolean("didSettingsChanged", false);
		wallpaper.resume();
		assertSame(fish, get(wallpaper, "fishManager"));
		GdxTestSupport.width = 1280;
		GdxTestSupport.height = 720;
		wallpaper.resize(1280, 720);
		assertEquals(1280f, ((Camera) get(fish, "orthoCamera")).viewportWidth, 0f);

		prefs.putString("prefs_fish_quantity", "few");
		// With the flag true, resume builds a new manager from the current quantity, 5 for "few".
		// The default of true in the last check means the flag must have been written back as
		// false, not just removed.
		prefs.putBoolean("didSettingsChanged", true);
		wallpaper.resume();
		AquaAnimalsManager rebuilt = get(wallpaper, "fishManager");
		assertNotEquals(fish, rebuilt);
		assertEquals(5, ((List<?>) get(rebuilt, "entities")).size());
		assertFalse(prefs.getBoolean("didSettingsChanged", true));
	}
}
