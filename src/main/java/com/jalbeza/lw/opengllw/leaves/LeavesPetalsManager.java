/*
 * Creates quantityPrefs leaves in the constructor, each a random region of a random atlas among
 * the stored types, with first positions spread up to one screen above the top. update lowers each
 * leaf by its speed, swings it sideways along a sine of its phase and turns it. moveToTop restarts
 * a leaf above the top at a new x, with its calm speed and a fresh phase. blowLeaves triples the
 * speed of leaves under a touch, at most once per leaf every three seconds.
 */
package com.jalbeza.lw.opengllw.leaves;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaves or petals, from the choice stored under prefsKey, fall from above the top, sway and turn,
 * and come back above the top once below the bottom.
 */
public class LeavesPetalsManager implements Const {

	/**
	 * Milliseconds that must pass after one blow before another can speed up the same leaf.
	 */
	private static final int BlowInterval = 3000;

	private class Leaf {
		TextureAtlas textureAtlas;
		AtlasRegion region;
		float x, y, width, height, speed, initSpeed, phase, rotation, rotationSpeed;
		/**
		 * currentUpdate is the time of the leaf's last blow, in milliseconds since the epoch; it
		 * starts at 0, so the first blow always passes the interval check.
		 */
		long currentUpdate;
	}

	private OrthoCamera orthoCamera;
	private List<Leaf> leaves = new ArrayList<Leaf>();
	private List<String> types;
	private Rectangle rectangle = new Rectangle();

	// Taken from settings and translated from string to numeric
	private int quantityPrefs;
	private float speedPrefs;
	private float sizeDividerPrefs;

	public LeavesPetalsManager(OrthoCamera orthoCamera, String quantity, String speed, String size, String prefsKey) {
		this.orthoCamera = orthoCamera;
		types = Tools.getAquaTypesStoredValues(prefsKey);
		initializeSettings(quantity, speed, size);
		Assets.load(types, prefsKey);
		while (leaves.size() < quantityPrefs) {
			Leaf leaf = new Leaf();
			leaf.textureAtlas = Assets.getTextureAtlas(types, prefsKey, MathUtils.random(0, types.size() - 1));
			leaf.region = leaf.textureAtlas.getRegions().get(MathUtils.random(0, leaf.textureAtlas.getRegions().size - 1));
			leaf.width = leaf.region.packedWidth / sizeDividerPrefs;
			leaf.height = leaf.region.packedHeight / sizeDividerPrefs;
			// Calm speed between the setting and twice it, for example 2 to 4 for "normal";
			// moveToTop restores it.
			leaf.initSpeed = MathUtils.random(speedPrefs, 2 * speedPrefs);
			leaf.rotationSpeed = MathUtils.random(-2f, 2f);
			// moveToTop sets x, y, speed and phase, so it must run before the extra height is
			// added below.
			moveToTop(leaf);
			// The first fall starts anywhere up to one screen above the top
			leaf.y += MathUtils.random(0, orthoCamera.viewportHeight);
			leaves.add(leaf);
		}
	}

	private void moveToTop(Leaf leaf) {
		leaf.x = MathUtils.random(0, orthoCamera.viewportWidth - leaf.width);
		// The leaf's bottom sits one leaf height above the top edge, so the whole leaf starts off
		// screen.
		leaf.y = orthoCamera.viewportHeight + leaf.height;
		leaf.speed = leaf.initSpeed;
		// The phase is in radians over about one full turn, so each leaf starts its sway at a
		// different point.
		leaf.phase = MathUtils.random(0, 6.28f);
	}

	private void initializeSettings(String quantity, String speed, String size) {
		switch (quantity) {
		case "few":
			quantityPrefs = 5;
			break;
		case "medium":
			quantityPrefs = 10;
			break;
		case "many":
			quantityPrefs = 20;
			break;
		}
		switch (speed) {
		case "slow":
			speedPrefs = 1f;
			break;
		case "normal":
			speedPrefs = 2f;
			break;
		case "fast":
			speedPrefs = 3f;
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

	public void blowLeaves(float x, float y) {
		long time = System.currentTimeMillis();
		for (Leaf leaf : leaves) {
			rectangle.set(leaf.x, leaf.y, leaf.width, leaf.height);
			if (rectangle.contains(x, y) && time - leaf.currentUpdate > BlowInterval) {
				// The speed stays tripled until moveToTop resets it, and a blow three seconds
				// later triples it again, for example from 2 to 6 to 18.
				leaf.speed *= 3;
				leaf.currentUpdate = time;
			}
		}
	}

	public void render(SpriteBatch spriteBatch) {
		for (Leaf leaf : leaves) {
			spriteBatch.draw(leaf.region, leaf.x, leaf.y, leaf.width / 2, leaf.height / 2, leaf.width, leaf.height, 1, 1,
					leaf.rotation);
		}
	}

	public void update() {
		for (Leaf leaf : leaves) {
			leaf.phase += 0.03f;
			leaf.y -= leaf.speed;
			// The sideways step is sin(phase) times speed, so faster leaves sway wider; with the
			// phase rising 0.03 a frame, one full swing takes about 209 frames.
			leaf.x += (float) Math.sin(leaf.phase) * leaf.speed;
			leaf.rotation += leaf.rotationSpeed;
			// A leaf counts as below the bottom once its top edge passes y = 0.
			if (leaf.y < -leaf.height) {
				moveToTop(leaf);
			}
		}
	}

	public void dispose() {
		for (Leaf leaf : leaves) {
			leaf.textureAtlas.dispose();
		}
		leaves.clear();
	}
}
