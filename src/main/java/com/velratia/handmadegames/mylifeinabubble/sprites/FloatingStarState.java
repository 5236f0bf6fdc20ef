/*
 * Singleton state for a star rising in its bubble: y climbs 100 units per second while x sways by
 * the cosine of a phase that grows with time and wraps at 2π.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;

public class FloatingStarState extends StarState {
	private static FloatingStarState instance;

	public static FloatingStarState getInstance() {
		if (instance == null)
			instance = new FloatingStarState();
		return instance;
	}

	@Override
	void update(Star star, float delta) {
		star.setFloatingAngle(star.getFloatingAngle() + delta);
		if (star.getFloatingAngle() >= MathUtils.PI2)
			star.setFloatingAngle(0);
		// The sway is applied per call rather than per second: each update shifts x by
		// cos(2·angle)/1.5, at most about 0.67 units.
		star.x = (float) (star.x+ 1 / (1.5) * Math.cos(2*star.getFloatingAngle()));
		star.setY(star.y + 100 * delta);
	}

	@Override
	void updateSprite(Star star) {
		star.getSprite().setY(MyWorld.yToCamera(star.y));
		star.getSprite().setX(MyWorld.xToCamera(star.x));
	}

}
