/*
 * Creates the butterflies once, in the constructor, each using an atlas picked from the stored
 * types, then moves and draws them every frame. update turns each butterfly's heading by a few
 * random degrees and eases a startled speed back to its own. It then steps the butterfly along the
 * heading and, once it is past an edge, points it at the world's centre. render draws the current
 * frame rotated to the heading. blow, called on a touch, sets the butterflies it hits fleeing
 * faster, and dispose releases each atlas and empties the list.
 */
package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Butterflies flap through their atlas's regions and wander across the world, turning back in when
 * they leave it. A touch startles those under it away from the point.
 */
public class ButterfliesManager implements Const {

	private class Butterfly {
		TextureAtlas textureAtlas;
		FrameAnimation animation = new FrameAnimation();
		/**
		 * heading is in degrees with 0 along +x, speed is the distance moved per update call, and
		 * initSpeed is the calm speed that speed never drops below.
		 */
		float x, y, width, height, heading, speed, initSpeed;
	}

	private OrthoCamera orthoCamera;
	private List<Butterfly> butterflies = new ArrayList<Butterfly>();
	private List<String> types;
	private Rectangle rectangle = new Rectangle();

	// Taken from settings and translated from string to numeric
	private int quantityPrefs;
	private float speedPrefs;
	private float sizeDividerPrefs;

	public ButterfliesManager(OrthoCamera orthoCamera, String quantity, String speed, String size) {
		this.orthoCamera = orthoCamera;
		types = Tools.getAquaTypesStoredValues(PrefsButterflies);
		initializeSettings(quantity, speed, size);
		Assets.load(types, PrefsButterflies);
		// quantityPrefs is still 0 when the quantity word is none of the listed ones, and then no
		// butterflies are made.
		while (butterflies.size() < quantityPrefs) {
			Butterfly butterfly = new Butterfly();
			int typeIndex = MathUtils.random(0, types.size() - 1);
			// ButterflyRandom stands for types 1 to 4, the ones Assets.load loads for it
			if (types.get(typeIndex).equals(ButterflyRandom))
				butterfly.textureAtlas = Assets.getTextureAtlas(Assets.butterfliesTypes.get(MathUtils.random(0, 3)));
			else
				butterfly.textureAtlas = Assets.getTextureAtlas(types, PrefsButterflies, typeIndex);
			// Every region of the atlas becomes one frame of 0.1 s, in atlas order.
			for (AtlasRegion region : butterfly.textureAtlas.getRegions())
				butterfly.animation.addFrame(region, 0.1f);
			// The size comes from the first region; with the medium divider of 1.5, a 120-pixel
			// region becomes 80 world units.
			butterfly.width = butterfly.textureAtlas.getRegions().get(0).packedWidth / sizeDividerPrefs;
			butterfly.height = butterfly.textureAtlas.getRegions().get(0).packedHeight / sizeDividerPrefs;
			// The start lies fully inside the world: x runs from 0 to the viewport width minus the
			// butterfly's own width.
			butterfly.x = MathUtils.random(0, orthoCamera.viewportWidth - butterfly.width);
			butterfly.y = MathUtils.random(0, orthoCamera.viewportHeight - butterfly.height);
			butterfly.heading = MathUtils.random(0f, 360f);
			// Each butterfly's own speed lies between the setting and twice it, for example 1 to 2
			// for "normal".
			butterfly.initSpeed = MathUtils.random(speedPrefs, 2 * speedPrefs);
			butterfly.speed = butterfly.initSpeed;
			butterflies.add(butterfly);
		}
	}

	/**
	 * Maps each setting word to its number; a word not listed leaves that field at its default of
	 * zero.
	 */
	private void initializeSettings(String quantity, String speed, String size) {
		switch (quantity) {
		case "few":
			quantityPrefs = 3;
			break;
		case "medium":
			quantityPrefs = 6;
			break;
		case "many":
			quantityPrefs = 12;
			break;
		}
		switch (speed) {
		case "slow":
			speedPrefs = 0.5f;
			break;
		case "normal":
			speedPrefs = 1f;
			break;
		case "fast":
			speedPrefs = 2f;
			break;
		}
		switch (size) {
		case "small":
			sizeDividerPrefs = 2f;
			break;
		case "medium":
			sizeDividerPrefs = 1.5f;
			break;
		case "large":
			sizeDividerPrefs = 1f;
			break;
		}
	}

	/**
	 * x and y are world coordinates. Only butterflies whose box contains the point react, and a
	 * repeated touch sets the speed to three times initSpeed again rather than compounding it.
	 */
	public void blow(float x, float y) {
		for (Butterfly butterfly : butterflies) {
			rectangle.set(butterfly.x, butterfly.y, butterfly.width, butterfly.height);
			if (rectangle.contains(x, y)) {
				// Flee straight away from the point, three times as fast
				butterfly.heading = (float) Math.toDegrees(Math.atan2(butterfly.y + butterfly.height / 2 - y,
						butterfly.x + butterfly.width / 2 - x));
				butterfly.speed = butterfly.initSpeed * 3;
			}
		}
	}

	public void render(SpriteBatch spriteBatch) {
		for (Butterfly butterfly : butterflies) {
			// The rotation is the heading minus 90, about the centre, so a heading of 90 (straight
			// up) draws the frame unrotated.
			butterfly.animation.render(spriteBatch, butterfly.x, butterfly.y, butterfly.width / 2, butterfly.height / 2,
					butterfly.width, butterfly.height, 1, 1, butterfly.heading - 90);
		}
	}

	public void update() {
		for (Butterfly butterfly : butterflies) {
			butterfly.animation.update(Gdx.graphics.getDeltaTime());
			// A random turn of up to 5 degrees each frame makes the path wander.
			butterfly.heading += MathUtils.random(-5f, 5f);
			// A startled butterfly calms down to its own speed
			butterfly.speed = Math.max(butterfly.initSpeed, butterfly.speed * 0.99f);
			// The butterfly moves by speed along the heading. A startled speed of 3 with an
			// initSpeed of 1 decays back in about 110 updates, since 0.99^110 ≈ 0.33.
			butterfly.x += (float) Math.cos(Math.toRadians(butterfly.heading)) * butterfly.speed;
			butterfly.y += (float) Math.sin(Math.toRadians(butterfly.heading)) * butterfly.speed;
			// Once out of the world, head back to its centre
			if (butterfly.x < -butterfly.width || butterfly.x > orthoCamera.viewportWidth
					|| butterfly.y < -butterfly.height || butterfly.y > orthoCamera.viewportHeight) {
				// atan2 of the offset to the centre gives the heading toward it, recomputed each
				// frame while the butterfly stays outside, so the random turns cannot keep
				// carrying it away.
				butterfly.heading = (float) Math.toDegrees(Math.atan2(orthoCamera.viewportHeight / 2 - butterfly.y,
						orthoCamera.viewportWidth / 2 - butterfly.x));
			}
		}
	}

	/**
	 * Afterwards the list is empty, so update and render draw and move nothing.
	 */
	public void dispose() {
		for (Butterfly butterfly : butterflies)
			butterfly.textureAtlas.dispose();
		butterflies.clear();
	}
}
