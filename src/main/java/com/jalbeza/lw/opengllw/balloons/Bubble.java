package com.jalbeza.lw.opengllw.balloons;

import a3.f_2;
import a3.k_2;

import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import i2.i_2;

import q2.a_2;
import q2.m_2;
import q2.n_2;
import q2.q_2;

public class Bubble  implements Const {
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
	private boolean hit;
	private long updateTime;
	private long currentUpdate;
	private float dir;
	private float initDir;
	private float initSpeed;
	private float rotationMultiplier;
	private float rotation;
	private long updateRotation;
	private boolean loopingAnimation;
	private float elapsedTime;
	private float speedMultiplier;

	private int texturePosSplash;
	private n_2 splashAtlas;
	private a_2 splash;
	
	private final static int BlowInterval = 3000;
	private final static float LimitRatio = 5.0f;
	
	/**
	 * Every bubble loads its own atlas from Assets instead of taking one from the caller.
	 */
	public Bubble(float speed, float sizeDivider, OrthoCamera orthoCamera) {
		super();
		this.orthoCamera = orthoCamera;
		textureAtlas = Assets.getTextureAtlas("bubbles/type1.pack");
		rectangle = new k_2();
		creationTime = System.currentTimeMillis();
		this.speed = speed;
		this.sizeDivider = sizeDivider;
		texturePos = f_2.k(0, textureAtlas.h().b - 1);
		// The animation cycles through all regions. texturePos only sets the size and the render
		// dimensions.
		animation = new a_2(0.2f, textureAtlas.h());
		bWidth = (((n_2.a_2) textureAtlas.h().get(texturePos)).l /sizeDivider);
		bHeight = (((n_2.a_2) textureAtlas.h().get(texturePos)).m /sizeDivider);
		x = f_2.i(0, orthoCamera.viewportWidth);
		y = f_2.i(-orthoCamera.viewportHeight, -bHeight);
		// Speed is chosen from the speed to 2×speed range and kept in initSpeed for the wrap
		// reset.
		this.speed = f_2.i(speed, speed*2);
		dir = 0;
		initSpeed = this.speed;
		initDir = dir;
		rotation = 0;
		speedMultiplier = speed;
		loopingAnimation = true;
	}
	
	private void moveToBottom()
	{
		x = f_2.i(0, orthoCamera.viewportWidth);
		y = f_2.i(-orthoCamera.viewportHeight, -bHeight);
		// Restarting here uses 0.1 per frame, not the 0.2 set in the constructor.
		animation = new a_2(0.1f, textureAtlas.h());
		hit = false;
	}

	public void dispose() {
		textureAtlas.dispose();
	}

	public k_2 getRectangle() {
		rectangle.b(x, y, bWidth, bHeight);
		return rectangle;
	}
	
	public void hit(float screenX, float screenY) {
		// There is no time gate, so every tap on the bubble triples speed again: 2, 6, 18. This
		// holds until the wrap in update restores initSpeed.
		if(!hit)
		{
			rectangle.b(x, y, bWidth, bHeight);
			if(rectangle.a(screenX, screenY))
			{
				speed *= 3;
				dir *= 3;
			}
		}
	}
	
	public boolean isAnimationFinished()
	{
		return animation.d(elapsedTime);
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
		// Wraps the same way as Balloon: one to two heights below 0, with a new x and the original
		// speed.
		if(y > orthoCamera.viewportHeight + bHeight) {
			hit = false;
			y = f_2.i(-2*bHeight, -bHeight);
			x = f_2.i(0, orthoCamera.viewportWidth);
			speed = initSpeed;
		}
		if(x < -1.5f*bWidth) {
			hit = false;
	    	rotation = 0;
		}
		if(x > orthoCamera.viewportWidth + 0.5f*bWidth) {
			hit = false;
	    	rotation = 0;
		}
		// elapsedTime only grows, and the looping frame lookup in render depends on it.
		elapsedTime += i_2.b.g();
	}
}
