/*
 * Drives one rising balloon sprite that uses a single randomly chosen region from its atlas. It
 * spawns below the viewport, climbs by speed every update, and respawns below once it clears the
 * top edge. getRectangle and blow let the manager hit-test taps. A tap on the balloon triples its
 * speed, at most once every 3000 ms. render draws the current frame at x, y using the chosen
 * region's size divided by sizeDivider.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public class Balloon {
	private Animation<TextureRegion> animation;
	private OrthoCamera orthoCamera;
	/**
	 * Wall-clock milliseconds at construction.
	 */
	public long creationTime;
	private float x;
	private float y;
	private float speed;
	private int texturePos;
	private float sizeDivider;
	private TextureAtlas textureAtlas;
	private float bWidth;
	private float bHeight;
	private Rectangle rectangle;
	private boolean blow;
	private long updateTime;
	private long currentUpdate;
	/**
	 * Horizontal step per update, starting at 0.
	 */
	private float dir;
	private float initDir;
	private float initSpeed;
	private float rotationMultiplier;
	private float rotation;
	private long updateRotation;
	private float elapsedTime;
	private float speedMultiplier;

	/**
	 * Minimum milliseconds between two accepted speed boosts.
	 */
	private final static int BlowInterval = 3000;
	private final static float LimitRatio = 5.0f;
	
	public Balloon(float speed, float sizeDivider, TextureAtlas textureAtlas, OrthoCamera orthoCamera) {
		super();
		this.orthoCamera = orthoCamera;
		this.textureAtlas = textureAtlas;
		rectangle = new Rectangle();
		creationTime = System.currentTimeMillis();
		this.speed = speed;
		this.sizeDivider = sizeDivider;
		// Picks one region for the whole life of the balloon. It fixes both the frame and the
		// drawn size.
		texturePos = MathUtils.random(0, textureAtlas.getRegions().size - 1);
		animation = new Animation<TextureRegion>(0.1f, textureAtlas.getRegions().get(texturePos));
		bWidth = (textureAtlas.getRegions().get(texturePos).packedWidth /sizeDivider);
		bHeight = (textureAtlas.getRegions().get(texturePos).packedHeight /sizeDivider);
		x = MathUtils.random(0, orthoCamera.viewportWidth);
		// Starts somewhere from a full screen height below the view up to just under its bottom
		// edge, so balloons enter at staggered times.
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);
		// A speed parameter of 2 gives a climb of 2 to 4 units per update. initSpeed keeps that
		// value for respawns.
		this.speed = MathUtils.random(speed, speed*2);
		dir = 0;
		initSpeed = this.speed;
		initDir = dir;
		rotation = 0;
		speedMultiplier = speed;
	}
	
	public void blow(float screenX, float screenY) {
		blow = true;
		// updateTime takes the current time as part of the test. A boost is only accepted when
		// more than BlowInterval ms have passed since currentUpdate.
		if(((updateTime = System.currentTimeMillis()) - currentUpdate) > BlowInterval) {
			rectangle.set(x, y, bWidth, bHeight);
			if(rectangle.contains(screenX, screenY))
			{
				speed *= 3;
				// dir starts at 0, so tripling it keeps the balloon rising straight.
				dir *= 3;
				currentUpdate = System.currentTimeMillis();
			}
		}
	}

	public void dispose() {
		textureAtlas.dispose();
	}

	/**
	 * Refreshes the rectangle from the current position before returning it. Callers get the same
	 * Rectangle instance every time.
	 */
	public Rectangle getRectangle() {
		rectangle.set(x, y, bWidth, bHeight);
		return rectangle;
	}
	
	public void render(SpriteBatch spriteBatch) {
		spriteBatch.draw(animation.getKeyFrame(elapsedTime, true), x, y, textureAtlas.getRegions().get(texturePos).getRegionWidth()/2/sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight()/2/sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionWidth()/sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight()/sizeDivider, 1, 1, rotation);
	}
	
	public void resize() {
		orthoCamera.update();
	}
	
	public void update() {
		y+=speed;
		x+=dir;
		// The whole balloon must be above the top before it respawns. Restoring initSpeed undoes
		// any tripling.
		if(y > orthoCamera.viewportHeight + bHeight) {
			blow = false;
			y = MathUtils.random(-2*bHeight, -bHeight);
			x = MathUtils.random(0, orthoCamera.viewportWidth);
			speed = initSpeed;
		}
		// Leaving either side only clears the flags and rotation; the position is kept.
		if(x < -1.5f*bWidth) {
			blow = false;
	    	rotation = 0;
		}
		if(x > orthoCamera.viewportWidth + 0.5f*bWidth) {
			blow = false;
	    	rotation = 0;
		}
		// Frame time accumulates so getKeyFrame can pick the looping frame.
		elapsedTime += Gdx.graphics.getDeltaTime();
	}
}
