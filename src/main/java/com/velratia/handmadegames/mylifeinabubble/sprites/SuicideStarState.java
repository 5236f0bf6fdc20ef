/*
 * Singleton starting state: the star spins at its rotation speed and follows Star.updateParabola's
 * gravity arc, with the sprite's rotation and position synced to it each frame.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.velratia.handmadegames.mylifeinabubble.MyWorld;

class SuicideStarState extends StarState {
	private static SuicideStarState instance;

	private SuicideStarState() {

	}

	public static SuicideStarState getInstance() {
		if (instance == null)
			instance = new SuicideStarState();
		return instance;
	}

	@Override
	void update(Star star, float delta) {
		star.setRotationAngle(star.getRotationAngle() + star.getRotationV()
				* delta);
		star.updateParabola(delta);
	}

	@Override
	void updateSprite(Star star) {
		star.getSprite().setRotation(star.getRotationAngle());
		star.getSprite().setPosition(
				MyWorld.xToCamera(star.x), MyWorld.yToCamera(star.y));
	}

	

}
