package com.jalbeza.lw.opengllw.balloons;

import a3.f_2;
import a3.k_2;

import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import i2.i_2;

import q2.a_2;
import q2.m_2;
import q2.n_2;
import q2.q_2;

/**
 * A single-region sprite that rises from below the view and wraps back under the bottom edge.
 */
public class Balloon {
	private a_2 animation;
	private OrthoCamera orthoCamera;
	public long creationTime;
	private float x;
	private float y;
	private float speed;
	private int texturePos;
	private float sizeDivider;
	private n_2 textureAtlas;
	private float bWidth;
	private float bHeight;
	private k_2 rectangle;
	private boolean blow;
	private long updateTime;
	private long currentUpdate;
	private float dir;
	private float initDir;
	private float initSpeed;
	private float rotationMultiplier;
	private float rotation;
	private long updateRotation;
	private float elapsedTime;
	private float speedMultiplier;

	private final static int BlowInterval = 3000;
	private final static float LimitRatio = 5.0f;
	
	public Balloon(float speed, float sizeDivider, n_2 textureAtlas, OrthoCamera orthoCamera) {
		super();
		this.orthoCamera = orthoCamera;
		this.textureAtlas = textureAtlas;
		rectangle = new k_2();
		creationTime = System.currentTimeMillis();
		this.speed = speed;
		this.sizeDivider = sizeDivider;
		// The region is chosen once, and it fixes both the image and the size.
		texturePos = f_2.k(0, textureAtlas.h().b - 1);
		animation = new a_2(0.1f, textureAtlas.h().get(texturePos));
		// The size is the region size over sizeDivider, e.g. 200 / 2.5 = 80.
		bWidth = (((n_2.a_2) textureAtlas.h().get(texturePos)).l /sizeDivider);
		bHeight = (((n_2.a_2) textureAtlas.h().get(texturePos)).m /sizeDivider);
		x = f_2.i(0, orthoCamera.viewportWidth);
		// Starts between one full view height and one balloon height below 0, so it is hidden at
		// first.
		y = f_2.i(-orthoCamera.viewportHeight, -bHeight);
		this.speed = f_2.i(speed, speed*2);
		dir = 0;
		// The constructor's speed is kept so a blow's tripling can be undone on wrap.
		initSpeed = this.speed;
		initDir = dir;
		rotation = 0;
		speedMultiplier = speed;
	}
	
	public void blow(float screenX, float screenY) {
		blow = true;
		// currentUpdate moves only on a hit, so boosts are at least BlowInterval ms apart.
		if(((updateTime = System.currentTimeMillis()) - currentUpdate) > BlowInterval) {
			rectangle.b(x, y, bWidth, bHeight);
			if(rectangle.a(screenX, screenY))
			{
				speed *= 3;
				// dir is 0 from construction, so only the vertical speed changes.
				dir *= 3;
				currentUpdate = System.currentTimeMillis();
			}
		}
	}

	public void dispose() {
		// The atlas came from the constructor, so this affects any other holder of the same
		// instance.
		textureAtlas.dispose();
	}

	public k_2 getRectangle() {
		rectangle.b(x, y, bWidth, bHeight);
		return rectangle;
	}
	
	public void render(m_2 spriteBatch) {
		spriteBatch.t((q_2) animation.b(elapsedTime, true), x, y, ((n_2.a_2) textureAtlas.h().get(texturePos)).c()/2/sizeDivider, ((n_2.a_2) textureAtlas.h().get(texturePos)).b()/2/sizeDivider, ((n_2.a_2) textureAtlas.h().get(texturePos)).c()/sizeDivider, ((n_2.a_2) textureAtlas.h().get(texturePos)).b()/sizeDivider, 1, 1, rotation);
	}
	
	public void resize() {
		orthoCamera.update();
	}
	
	public void update() {
		y+=speed;
		x+=dir;
		// Once fully above the top, it re-enters one to two heights below 0 at its original speed.
		if(y > orthoCamera.viewportHeight + bHeight) {
			blow = false;
			y = f_2.i(-2*bHeight, -bHeight);
			x = f_2.i(0, orthoCamera.viewportWidth);
			speed = initSpeed;
		}
		if(x < -1.5f*bWidth) {
			blow = false;
	    	rotation = 0;
		}
		if(x > orthoCamera.viewportWidth + 0.5f*bWidth) {
			blow = false;
	    	rotation = 0;
		}
		elapsedTime += i_2.b.g();
	}
}
