/*
 * Moves one animated shark sprite horizontally across the screen and wraps it back to an
 * off-screen start when it leaves. The constructor builds the frame animation from every atlas
 * region, then picks the spawn side from id: above 1 starts right and swims left, otherwise starts
 * left and swims right. Each frame update advances the animation, adds direction to pos, respawns
 * past the edges and recomputes the heading rotation. touch can triple the current velocity when a
 * tap lands on the shark.
 */
package com.jalbeza.lw.opengllw.aquaAnimals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import java.util.Iterator;

public class Shark extends Entity {

	public Shark(float speed, float sizeDivider, TextureAtlas textureAtlas, OrthoCamera orthoCamera, int id) {
		super(speed, sizeDivider, textureAtlas, orthoCamera, id);
		createAnimation(id);
		setFirstPosition(id);
	}

	/**
	 * Adds each atlas region as a 0.2-second frame in atlas order, so a four-region atlas gives a
	 * 0.8-second cycle.
	 */
	@Override
	public void createAnimation(int id) {
		animation = new FrameAnimation();
		Iterator<AtlasRegion> iterator = textureAtlas.getRegions().iterator();
		while(iterator.hasNext()) {
			TextureRegion frame = iterator.next();
			animation.addFrame(frame, 0.2f);
		}
	}

	/**
	 * The origin is half the first region's scaled size, so rotation pivots on the sprite centre;
	 * a 400-px-wide region with sizeDivider 2 is drawn 200 wide with origin 100.
	 */
	@Override
	public void render(SpriteBatch spriteBatch) {
		animation.render(
				spriteBatch, 
				pos.x, 
				pos.y, 
				textureAtlas.getRegions().get(0).getRegionWidth()/2/sizeDivider, 
				textureAtlas.getRegions().get(0).getRegionHeight()/2/sizeDivider, 
				textureAtlas.getRegions().get(0).getRegionWidth()/sizeDivider, 
				textureAtlas.getRegions().get(0).getRegionHeight()/sizeDivider, 
				1, 1, rotation
		);
	}
	
	@Override
	public void setFirstPosition(int id) {
		// The random vertical drift in [-0.5, 0.5] is shared by both branches so the heading stays
		// a shallow slope.
		moveY = MathUtils.random(-0.5f, 0.5f);
		if(id > 1) {
			pos.y = MathUtils.random(0, cameraHeight);
			pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + entityWidth*3);
			direction.x = -speed;
			direction.y = moveY;
			start = new Vector2(pos);
			angle = 180;
			// pos equals start here, so atan2(0, 0) is 0 and the spawn rotation is just -180.
			rotation = (float) (Math.atan2(pos.y - start.y, pos.x - start.x) * 180 / Math.PI) - angle;
		} else {
			pos.y = MathUtils.random(0, cameraHeight);
			pos.x = MathUtils.random(-entityWidth, -entityWidth*3);
			direction.x = speed;
			direction.y = moveY;
			start = new Vector2(pos);
			angle = 0;
			rotation = (float) (Math.atan2(pos.y - start.y, pos.x - start.x) * 180 / Math.PI) - angle;
		}
	}
	
	@Override
	public void touch(float screenX, float screenY) {
		// Only one boost is allowed per BlowInterval milliseconds since the last successful hit.
		// The hit box is rebuilt at the current pos before testing the tap.
		if(((updateTime = System.currentTimeMillis()) - currentUpdate) > BlowInterval && !blow)
		{
			blow = true;
			rectangle.set(pos.x, pos.y, entityWidth, entityHeight);
			if(rectangle.contains(screenX, screenY))
			{
				// Tripling keeps the heading, so a velocity of (-2, 0.5) becomes (-6, 1.5) until
				// the next respawn.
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
				
		if(pos.x < -4*entityWidth && id > 1) {
			blow = false;
			pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + entityWidth*3);
			pos.y = MathUtils.random(0, cameraHeight);
			// Restoring from initSpeed drops any tripling applied by touch.
			direction.x = -initSpeed;
			direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}
		
		if(pos.x > 4*entityWidth + cameraWidth && id > 1) {
			blow = false;
			pos.x = MathUtils.random(cameraWidth + entityWidth, cameraWidth + entityWidth*3);
			pos.y = MathUtils.random(0, cameraHeight);
			direction.x = -initSpeed;
			direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}
		
		if(pos.x > cameraWidth + 4*entityWidth && id <= 1) {
			blow = false;
			pos.x = MathUtils.random(-entityWidth, -entityWidth*3);
			pos.y = MathUtils.random(0, cameraHeight);
			direction.x = initSpeed;
			direction.y = MathUtils.random(-0.5f, 0.5f);
			rotation = 0;
			start = new Vector2(pos);
		}
		
		// The heading is the angle from the spawn point to the current position minus the base
		// angle. A left-moving shark on a level path gives atan2(0, negative) = 180, minus 180 =
		// 0. A right-moving one at (2, 0.5) per frame tilts about 14 degrees.
		rotation = (float) (Math.atan2(pos.y - start.y, pos.x - start.x) * 180 / Math.PI) - angle;
	}
}
