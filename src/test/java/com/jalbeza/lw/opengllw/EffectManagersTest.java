/*
 * Drives OpenGLWallpaper through create, render and touch calls, reading and writing the private
 * state of each optional effect manager through GdxTestSupport.get and set. Each test stores its
 * effect's choice, quantity, speed and size before the wallpaper is created, so the settings are
 * in place when create() runs. The counts, speeds and positions asserted here are what the tests
 * expect those preference words to produce.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.opengllw.GdxTestSupport.get;
import static com.jalbeza.lw.opengllw.GdxTestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The effects that the settings screen hides, built by the wallpaper when the preferences ask. */
public class EffectManagersTest {

	/**
	 * Emptied by reset() before each test, so no choice from an earlier test carries over.
	 */
	private Preferences prefs;
	private OpenGLWallpaper wallpaper;

	@Before
	public void setUp() {
		// reset() also sets a portrait 720x1280 screen, so touch y values are flipped against 1280
		// below.
		prefs = GdxTestSupport.reset();
	}

	@After
	public void tearDown() {
		// Every test here calls create, so the wallpaper is set by the time this runs.
		wallpaper.dispose();
	}

	/**
	 * The quantity key is passed on its own because it does not always follow prefsKey +
	 * "_quantity"; rain uses "prefs_rain_density". Speed and size are fixed at normal and medium
	 * for every effect.
	 */
	private void create(String prefsKey, String quantityKey) {
		prefs.putString(quantityKey, "few");
		prefs.putString(prefsKey + "_speed", "normal");
		prefs.putString(prefsKey + "_size", "medium");
		wallpaper = new OpenGLWallpaper();
		wallpaper.create();
	}

	/**
	 * Particles are switched on with a boolean, unlike the effects chosen by a pack path.
	 */
	@Test
	public void particlesDriftATouchPushesThemAndBurstsWhereADragLeads() {
		prefs.putBoolean("prefs_particle", true);
		create("prefs_particle", "prefs_particle_quantity");
		Object manager = get(wallpaper, "particlesManager");
		List<?> particles = get(manager, "particles");
		// "few" gives 20 particles here, against 5 leaves, 3 butterflies and 5 balloons in the
		// tests below.
		assertEquals(20, particles.size());
		// The particle is placed 40 px to the right of the touch at (360, 640), so the push should
		// point right, away from the touch.
		Object near = particles.get(0);
		set(near, "x", 400f);
		set(near, "y", 640f);
		wallpaper.touchDown(360, 640, 0, 0);
		assertTrue((Float) get(near, "pushX") > 0);
		// The render after the touch releases a burst of three particles at the touch point.
		wallpaper.render();
		List<?> burst = get(manager, "burst");
		assertEquals(3, burst.size());
		// Each burst particle has moved one step of dirX from x = 360, so x - dirX gives back the
		// touch x.
		assertEquals(360f, (Float) get(burst.get(0), "x") - (Float) get(burst.get(0), "dirX"), 0.001f);
		// Dragging to x 100 should move where the next bursts start.
		wallpaper.touchDragged(100, 640, 0);
		wallpaper.render();
		assertEquals(100f, (Float) get(manager, "burstX"), 0.001f);
	}

	@Test
	public void leavesAndPetalsFallSwayComeBackAtTheTopAndFlyWhenBlown() {
		prefs.putString("prefs_leaves", "leaves/type2.pack");
		prefs.putString("prefs_petals", "petals/type1.pack");
		prefs.putString("prefs_petals_quantity", "many");
		create("prefs_leaves", "prefs_leaves_quantity");
		List<?> leaves = get(get(wallpaper, "leavesManager"), "leaves");
		assertEquals(5, leaves.size());
		assertEquals(20, ((List<?>) get(get(wallpaper, "petalsManager"), "leaves")).size());
		Object leaf = leaves.get(0);
		// The leaf's atlas is the same object Assets hands out for the stored pack, not a fresh
		// load.
		assertSame(Assets.getTextureAtlas("leaves/type2.pack"), get(leaf, "textureAtlas"));
		set(leaf, "x", 300f);
		set(leaf, "y", 600f);
		float speed = get(leaf, "speed");
		wallpaper.render();
		// One frame lowers the leaf by exactly its speed: from y 600 to 600 - speed. The x changes
		// too, because the leaf sways.
		assertEquals(600 - speed, (Float) get(leaf, "y"), 0.001f);
		assertTrue((Float) get(leaf, "x") != 300f);

		// The touch lands 5 px right of the leaf; screen y 1280 - 600 = 680 becomes world y 600
		// once it is flipped. Blowing the leaf triples its speed.
		wallpaper.touchDown((int) (float) (Float) get(leaf, "x") + 5, 1280 - 600, 0, 0);
		assertEquals(3 * speed, (Float) get(leaf, "speed"), 0.001f);
		// once per BlowInterval
		wallpaper.touchDown((int) (float) (Float) get(leaf, "x") + 5, 1280 - 600, 0, 0);
		assertEquals(3 * speed, (Float) get(leaf, "speed"), 0.001f);

		set(leaf, "y", -100f);
		// A leaf below the bottom edge comes back above the top, and its speed returns to the
		// value it had before it was blown.
		wallpaper.render();
		assertTrue((Float) get(leaf, "y") > 1280);
		assertEquals(speed, (Float) get(leaf, "speed"), 0.001f);
	}

