package com.jalbeza.lw.opengllw.aquaAnimals;

import a3.f_2;
import a3.k_2;
import a3.l_2;

import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import i2.i_2;

import java.util.Iterator;

import q2.m_2;
import q2.n_2;
import q2.q_2;

/**
 * Sharks with id above 1 swim leftward from beyond the right edge. The others swim rightward from
 * beyond the left edge.
 */
public class Shark extends Entity {

	/**
	 * The animation and start position are set after super() so that the Entity fields they read
	 * are already in place.
	 */
	public Shark(float speed, float sizeDivider, n_2 textureAtlas, OrthoCamera orthoCamera, int id) {
		super(speed, sizeDivider, textureAtlas, orthoCamera, id);
		createAnimation(id);
		setFirstPosition(id);
	}

	@Override
	public void createAnimation(int id) {
		animation = new FrameAnimation();
		Iterator iterator = textureAtlas.h().iterator();
		while(iterator.hasNext()) {
			q_2 frame = (q_2) iterator.next();
			// Regions play in atlas order, 0.2 per frame.
			animation.addFrame(frame, 0.2f);
		}
	}

	@Override
	public void render(m_2 spriteBatch) {
		// Every frame is drawn at region 0's size, with its origin at half that size so it rotates
		// about its centre.
		animation.render(
				spriteBatch, 
				pos.a, 
				pos.b, 
				((n_2.a_2) textureAtlas.h().get(0)).c()/2/sizeDivider, 
				((n_2.a_2) textureAtlas.h().get(0)).b()/2/sizeDivider, 
				((n_2.a_2) textureAtlas.h().get(0)).c()/sizeDivider, 
				((n_2.a_2) textureAtlas.h().get(0)).b()/sizeDivider, 
				1, 1, rotation
		);
	}
	
	@Override
	public void setFirstPosition(int id) {
		moveY = f_2.i(-0.5f, 0.5f);
		if(id > 1) {
			pos.b = f_2.i(0, cameraHeight);
			pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + entityWidth*3);
			direction.a = -speed;
			direction.b = moveY;
			// start equals pos here, so atan2(0, 0) is 0 and rotation begins at -angle.
			start = new l_2(pos);
			angle = 180;
			rotation = (float) (Math.atan2(pos.b - start.b, pos.a - start.a) * 180 / Math.PI) - angle;
		} else {
			pos.b = f_2.i(0, cameraHeight);
			pos.a = f_2.i(-entityWidth, -entityWidth*3);
			direction.a = speed;
			direction.b = moveY;
			start = new l_2(pos);
			angle = 0;
			rotation = (float) (Math.atan2(pos.b - start.b, pos.a - start.a) * 180 / Math.PI) - angle;
		}
	}
	
	@Override
	public void touch(float screenX, float screenY) {
		// blow is set even when the touch misses, so touches are ignored until a wrap clears it.
		if(((updateTime = System.currentTimeMillis()) - currentUpdate) > 3000L && !blow)
		{
			blow = true;
			rectangle.b(pos.a, pos.b, entityWidth, entityHeight);
			if(rectangle.a(screenX, screenY))
			{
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
				
		if(pos.a < -4*entityWidth && id > 1) {
			blow = false;
			pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + entityWidth*3);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = -initSpeed;
			direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}
		
		if(pos.a > 4*entityWidth + cameraWidth && id > 1) {
			blow = false;
			pos.a = f_2.i(cameraWidth + entityWidth, cameraWidth + entityWidth*3);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = -initSpeed;
			direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}
		
		if(pos.a > cameraWidth + 4*entityWidth && id <= 1) {
			blow = false;
			pos.a = f_2.i(-entityWidth, -entityWidth*3);
			pos.b = f_2.i(0, cameraHeight);
			direction.a = initSpeed;
			direction.b = f_2.i(-0.5f, 0.5f);
			rotation = 0;
			start = new l_2(pos);
		}
		
		// The heading since start, minus angle. Example: moving (-2, 0.5) gives atan2 ≈ 165.96°,
		// and 165.96 − 180 ≈ −14.04°.
		rotation = (float) (Math.atan2(pos.b - start.b, pos.a - start.a) * 180 / Math.PI) - angle;
	}
}
