package com.jalbeza.lw.opengllw.aquaAnimals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public abstract class Entity implements Const {

	/**
	 * Milliseconds, since it is compared with currentTimeMillis differences.
	 */
	protected static final int BlowInterval = 3000;

	// Passed into the constructor
	protected float speed, initSpeed;
	protected float sizeDivider;
	protected TextureAtlas textureAtlas;
	protected OrthoCamera orthoCamera;

	protected float entityWidth, entityHeight;
	protected float cameraWidth, cameraHeight;

	protected FrameAnimation animation;
	protected Rectangle rectangle;

	// Position, movement direction and start point of the path
	protected Vector2 pos, direction, start;
	protected float rotation;

	// Identifiers
	protected int id;

	// A time out mechanism is used to limit how often
	// a touch can speed up an animal
	protected long updateTime, currentUpdate;
	protected boolean blow;

	// Vertical speed
	protected float moveY;

	// This variable is used only by horizontal moving animals (not Jellyfish)
	protected float angle;

	public Entity(float speed, float sizeDivider, TextureAtlas textureAtlas,
			OrthoCamera orthoCamera, int id) {
		// Load entity parameters
		this.speed = speed;
		this.sizeDivider = sizeDivider;
		this.textureAtlas = textureAtlas;
		this.orthoCamera = orthoCamera;
		this.id = id;

		// Init vars
		this.speed = MathUtils.random(speed, 2 * speed);
		initSpeed = speed;

		rectangle = new Rectangle();
		pos = new Vector2();
		direction = new Vector2(speed, 0);

		// Size is the first region's packed width and height over the divider, e.g. 256 / 2 = 128.
		entityWidth = textureAtlas.getRegions().get(0).packedWidth
				/ this.sizeDivider;
		entityHeight = textureAtlas.getRegions().get(0).packedHeight
				/ this.sizeDivider;
		cameraWidth = orthoCamera.viewportWidth;
		cameraHeight = orthoCamera.viewportHeight;
	}

	protected abstract void createAnimation(int id);

	public void dispose() {
		textureAtlas.dispose();
	}

	public Rectangle getRectangle() {
		rectangle.set(pos.x, pos.y, entityWidth, entityHeight);
		return rectangle;
	}

	public abstract void render(SpriteBatch batch);

	protected abstract void setFirstPosition(int id);

	public abstract void touch(float x, float y);

	public abstract void update();

	public void resize() {
		// The viewport is not used here; square screens count as landscape. Entities already
		// placed are not moved.
		if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
			cameraWidth = WIDTH;
			cameraHeight = HEIGHT;
		} else {
			cameraWidth = HEIGHT;
			cameraHeight = WIDTH;
		}
	}
}
