/*
 * Singleton state entered through Star.fall, which zeroes freeFallingV: vertical speed then
 * decreases every step while x moves at the star's constant originVx.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.velratia.handmadegames.mylifeinabubble.MyWorld;

class FreeFallingStarState extends StarState {
	private static FreeFallingStarState instance;

	public static FreeFallingStarState getInstance() {
		if (instance == null)
			instance = new FreeFallingStarState();
		return instance;
	}

	@Override
	void update(Star star, float delta) {
		// Speed drops by GRAVITY·delta² per call; at delta 0.016 with GRAVITY 20000 that is about
		// 5.1 units per second each frame.
		star.setFreeFallingV(star.getFreeFallingV() - Star.GRAVITY
				* delta * delta);
		star.setY(star.y + star.getFreeFallingV() * delta);
		star.setX(star.x + star.originVx * delta);
	}

	@Override
	void updateSprite(Star star) {
		star.getSprite().setPosition(
				MyWorld.xToCamera(star.x),MyWorld.yToCamera(star.y));

	}

	

}
