/*
 * Moves one sea creature each frame and draws it from its atlas frames, with behaviour picked by
 * its numeric id. Ids 1 to 3 are jellyfish that rise straight up from below the screen. Id 0 swims
 * left to right, and ids above 3 swim right to left, with ids 4 and 5 at 0.4 of the speed. The
 * constructor builds the animation and places the creature; update() advances and recycles it
 * off-screen, touch() triples its velocity, and render() draws it turned toward its heading.
 */
package com.jalbeza.lw.opengllw.aquaAnimals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

// Animation and graphics of a single aqua animal (jellyfish and others)
public class AquaAnimals extends Entity {

	/**
	 * Upward step per frame, used only by ids 1 to 3; reset to initSpeed on spawn and on
	 * recycling, and tripled by a touch.
	 */
	private float meduseSpeed;

	public AquaAnimals(float speed, float sizeDivider, TextureAtlas textureAtlas, OrthoCamera orthoCamera, int id) {
		super(speed, sizeDivider, textureAtlas, orthoCamera, id);

		// This order is needed because the base constructor has already set the sizes and camera
		// bounds that setFirstPosition reads.
		createAnimation(id);
		setFirstPosition(id);
	}

	@Override
	public void createAnimation(int id) {
		animation = new FrameAnimation();
		// Id 5 plays its first six regions and holds the second and fifth for 0.2 s, so its atlas
		// needs at least six regions.
		if (id == 5) {
			animation.addFrame(textureAtlas.getRegions().get(0), 0.1f);
			animation.addFrame(textureAtlas.getRegions().get(1), 0.2f);
			animation.addFrame(textureAtlas.getRegions().get(2), 0.1f);
			animation.addFrame(textureAtlas.getRegions().get(3), 0.1f);
			animation.addFrame(textureAtlas.getRegions().get(4), 0.2f);
			animation.addFrame(textureAtlas.getRegions().get(5), 0.1f);
		} else
			for (TextureRegion region : textureAtlas.getRegions())
				animation.addFrame(region, 0.1f);
	}

	@Override
	public void render(SpriteBatch batch) {
		// The origin is half the scaled first region, so rotation turns about the centre; a
		// 256-pixel region with divider 1.5 gives integer 256 / 2 = 128, an origin of 85.3 and a
		// width of 170.7.
		animation.render(batch, pos.x, pos.y,
				(textureAtlas.getRegions().get(0).getRegionWidth() / 2 / sizeDivider), (textureAtlas.getRegions().get(0).getRegionHeight()
						/ 2 / sizeDivider), (textureAtlas.getRegions().get(0).getRegionWidth() / sizeDivider),
				(textureAtlas.getRegions().get(0).getRegionHeight() / sizeDivider), 1f, 1f, rotation);
	}

	/**
	 * initSpeed takes the randomized speed here, replacing the base constructor's value, so
	 * recycling restores this animal's own speed.
	 */
	@Override
	public void setFirstPosition(int id) {
		// Keep the starting speed
		initSpeed = speed;
		// Medusa (Jellyfish)
		if (id < 4 && id > 0) {
			// Jellyfish start somewhere in a band one screen height below the view.
			pos.x = MathUtils.random(0, cameraWidth - entityWidth);
			pos.y = MathUtils.random(-cameraHeight - entityHeight, -entityHeight);
			meduseSpeed = initSpeed;
			start = new Vector2(pos);
			angle = 0;
		}
		// All entities except Jellyfishes
		else {
			if (id == 4)
				moveY = MathUtils.random(0, 0.5f);
			else
				moveY = MathUtils.random(-0.5f, 0.5f);

			// Enters from right
			if (id > 3) {
				pos.y = MathUtils.random(0, cameraHeight);
				pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
				direction.x = -speed;
				direction.y = moveY;
				start = new Vector2(pos);
				angle = 180;
			} else { // Enters from left
				pos.y = MathUtils.random(0, cameraHeight);
				pos.x = MathUtils.random(-entityWidth, -4 * entityWidth);
				direction.x = speed;
				direction.y = moveY;
				start = new Vector2(pos);
				angle = 0;
			}
		}

		// Overrides the leftward speed chosen above; for example, speed 2 gives -0.8 per frame.
		if (id == 4 || id == 5)
			direction.x = -(speed * 0.4f);

		// Here pos equals start, so atan2(0, 0) is 0 and rotation is just -angle, for example -180
		// for creatures entering from the right.
		rotation = (float) (Math.atan2(pos.y - start.y, pos.x - start.x) * 180 / Math.PI)
				- angle;

		if (id < 4)
			rotation = 0;
	}

