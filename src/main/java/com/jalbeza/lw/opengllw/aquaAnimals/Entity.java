package com.jalbeza.lw.opengllw.aquaAnimals;

import a3.f_2;
import a3.k_2;
import a3.l_2;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import i2.i_2;

import q2.m_2;
import q2.n_2;

public abstract class Entity implements Const {

	/**
	 * Milliseconds, since it is compared with currentTimeMillis differences.
	 */
	protected static final int BlowInterval = 3000;

	// Passed into the constructor
	protected float speed, initSpeed;
	protected float sizeDivider;
	protected n_2 textureAtlas;
	protected OrthoCamera orthoCamera;

	protected float entityWidth, entityHeight;
	protected float cameraWidth, cameraHeight;

	protected FrameAnimation animation;
	protected k_2 rectangle;

	// Position, movement direction and start point of the path
	protected l_2 pos, direction, start;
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

	public Entity(float speed, float sizeDivider, n_2 textureAtlas,
			OrthoCamera orthoCamera, int id) {
		// Load entity parameters
		this.speed = speed;
		this.sizeDivider = sizeDivider;
		this.textureAtlas = textureAtlas;
		this.orthoCamera = orthoCamera;
		this.id = id;

		// Init vars
		this.speed = f_2.i(speed, 2 * speed);
		initSpeed = speed;

		rectangle = new k_2();
		pos = new l_2();
		direction = new l_2(speed, 0);

		// Size is the first region's l and m over the divider, e.g. 256 / 2 = 128.
		entityWidth = textureAtlas.h().get(0).l
				/ this.sizeDivider;
		entityHeight = textureAtlas.h().get(0).m
				/ this.sizeDivider;
		cameraWidth = orthoCamera.viewportWidth;
		cameraHeight = orthoCamera.viewportHeight;
	}

	protected abstract void createAnimation(int id);

	public void dispose() {
		textureAtlas.dispose();
	}

	public k_2 getRectangle() {
		rectangle.b(pos.a, pos.b, entityWidth, entityHeight);
		return rectangle;
	}

	public abstract void render(m_2 batch);

	protected abstract void setFirstPosition(int id);

	public abstract void touch(float x, float y);

	public abstract void update();

	public void resize() {
		// The viewport is not used here; square screens count as landscape. Entities already
		// placed are not moved.
		if (i_2.b.getHeight() > i_2.b.getWidth()) {
			cameraWidth = 720;
			cameraHeight = 1280;
		} else {
			cameraWidth = 1280;
			cameraHeight = 720;
		}
	}
}
