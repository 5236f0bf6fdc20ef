/*
 * Base of the singleton star states: subclasses supply per-step physics and sprite sync, while
 * touch hits a box reaching 12.5% of size past each side and switches the star to floating.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

public abstract class StarState {
	StarState()
	{
		
	}
	
	boolean touch(Star star, float xx, float yy) {
		boolean touch = false;
		if (xx >= star.x - 0.125f * star.size
				&& xx <= star.x + 1.125f * star.size
				&& yy >= star.y - 0.125 * star.size
				&& yy <= star.y + 1.125f * star.size) {
			star.setState(FloatingStarState.getInstance());
			touch = true;
		}
		return touch;
	}
	
	abstract void update(Star star, float delta);
	abstract void updateSprite(Star star);

}
