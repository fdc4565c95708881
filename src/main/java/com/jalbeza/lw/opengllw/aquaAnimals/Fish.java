package com.jalbeza.lw.opengllw.aquaAnimals;

import a3.f_2;
import a3.l_2;

import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import i2.i_2;

import q2.m_2;
import q2.n_2;
import q2.q_2;

// Animation and graphics of a single Fish
public class Fish extends Entity {

	public Fish(float speed, float sizeDivider, n_2 textureAtlas, OrthoCamera orthoCamera,
			int id) {
		super(speed, sizeDivider, textureAtlas, orthoCamera, id);
		createAnimation(id);
		setFirstPosition(id);
	}

	@Override
	public void createAnimation(int id) {
		animation = new FrameAnimation();
		for (q_2 region : textureAtlas.h())
			animation.addFrame(region, 0.1f);
	}

	@Override
	public void render(m_2 batch) {
		animation.render(batch, pos.a, pos.b,
				(textureAtlas.h().get(0).c() / 2 / sizeDivider), (textureAtlas.h().get(0).b()
						/ 2 / sizeDivider), (textureAtlas.h().get(0).c() / sizeDivider),
				(textureAtlas.h().get(0).b() / sizeDivider), 1f, 1f, rotation);
	}

	@Override
	public void setFirstPosition(int id) {
		
		moveY = f_2.i(-0.5f, 0.5f);
		
		// ids above 5 enter from the right; all others, including -1, enter from the left.
		if (id > 5) {
			pos.b = f_2.i(0, cameraHeight);
			pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			direction.a = -speed;
			direction.b = moveY;
			start = new l_2(pos);
			angle = 180;
		} else {
			pos.b = f_2.i(0, cameraHeight);
			pos.a = f_2.i(-entityWidth, -4 * entityWidth);
			direction.a = speed;
			direction.b = moveY;
			start = new l_2(pos);
			angle = 0;
		}
		// initSpeed takes the constructor's adjusted speed, which respawns reuse.
		initSpeed = speed;
		
		// angle 180 cancels the half turn of leftward travel, so a flat right-to-left path gives
		// 0.
		rotation = (float) (Math.atan2(pos.b - start.b, pos.a - start.a) * 180 / Math.PI)
				- angle;
	}

	@Override
	public void touch(float x, float y) {
		
		updateTime = System.currentTimeMillis();
		if (updateTime - currentUpdate > BlowInterval && !blow) {

			blow = true;
			rectangle.b(pos.a, pos.b, entityWidth, entityHeight);
			if (rectangle.a(x, y)) {
				// The tripled direction lasts until a respawn resets it.
				direction.a *= 3;
				direction.b *= 3;
				currentUpdate = System.currentTimeMillis();
			}
		}
	}

	@Override
	public void update() {
		animation.update(i_2.b.g());

		pos.b(direction);

		// From right to left
		if (pos.a < -5 * entityWidth && id > 5) {
			blow = false;
			pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = -initSpeed;
			direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}		
		// Right-to-left fish that end up past the right edge are also sent back to the right
		// start.
		if (pos.a > cameraWidth + 5 * entityWidth && id > 5) {
			blow = false;
			pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = -initSpeed;
			direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}

		// From left to right
		if (pos.a > cameraWidth + 5 * entityWidth && id <= 5) {
			blow = false;
			pos.a = f_2.i(-entityWidth, -4 * entityWidth);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = initSpeed;
			direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}

		// Unlike AquaAnimals, fish keep this tilt; it is never forced to 0.
		rotation = (float) (Math.atan2(pos.b - start.b, pos.a - start.a) * 180 / Math.PI)
				- angle;
	}	
}
