package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

/**
 * Draws the background OFFSET viewports wide at xPos, with its own camera of the reference world,
 * and rain drops falling over it. With autoScroll the background slides left by itself and wraps.
 */
public class RainDropManager implements Const {

	private static final String DropImage = "raindrops/drop.png";
	private static final float ScrollSpeed = 0.5f;

	public OrthoCamera camera;
	public float xPos;

	private Texture backgroundTexture, dropTexture;
	private SpriteBatch spriteBatch;
	private boolean autoScroll;
	private float[] dropX, dropY;

	// Taken from settings and translated from string to numeric
	private int densityPrefs;
	private float speedPrefs;
	private float lengthPrefs;

	public RainDropManager(Texture backgroundTexture, SpriteBatch spriteBatch, String density, String speed, String size,
			boolean autoScroll) {
		this.spriteBatch = spriteBatch;
		this.autoScroll = autoScroll;
		camera = new OrthoCamera();
		dropTexture = new Texture(DropImage);
		initializeSettings(density, speed, size);
		dropX = new float[densityPrefs];
		dropY = new float[densityPrefs];
		resize(0, 0, backgroundTexture);
		for (int i = 0; i < densityPrefs; i++) {
			dropX[i] = MathUtils.random(0, camera.viewportWidth);
			dropY[i] = MathUtils.random(0, camera.viewportHeight);
		}
	}

	private void initializeSettings(String density, String speed, String size) {
		switch (density) {
		case "few":
			densityPrefs = 50;
			break;
		case "medium":
			densityPrefs = 100;
			break;
		case "many":
			densityPrefs = 200;
			break;
		}
		switch (speed) {
		case "slow":
			speedPrefs = 10f;
			break;
		case "normal":
			speedPrefs = 20f;
			break;
		case "fast":
			speedPrefs = 30f;
			break;
		}
		switch (size) {
		case "small":
			lengthPrefs = 20f;
			break;
		case "medium":
			lengthPrefs = 40f;
			break;
		case "large":
			lengthPrefs = 60f;
			break;
		}
	}

	public void render() {
		float backgroundWidth = camera.viewportWidth * OFFSET;
		if (autoScroll) {
			xPos -= ScrollSpeed;
			if (xPos <= -backgroundWidth) {
				xPos += backgroundWidth;
			}
		}
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		spriteBatch.draw(backgroundTexture, xPos, 0, backgroundWidth, camera.viewportHeight);
		// The copy to its right fills the screen while the background slides
		if (autoScroll) {
			spriteBatch.draw(backgroundTexture, xPos + backgroundWidth, 0, backgroundWidth, camera.viewportHeight);
		}
		for (int i = 0; i < densityPrefs; i++) {
			dropY[i] -= speedPrefs;
			if (dropY[i] < -lengthPrefs) {
				dropY[i] = camera.viewportHeight;
				dropX[i] = MathUtils.random(0, camera.viewportWidth);
			}
			spriteBatch.draw(dropTexture, dropX[i], dropY[i], 2, lengthPrefs);
		}
		spriteBatch.end();
	}

	/**
	 * The camera takes the current orientation, and the new background starts centred.
	 */
	public void resize(int width, int height, Texture backgroundTexture) {
		this.backgroundTexture = backgroundTexture;
		camera.resize();
		xPos = (camera.viewportWidth - camera.viewportWidth * OFFSET) / 2;
	}

	public void dispose() {
		dropTexture.dispose();
	}
}
