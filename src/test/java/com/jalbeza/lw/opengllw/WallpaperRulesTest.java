/*
 * Checks the building blocks the wallpaper rests on, without creating a wallpaper. It covers frame
 * timing in FrameAnimation, atlas choice in Assets, stored list parsing in Tools, and how managers
 * built straight from an OrthoCamera turn quantity, speed and size words into counts and ranges.
 * setUp resets the screen and preferences before loading Assets and sizing the camera, so every
 * manager sees a 720x1280 screen.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.opengllw.GdxTestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalbeza.lw.opengllw.aquaAnimals.AquaAnimalsManager;
import com.jalbeza.lw.opengllw.aquaAnimals.EntityProbe;
import com.jalbeza.lw.opengllw.balloons.BubbleBallonsManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules that the wallpaper's jobs rest on. */
public class WallpaperRulesTest {

	private Preferences prefs;
	private OrthoCamera camera;

	@Before
	public void setUp() {
		prefs = GdxTestSupport.reset();
		Assets.init();
		camera = new OrthoCamera();
		// Sized after reset(), so the camera matches the 720x1280 screen just set.
		camera.resize();
	}

	@Test
	public void frameAnimationStepsOneFrameAtATimeAndStopsWithoutRepeat() {
		// Frames carry null textures, because only their timing is checked. 0.05 stays on frame 0.
		// 0.25 moves to frame 1 and drops the extra 0.15. 0.19 is short of 0.2. A further 0.02
		// ends frame 1 and wraps to 0.
		FrameAnimation animation = new FrameAnimation();
		animation.addFrame(null, 0.1f);
		animation.addFrame(null, 0.2f);
		animation.update(0.05f);
		assertEquals(0, animation.index);
		// overrun time is dropped: the second frame starts its full 0.2
		animation.update(0.25f);
		assertEquals(1, animation.index);
		animation.update(0.19f);
		assertEquals(1, animation.index);
		animation.update(0.02f);
		assertEquals(0, animation.index);

		// Without repeat, 0.1 moves on to frame 1 and 0.2 ends it. The animation then stays on the
		// last frame and reports done.
		animation.setRepeat(false);
		animation.update(0.1f);
		animation.update(0.2f);
		assertTrue(animation.isAnimationDone());
		assertEquals(1, animation.index);
	}

	@Test
	public void randomPicksAnyPackOfTheKeysCategoryAndAnUnknownKeyNone() {
		// With "Random" loaded for sharks, twenty draws each return one of the shark types'
		// atlases. A key with no category returns null.
		Assets.load(Collections.singletonList("Random"), Const.PrefsSharks);
		List<String> random = Collections.singletonList("Random");
		for (int i = 0; i < 20; i++) {
			TextureAtlas atlas = Assets.getTextureAtlas(random, Const.PrefsSharks, 0);
			assertTrue(Assets.sharksTypes.stream().anyMatch(type -> Assets.getTextureAtlas(type) == atlas));
		}
		assertNull(Assets.getTextureAtlas(random, "prefs_unknown", 0));
		List<String> chosen = Arrays.asList(Const.SharkType1, Const.SharkType5);
		// With a list of choices, the index picks the entry: index 1 of [type 1, type 5] gives
		// type 5's atlas.
		assertSame(Assets.getTextureAtlas(Const.SharkType5), Assets.getTextureAtlas(chosen, Const.PrefsSharks, 1));
	}

	@Test
	public void storedChoicesSplitOnTheSeparatorAndTheOffsetKeepsBackgroundsInProportion() {
		// Two types joined by SEPARATOR read back as a two-element list. A key never stored reads
		// back as ["None"].
		prefs.putString(Const.PrefsFish, Const.FishType1 + Tools.SEPARATOR + Const.FishType12);
		assertEquals(Arrays.asList(Const.FishType1, Const.FishType12), Tools.getAquaTypesStoredValues(Const.PrefsFish));
		assertEquals(Collections.singletonList("None"), Tools.getAquaTypesStoredValues(Const.PrefsLeaves));
		// a 720x1280 screen: 1.5 reference widths
		assertEquals(1.5f, Const.OFFSET, 0.0001f);
	}

	@Test
	public void quantitySpeedAndSizeWordsBecomeNumbers() {
		prefs.putString(Const.PrefsFish, Const.FishType3);
		// "many" gives 20 entities, "small" a width of 64 and "slow" a speed from 0.5 to 1. The
		// unknown word "lots" gives none.
		AquaAnimalsManager fish = new AquaAnimalsManager(camera, "many", "slow", "small", Const.PrefsFish);
		List<?> entities = get(fish, "entities");
		assertEquals(20, entities.size());
		EntityProbe one = new EntityProbe(entities.get(0));
		assertEquals(64f, one.width(), 0.001f);
		assertTrue(one.directionX() >= 0.5f && one.directionX() <= 1f);
		// an unknown word leaves the quantity at 0
		assertTrue(((List<?>) get(new AquaAnimalsManager(camera, "lots", "slow", "small", Const.PrefsFish), "entities")).isEmpty());

		// "medium" gives 10 bubbles and "fast" a speed from 3 to 6. The large width of 32 is
		// divided by OFFSET, giving 32 / 1.5.
		BubbleBallonsManager bubbles = new BubbleBallonsManager(camera, "medium", "fast", "large", Const.PrefsBubbles);
		List<?> list = get(bubbles, "bubbles");
		assertEquals(10, list.size());
		assertEquals(32 / 1.5f, (Float) get(list.get(0), "bWidth"), 0.001f);
		float speed = get(list.get(0), "speed");
		assertTrue(speed >= 3 && speed <= 6);
	}

	@Test
	public void rightToLeftSwimmersRespawnPastTheRightEdge() {
		// shark type 3 (id 3), fish type 2 of the left swimmers (id 6) and animal type 5 (id 4)
		prefs.putString(Const.PrefsSharks, Const.SharkType3);
		prefs.putString(Const.PrefsFish, Const.FishType4);
		prefs.putString(Const.PrefsAnimals, Const.AnimalType5);
		// Each manager is built with "few", "normal" and "large". Its first entity should start
		// right of x 720 and move left. Sent more than five widths past the left edge, it should
		// come back between 720 + width and 720 + 4 * width, still moving left.
		for (String key : new String[] { Const.PrefsSharks, Const.PrefsFish, Const.PrefsAnimals }) {
			AquaAnimalsManager manager = new AquaAnimalsManager(camera, "few", "normal", "large", key);
			EntityProbe entity = new EntityProbe(((List<?>) get(manager, "entities")).get(0));
			assertTrue(key, entity.directionX() < 0);
			assertTrue(key, entity.x() > 720);
			entity.moveTo(-5 * entity.width() - 1, 100);
			manager.update();
			assertTrue(key, entity.x() >= 720 + entity.width() && entity.x() <= 720 + 4 * entity.width());
			assertFalse(key, entity.directionX() >= 0);
		}
	}
}
