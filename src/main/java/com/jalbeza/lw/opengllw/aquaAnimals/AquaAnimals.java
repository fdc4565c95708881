package com.jalbeza.lw.opengllw.aquaAnimals;

import a3.f_2;
import a3.l_2;

import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import i2.i_2;

import q2.m_2;
import q2.n_2;
import q2.q_2;

// Animation and graphics of a single aqua animal (jellyfish and others)
public class AquaAnimals extends Entity {

	private float meduseSpeed;

	/**
	 * Construction order matters: the base constructor sizes the entity from the atlas before
	 * createAnimation and setFirstPosition use those sizes.
	 */
	public AquaAnimals(float speed, float sizeDivider, n_2 textureAtlas, OrthoCamera orthoCamera, int id) {
		super(speed, sizeDivider, textureAtlas, orthoCamera, id);

		createAnimation(id);
		setFirstPosition(id);
	}

	@Override
	public void createAnimation(int id) {
		animation = new FrameAnimation();
		// id 5 needs at least six regions in its atlas; any beyond the sixth are ignored. Frames 1
		// and 4 are held twice as long.
		if (id == 5) {
			animation.addFrame(textureAtlas.h().get(0), 0.1f);
			animation.addFrame(textureAtlas.h().get(1), 0.2f);
			animation.addFrame(textureAtlas.h().get(2), 0.1f);
			animation.addFrame(textureAtlas.h().get(3), 0.1f);
			animation.addFrame(textureAtlas.h().get(4), 0.2f);
			animation.addFrame(textureAtlas.h().get(5), 0.1f);
		} else
			for (q_2 region : textureAtlas.h())
				animation.addFrame(region, 0.1f);
	}

	@Override
	public void render(m_2 batch) {
		// The origin is half the drawn size, both taken from the first region over sizeDivider; a
		// value of 200 with divider 2 draws 100 with origin 50.
		animation.render(batch, pos.a, pos.b,
				(textureAtlas.h().get(0).c() / 2 / sizeDivider), (textureAtlas.h().get(0).b()
						/ 2 / sizeDivider), (textureAtlas.h().get(0).c() / sizeDivider),
				(textureAtlas.h().get(0).b() / sizeDivider), 1f, 1f, rotation);
	}

	@Override
	public void setFirstPosition(int id) {
		// Keep the starting speed
		initSpeed = speed;
		// Medusa (Jellyfish)
		if (id < 4 && id > 0) {
			pos.a = f_2.i(0, cameraWidth - entityWidth);
			pos.b = f_2.i(-cameraHeight - entityHeight, -entityHeight);
			meduseSpeed = initSpeed;
			start = new l_2(pos);
			angle = 0;
		}
		// All entities except Jellyfishes
		else {
			// id 0 and negative ids also reach this branch and enter from the left.
			if (id == 4)
				moveY = f_2.i(0, 0.5f);
			else
				moveY = f_2.i(-0.5f, 0.5f);

			// Enters from right
			if (id > 3) {
				pos.b = f_2.i(0, cameraHeight);
				pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
				direction.a = -speed;
				direction.b = moveY;
				start = new l_2(pos);
				angle = 180;
			} else { // Enters from left
				pos.b = f_2.i(0, cameraHeight);
				pos.a = f_2.i(-entityWidth, -4 * entityWidth);
				direction.a = speed;
				direction.b = moveY;
				start = new l_2(pos);
				angle = 0;
			}
		}

		// ids 4 and 5 move at 40% of their speed, e.g. speed 2 gives -0.8.
		if (id == 4 || id == 5)
			direction.a = -(speed * 0.4f);

		// Degrees of the path from start, minus angle: moving left flat gives atan2(0, -1) = 180,
		// minus 180 = 0.
		rotation = (float) (Math.atan2(pos.b - start.b, pos.a - start.a) * 180 / Math.PI)
				- angle;

		if (id < 4)
			rotation = 0;
	}

	@Override
	public void touch(float x, float y) {

		// currentUpdate starts at 0, so the first touch always passes the interval check.
		updateTime = System.currentTimeMillis();
		if (updateTime - currentUpdate > BlowInterval && !blow) {

			// blow is set before the hit test and stays set until the entity respawns, so only one
			// boost happens per pass.
			blow = true;
			rectangle.b(pos.a, pos.b, entityWidth, entityHeight);
			if (rectangle.a(x, y)) {
				direction.a *= 3;
				direction.b *= 3;
				// Jellyfish move by meduseSpeed, not direction, so their boost goes there.
				if (id < 4 && id > 0)
					meduseSpeed = initSpeed * 3;
				currentUpdate = System.currentTimeMillis();
			}
		}
	}

	@Override
	public void update() {
		animation.update(i_2.b.g());

		// Jelly fish
		if (id < 4 && id > 0)
			pos.a(0f, meduseSpeed);
		else // All other entities
			pos.b(direction);

		// All entities from right to left
		if (pos.a < -5 * entityWidth && id > 3) {
			blow = false;
			pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = -initSpeed;
			if (id == 4 || id == 5)
				direction.a = -(initSpeed * 0.4f);
			if (id == 4)
				direction.b = f_2.i(0, 0.5f);
			else
				direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}		
		// Both exits respawn right-to-left movers past the right edge; with width 1280 and
		// entityWidth 100 they restart between 1380 and 1680.
		if (pos.a > cameraWidth + 5 * entityWidth && id > 3) {
			blow = false;
			pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = -initSpeed;
			if (id == 4 || id == 5)
				direction.a = -(initSpeed * 0.4f);
			if (id == 4)
				direction.b = f_2.i(0, 0.5f);
			else
				direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}

		// All entities from left to right
		if (pos.a > cameraWidth + 5 * entityWidth && id == 0) {
			blow = false;
			pos.a = f_2.i(-entityWidth, -4 * entityWidth);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = initSpeed;
			direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}

		// Recomputed every frame from start, so the tilt follows the whole path's slope, not the
		// last step.
		rotation = (float) (Math.atan2(pos.b - start.b, pos.a - start.a) * 180 / Math.PI)
				- angle;

		if (id < 4)
			rotation = 0;

		// Jelly fish
		if (pos.b > cameraHeight + entityHeight && id < 4 && id > 0) {
			blow = false;
			rotation = 0;
			pos.a = f_2.i(0, cameraWidth - entityWidth);
			pos.b = f_2.i(-cameraHeight - entityHeight, -entityHeight);
			meduseSpeed = initSpeed;
			start = new l_2(pos);
		}
	}
}
