package com.jalbeza.lw.opengllw.aquaAnimals;

import q2.n_2;

/** Reads and places an entity of the wallpaper from a test. */
public class EntityProbe {
	private final Entity entity;

	public EntityProbe(Object entity) {
		this.entity = (Entity) entity;
	}

	public void moveTo(float x, float y) {
		entity.pos.a = x;
		entity.pos.b = y;
	}

	public float x() {
		return entity.pos.a;
	}

	public float y() {
		return entity.pos.b;
	}

	public float directionX() {
		return entity.direction.a;
	}

	public float width() {
		return entity.entityWidth;
	}

	public n_2 atlas() {
		return entity.textureAtlas;
	}
}
