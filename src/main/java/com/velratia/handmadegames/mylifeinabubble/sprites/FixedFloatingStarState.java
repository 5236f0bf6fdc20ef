/*
 * Singleton state that only spins a star: each update advances the rotation angle by rotation
 * speed times delta, and the sprite gets that angle plus the star's position converted to camera
 * coordinates.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.velratia.handmadegames.mylifeinabubble.MyWorld;

public class FixedFloatingStarState extends StarState{

	private static FixedFloatingStarState instance;
	
	public static FixedFloatingStarState getInstance() {
		if (instance == null)
			instance = new FixedFloatingStarState();
		return instance;
	}
	@Override
	void update(Star star, float delta) {
		star.setRotationAngle(star.getRotationAngle() + star.getRotationV()
				* delta);
	}

	@Override
	void updateSprite(Star star) {
		star.getSprite().setRotation(star.getRotationAngle());
		star.getSprite().setY(MyWorld.yToCamera(star.y));
		star.getSprite().setX(MyWorld.xToCamera(star.x));
	}

}
