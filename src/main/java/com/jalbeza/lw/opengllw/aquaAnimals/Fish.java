/*
 * Moves one fish each frame across the screen and draws it from its atlas frames. Ids above 5
 * enter from the right and swim left, and the other ids enter from the left and swim right, each
 * with a random vertical drift. The constructor builds the animation and places the fish. update()
 * moves it and recycles it once it is five widths off-screen, touch() triples its velocity, and
 * render() draws it rotated to its heading.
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

// Animation and graphics of a single Fish
public class Fish extends Entity {

	public Fish(float speed, float sizeDivider, TextureAtlas textureAtlas, OrthoCamera orthoCamera,
			int id) {
		super(speed, sizeDivider, textureAtlas, orthoCamera, id);
		// This needs the sizes and camera bounds that the base constructor has already set.
		createAnimation(id);
		setFirstPosition(id);
	}

	@Override
	public void createAnimation(int id) {
		animation = new FrameAnimation();
		// Every atlas region becomes one 0.1 s frame, in atlas order.
		for (TextureRegion region : textureAtlas.getRegions())
			animation.addFrame(region, 0.1f);
	}

	@Override
	public void render(SpriteBatch batch) {
		// Draws the fish scaled by sizeDivider and rotated about the centre of the first region.
		animation.render(batch, pos.x, pos.y,
				(textureAtlas.getRegions().get(0).getRegionWidth() / 2 / sizeDivider), (textureAtlas.getRegions().get(0).getRegionHeight()
						/ 2 / sizeDivider), (textureAtlas.getRegions().get(0).getRegionWidth() / sizeDivider),
				(textureAtlas.getRegions().get(0).getRegionHeight() / sizeDivider), 1f, 1f, rotation);
	}

	@Override
	public void setFirstPosition(int id) {
		
		// Vertical drift per frame, between -0.5 and 0.5.
		moveY = MathUtils.random(-0.5f, 0.5f);
		
		if (id > 5) {
			pos.y = MathUtils.random(0, cameraHeight);
			// Starts one to four widths beyond the right edge, facing back with angle 180.
			pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			direction.x = -speed;
			direction.y = moveY;
			start = new Vector2(pos);
			angle = 180;
		} else {
			pos.y = MathUtils.random(0, cameraHeight);
			pos.x = MathUtils.random(-entityWidth, -4 * entityWidth);
			direction.x = speed;
			direction.y = moveY;
			start = new Vector2(pos);
			angle = 0;
		}
		// Stores the randomized speed, so recycling restores it after a touch boost.
		initSpeed = speed;
		
		// Because pos equals start, the rotation starts at -angle.
		rotation = (float) (Math.atan2(pos.y - start.y, pos.x - start.x) * 180 / Math.PI)
				- angle;
	}

	@Override
	public void touch(float x, float y) {
		
		updateTime = System.currentTimeMillis();
		// A boost needs more than 3000 ms since the last one and blow still false; blow stays set
		// until the fish is recycled.
		if (updateTime - currentUpdate > BlowInterval && !blow) {

			blow = true;
			rectangle.set(pos.x, pos.y, entityWidth, entityHeight);
			if (rectangle.contains(x, y)) {
				direction.x *= 3;
				direction.y *= 3;
				currentUpdate = System.currentTimeMillis();
			}
		}
	}

	@Override
	public void update() {
		animation.update(Gdx.graphics.getDeltaTime());

		pos.add(direction);

		// From right to left
		if (pos.x < -5 * entityWidth && id > 5) {
			// A recycled fish restarts off the right edge at initSpeed, which drops any boost.
			blow = false;
			pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			pos.y = MathUtils.random(0, cameraHeight);
			direction.x = -initSpeed;
			direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}		
		if (pos.x > cameraWidth + 5 * entityWidth && id > 5) {
			blow = false;
			pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + 4 * entityWidth);
			pos.y = MathUtils.random(0, cameraHeight);
			direction.x = -initSpeed;
			direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}

		// From left to right
		if (pos.x > cameraWidth + 5 * entityWidth && id <= 5) {
			// Fish moving right respawn just off the left edge.
			blow = false;
			pos.x = MathUtils.random(-entityWidth, -4 * entityWidth);
			pos.y = MathUtils.random(0, cameraHeight);
			direction.x = initSpeed;
			direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}

		// After a step of (2, 0.5), atan2 gives about 14 degrees, so a left-to-right fish tilts up
		// by that much.
		rotation = (float) (Math.atan2(pos.y - start.y, pos.x - start.x) * 180 / Math.PI)
				- angle;
	}	
}