	@Override
	public void touch(float x, float y) {

		// A boost needs more than BlowInterval (3000 ms) since the last one and blow still false;
		// blow is set before the hit test, and it stays set until recycling clears it.
		updateTime = System.currentTimeMillis();
		if (updateTime - currentUpdate > BlowInterval && !blow) {

			blow = true;
			rectangle.set(pos.x, pos.y, entityWidth, entityHeight);
			if (rectangle.contains(x, y)) {
				// Triples the velocity, so (-0.8, 0.3) becomes (-2.4, 0.9).
				direction.x *= 3;
				direction.y *= 3;
				if (id < 4 && id > 0)
					meduseSpeed = initSpeed * 3;
				currentUpdate = System.currentTimeMillis();
			}
		}
	}

	@Override
	public void update() {
		animation.update(Gdx.graphics.getDeltaTime());

		// Jelly fish
		if (id < 4 && id > 0)
			pos.add(0f, meduseSpeed);
		else // All other entities
			pos.add(direction);

		// All entities from right to left
		if (pos.x < -5 * entityWidth && id > 3) {
			// Once more than five widths past the left edge, the creature respawns off the right
			// edge with its initial speed and a fresh vertical drift, which ends any boost.
			blow = false;
			pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			pos.y = MathUtils.random(0, cameraHeight);
			direction.x = -initSpeed;
			if (id == 4 || id == 5)
				direction.x = -(initSpeed * 0.4f);
			if (id == 4)
				direction.y = MathUtils.random(0, 0.5f);
			else
				direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}		
		// The same respawn runs if a right-to-left creature drifts five widths past the right
		// edge.
		if (pos.x > cameraWidth + 5 * entityWidth && id > 3) {
			blow = false;
			pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			pos.y = MathUtils.random(0, cameraHeight);
			direction.x = -initSpeed;
			if (id == 4 || id == 5)
				direction.x = -(initSpeed * 0.4f);
			if (id == 4)
				direction.y = MathUtils.random(0, 0.5f);
			else
				direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}

		// All entities from left to right
		if (pos.x > cameraWidth + 5 * entityWidth && id == 0) {
			// Id 0 respawns just off the left edge once it is five widths beyond the right edge.
			blow = false;
			pos.x = MathUtils.random(-entityWidth, -4 * entityWidth);
			pos.y = MathUtils.random(0, cameraHeight);
			direction.x = initSpeed;
			direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}

		// The heading is measured from the spawn point: after a move of (-1, 0.25), atan2 gives
		// about 166 degrees, and minus angle 180 that is about -14, a slight tilt.
		rotation = (float) (Math.atan2(pos.y - start.y, pos.x - start.x) * 180 / Math.PI)
				- angle;

		if (id < 4)
			rotation = 0;

		// Jelly fish
		if (pos.y > cameraHeight + entityHeight && id < 4 && id > 0) {
			// Jellyfish above the top respawn below the screen at their initial speed.
			blow = false;
			rotation = 0;
			pos.x = MathUtils.random(0, cameraWidth - entityWidth);
			pos.y = MathUtils.random(-cameraHeight - entityHeight, -entityHeight);
			meduseSpeed = initSpeed;
			start = new Vector2(pos);
		}
	}
}
