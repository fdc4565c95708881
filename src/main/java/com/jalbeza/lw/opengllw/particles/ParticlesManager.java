/*
 * Keeps two lists: drifting particles made in the constructor, which never expire, and burst
 * particles, which spawn at burstX, burstY and die after BurstLife. update moves drifting
 * particles by their drift plus a fading push and wraps them across each edge; burst particles
 * simply move along their direction. render spawns three burst particles a frame while burstTime
 * lasts, draws both lists, and ages burst particles by delta, removing them when their life ends.
 * onTouchParticleEffect restarts the burst, updateEmitter moves its source, and blowParticles
 * pushes nearby drifting particles away from a point.
 */
package com.jalbeza.lw.opengllw.particles;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Particles drift slowly across the world and wrap at its edges; a touch pushes those near it away
 * and starts a short burst of particles at the touch, whose source follows a drag.
 */
public class ParticlesManager implements Const {

	private static final String ParticleImage = "particles/particle.png";
	// Seconds a burst emits, and seconds a burst particle lives
	private static final float BurstDuration = 0.5f;
	private static final float BurstLife = 1f;
	/**
	 * Distance in world units from a blow within which drifting particles get pushed.
	 */
	private static final float BlowRadius = 150f;

	private class Particle {
		/**
		 * dir is the steady step per update and push an extra step that decays; life is used only
		 * by burst particles.
		 */
		float x, y, dirX, dirY, pushX, pushY, life;
	}

	private OrthoCamera orthoCamera;
	private Texture texture;
	private List<Particle> particles = new ArrayList<Particle>();
	private List<Particle> burst = new ArrayList<Particle>();
	private float burstX, burstY, burstTime;

	// Taken from settings and translated from string to numeric
	private int quantityPrefs;
	private float speedPrefs;
	private float sizePrefs;

	public ParticlesManager(OrthoCamera orthoCamera, String quantity, String speed, String size) {
		this.orthoCamera = orthoCamera;
		initializeSettings(quantity, speed, size);
		texture = Assets.getTexture(ParticleImage);
		while (particles.size() < quantityPrefs) {
			Particle particle = newParticle(MathUtils.random(0, orthoCamera.viewportWidth), MathUtils.random(0, orthoCamera.viewportHeight));
			// The drift per update lies between -0.5 and 0.5 times the speed setting on each axis.
			particle.dirX = MathUtils.random(-0.5f, 0.5f) * speedPrefs;
			particle.dirY = MathUtils.random(-0.5f, 0.5f) * speedPrefs;
			particles.add(particle);
		}
	}

	private Particle newParticle(float x, float y) {
		Particle particle = new Particle();
		particle.x = x;
		particle.y = y;
		return particle;
	}

	private void initializeSettings(String quantity, String speed, String size) {
		switch (quantity) {
		case "few":
			quantityPrefs = 20;
			break;
		case "medium":
			quantityPrefs = 40;
			break;
		case "many":
			quantityPrefs = 80;
			break;
		}
		switch (speed) {
		case "slow":
			speedPrefs = 0.5f;
			break;
		case "normal":
			speedPrefs = 1f;
			break;
		case "fast":
			speedPrefs = 2f;
			break;
		}
		// Side of a particle in world units
		switch (size) {
		case "small":
			sizePrefs = 8f;
			break;
		case "medium":
			sizePrefs = 16f;
			break;
		case "large":
			sizePrefs = 24f;
			break;
		}
	}

	public void blowParticles(float x, float y) {
		for (Particle particle : particles) {
			float dx = particle.x - x;
			float dy = particle.y - y;
			float distance = (float) Math.sqrt(dx * dx + dy * dy);
			// The distance > 0 check keeps a particle exactly at the point from dividing by zero.
			// Each blow adds a push of 10 × speedPrefs along the unit vector away from the point,
			// and pushes from repeated blows add up.
			if (distance < BlowRadius && distance > 0) {
				particle.pushX += dx / distance * 10 * speedPrefs;
				particle.pushY += dy / distance * 10 * speedPrefs;
			}
		}
	}

	public void onTouchParticleEffect(float x, float y) {
		burstTime = BurstDuration;
		// The source is set to the touch point; a later drag moves it with updateEmitter while the
		// burst still runs.
		updateEmitter(x, y);
	}

	public void updateEmitter(float x, float y) {
		burstX = x;
		burstY = y;
	}

	public void render(SpriteBatch spriteBatch, float delta) {
		// burstTime runs down by delta here, so a 0.5 s burst at 60 frames a second spawns for
		// about 30 frames, about 90 particles.
		if (burstTime > 0) {
			burstTime -= delta;
			for (int i = 0; i < 3; i++) {
				Particle particle = newParticle(burstX, burstY);
				// Burst particles fly out at up to 3 × speedPrefs per update on each axis, far
				// faster than the drift.
				particle.dirX = MathUtils.random(-3f, 3f) * speedPrefs;
				particle.dirY = MathUtils.random(-3f, 3f) * speedPrefs;
				particle.life = BurstLife;
				burst.add(particle);
			}
		}
		for (Particle particle : particles) {
			spriteBatch.draw(texture, particle.x, particle.y, sizePrefs, sizePrefs);
		}
		Iterator<Particle> iterator = burst.iterator();
		while (iterator.hasNext()) {
			Particle particle = iterator.next();
			// Burst particles age in render, the only method given delta; at a life of 0.5 one is
			// drawn at half size.
			particle.life -= delta;
			if (particle.life <= 0) {
				iterator.remove();
			} else {
				// Burst particles shrink as they die out
				float side = sizePrefs * particle.life / BurstLife;
				spriteBatch.draw(texture, particle.x, particle.y, side, side);
			}
		}
	}

	public void update() {
		for (Particle particle : particles) {
			particle.x += particle.dirX + particle.pushX;
			particle.y += particle.dirY + particle.pushY;
			// A push fades, and the particle drifts on as before
			particle.pushX *= 0.95f;
			particle.pushY *= 0.95f;
			// Wrapping puts a particle just at the opposite edge so it re-enters from there; the
			// -sizePrefs bound lets it leave the screen fully before it jumps.
			if (particle.x < -sizePrefs)
				particle.x = orthoCamera.viewportWidth;
			if (particle.x > orthoCamera.viewportWidth)
				particle.x = -sizePrefs;
			if (particle.y < -sizePrefs)
				particle.y = orthoCamera.viewportHeight;
			if (particle.y > orthoCamera.viewportHeight)
				particle.y = -sizePrefs;
		}
		// Burst particles do not wrap; they leave the screen and are removed in render when their
		// life ends.
		for (Particle particle : burst) {
			particle.x += particle.dirX;
			particle.y += particle.dirY;
		}
	}

	public void dispose() {
		// The texture belongs to Assets, which disposes it.
		particles.clear();
		burst.clear();
	}
}
