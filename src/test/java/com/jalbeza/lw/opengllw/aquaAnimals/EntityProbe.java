/*
 * Wraps one Entity so tests in other packages can read its position, horizontal speed, width and
 * atlas, and place it. moveTo writes straight into the entity's own position.
 */
package com.jalbeza.lw.opengllw.aquaAnimals;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** Reads and places an entity of the wallpaper from a test. */
public class EntityProbe {
	private final Entity entity;

	public EntityProbe(Object entity) {
		// Any object that is not an Entity fails here with a ClassCastException.
		this.entity = (Entity) entity;
	}

	public void moveTo(float x, float y) {
		entity.pos.x = x;
		entity.pos.y = y;
	}

	public float x() {
		return entity.pos.x;
	}

	public float y() {
		return entity.pos.y;
	}

	public float directionX() {
		return entity.direction.x;
	}

	public float width() {
		return entity.entityWidth;
	}

	public TextureAtlas atlas() {
		return entity.textureAtlas;
	}
}
