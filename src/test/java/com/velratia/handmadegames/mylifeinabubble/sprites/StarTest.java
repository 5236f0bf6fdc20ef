/*
 * Checks Star's touch box and its save and loss thresholds on one random star whose position and
 * size each test sets.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;

public class StarTest {

	private final Star star = Star.createRandomStar(mock(Texture.class), mock(Texture.class));

	@Test
	public void theTouchBoxReachesAnEighthOfTheSizeBeyondTheStar() {
		star.x = 100;
		star.y = 300;
		star.size = 40;
		// With x 100 and size 40, the box spans x 95 to 145 and y up to 345, an eighth of 40
		// beyond.
		assertFalse(star.touch(94.9f, 320));
		assertFalse(star.touch(120, 345.1f));
		assertTrue(star.touch(95, 345));
	}

	@Test
	public void aStarIsSavedWhenItsMiddleReachesTheTopAndLostWhenItsTopIsBelow200() {
		star.size = 45;
		star.y = 777;
		assertFalse(star.canBeSaved());
		star.y = 778;
		assertTrue(star.canBeSaved());
		// At size 45, y 154.9 puts the top at 199.9, below 200.
		star.y = 155;
		assertFalse(star.canDie());
		star.y = 154.9f;
		assertTrue(star.canDie());
	}

}
