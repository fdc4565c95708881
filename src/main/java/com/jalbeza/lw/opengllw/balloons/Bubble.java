/*
 * Animates one rising bubble through every region of a fixed bubble atlas fetched from Assets. The
 * bubble starts below the viewport and climbs by speed each update. It respawns below once fully
 * above the top. hit triples its speed when a tap falls inside its rectangle, with no cooldown,
 * while the hit flag is clear. The drawn size and origin come from one randomly picked region,
 * while the frames cycle through all regions.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public class Bubble  implements Const {
	private Animation<TextureRegion> animation;
	private OrthoCamera orthoCamera;
	public long creationTime;
	private float x;
	private float y;
	private float speed;
	private int texturePos;
	private float sizeDivider;
	private TextureAtlas textureAtlas;
	private float bWidth;
	private float bHeight;
	private Rectangle rectangle;
	/**
	 * Checked by hit, and cleared on respawn and on side exits.
	 */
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

	/**
	 * Fields for a splash atlas and animation.
	 */
	private int texturePosSplash;
	private TextureAtlas splashAtlas;
	private Animation<TextureRegion> splash;
	
	private final static int BlowInterval = 3000;
	private final static float LimitRatio = 5.0f;
	
	public Bubble(float speed, float sizeDivider, OrthoCamera orthoCamera) {
		super();
		this.orthoCamera = orthoCamera;
		// Every bubble loads the same atlas path through Assets instead of receiving one from the
		// manager.
		textureAtlas = Assets.getTextureAtlas("bubbles/type1.pack");
		rectangle = new Rectangle();
		creationTime = System.currentTimeMillis();
		this.speed = speed;
		this.sizeDivider = sizeDivider;
		texturePos = MathUtils.random(0, textureAtlas.getRegions().size - 1);
		// All regions play in atlas order at 0.2 s per frame. texturePos only sets the size.
		animation = new Animation<TextureRegion>(0.2f, textureAtlas.getRegions());
		bWidth = (textureAtlas.getRegions().get(texturePos).packedWidth /sizeDivider);
		bHeight = (textureAtlas.getRegions().get(texturePos).packedHeight /sizeDivider);
		x = MathUtils.random(0, orthoCamera.viewportWidth);
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);
		this.speed = MathUtils.random(speed, speed*2);
		dir = 0;
		initSpeed = this.speed;
		initDir = dir;
		rotation = 0;
		speedMultiplier = speed;
		loopingAnimation = true;
	}
	
	/**
	 * Sends the bubble to a random spot below the screen and clears hit. It also rebuilds the
	 * animation at a faster 0.1 s per frame.
	 */
	private void moveToBottom()
	{
		x = MathUtils.random(0, orthoCamera.viewportWidth);
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);
		animation = new Animation<TextureRegion>(0.1f, textureAtlas.getRegions());
		hit = false;
	}

	public void dispose() {
		textureAtlas.dispose();
	}

	public Rectangle getRectangle() {
		rectangle.set(x, y, bWidth, bHeight);
		return rectangle;
	}
	
	public void hit(float screenX, float screenY) {
		if(!hit)
		{
			rectangle.set(x, y, bWidth, bHeight);
			if(rectangle.contains(screenX, screenY))
			{
				// Tripling stays in effect until the bubble respawns at the top and speed returns
				// to initSpeed.
				speed *= 3;
				dir *= 3;
			}
		}
	}
	
	/**
	 * Uses the one-shot length of the sequence, even though render loops it. With four regions at
	 * 0.2 s this is true once elapsedTime reaches 0.8.
	 */
	public boolean isAnimationFinished()
	{
		return animation.isAnimationFinished(elapsedTime);
	}
	
	public void render(SpriteBatch spriteBatch) {
		// Frames are looked up with looping on, so elapsedTime can grow without the bubble
		// freezing on its last frame.
		spriteBatch.draw(animation.getKeyFrame(elapsedTime, true), x, y, textureAtlas.getRegions().get(texturePos).getRegionWidth()/2/sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight()/2/sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionWidth()/sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight()/sizeDivider, 1, 1, rotation);
	}
	
	public void resize() {
		orthoCamera.update();
	}
	
	public void update() {
		y+=speed;
		x+=dir;
		// Restoring initSpeed here is what removes a tap boost.
		if(y > orthoCamera.viewportHeight + bHeight) {
			hit = false;
			y = MathUtils.random(-2*bHeight, -bHeight);
			x = MathUtils.random(0, orthoCamera.viewportWidth);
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
		elapsedTime += Gdx.graphics.getDeltaTime();
	}
}