	@Test
	public void butterfliesFlapWanderComeBackAndFleeATouch() {
		prefs.putString("prefs_butterflies", "butterflies/random.pack");
		create("prefs_butterflies", "prefs_butterflies_quantity");
		List<?> butterflies = get(get(wallpaper, "butterfliesManager"), "butterflies");
		// Three butterflies for "few". The "random.pack" choice gives each one an atlas from the
		// first four butterfly types.
		assertEquals(3, butterflies.size());
		Object butterfly = butterflies.get(0);
		assertTrue(Assets.butterfliesTypes.subList(0, 4).stream()
				.anyMatch(type -> Assets.getTextureAtlas(type) == get(butterfly, "textureAtlas")));
		FrameAnimation animation = get(butterfly, "animation");
		// Seven frames of 1/60 s should move the flapping animation on to its second frame.
		for (int i = 0; i < 7; i++)
			wallpaper.render();
		assertEquals(1, animation.index);

		set(butterfly, "x", 300f);
		set(butterfly, "y", 600f);
		set(butterfly, "heading", 0f);
		// World (310, 620) is 10 px right of and 20 px above the butterfly, close enough to scare
		// it. Its speed becomes three times initSpeed.
		wallpaper.touchDown(310, 1280 - 620, 0, 0);
		assertEquals(3 * (Float) get(butterfly, "initSpeed"), (Float) get(butterfly, "speed"), 0.001f);

		// beyond the left edge it turns back toward the centre
		set(butterfly, "x", -200f);
		set(butterfly, "y", 640f);
		wallpaper.render();
		float heading = get(butterfly, "heading");
		// A cosine above 0.9 means a heading within about 26 degrees of due right, back toward the
		// centre.
		assertTrue(Math.cos(Math.toRadians(heading)) > 0.9);
	}

	@Test
	public void rainFallsOverItsOwnBackgroundWhichADragScrolls() {
		prefs.putBoolean("prefs_rain", true);
		prefs.putString("prefs_rain_speed", "normal");
		prefs.putString("prefs_rain_size", "medium");
		create("prefs_rain", "prefs_rain_density");
		// With rain on, the wallpaper keeps a RainDropManager and no waterRipples.
		com.jalbeza.lw.opengllw.raindrops.RainDropManager rain = get(wallpaper, "rainDropManager");
		assertNull(get(wallpaper, "waterRipples"));
		// The rain background is centred like the main one: -180 on the 720 wide screen.
		assertEquals(-180f, rain.xPos, 0.001f);
		float[] dropY = get(rain, "dropY");
		// 50 drops at "few" density.
		assertEquals(50, dropY.length);
		dropY[0] = 600;
		wallpaper.render();
		// A drop falls 20 px per frame at normal speed: 600 becomes 580.
		assertEquals(580f, dropY[0], 0.001f);
		dropY[0] = -41;
		wallpaper.render();
		// A drop that falls past -40 starts again at the top, y 1280.
		assertEquals(1280f, dropY[0], 0.001f);

		wallpaper.touchDown(400, 600, 0, 0);
		// Repeated drags to the left stop at the left bound of -350. One drag back to the right
		// then moves the background 10 px, to -340.
		for (int i = 0; i < 50; i++)
			wallpaper.touchDragged(300, 600, 0);
		assertEquals(-350f, rain.xPos, 0.001f);
		wallpaper.touchDragged(500, 600, 0);
		assertEquals(-340f, rain.xPos, 0.001f);
	}

	@Test
	public void balloonsComeFromTheStoredChoiceAndRise() {
		// Five balloons for "few"; each uses the stored pack's atlas and rises at least 2 px per
		// frame.
		prefs.putString("prefs_balloons", "balloons/type3.pack");
		create("prefs_balloons", "prefs_balloons_quantity");
		List<?> balloons = get(get(wallpaper, "balloonsManager"), "objects");
		assertEquals(5, balloons.size());
		Object balloon = balloons.get(0);
		assertSame(Assets.getTextureAtlas("balloons/type3.pack"), get(balloon, "textureAtlas"));
		set(balloon, "y", 100f);
		wallpaper.render();
		assertTrue((Float) get(balloon, "y") >= 102f);
	}
}
