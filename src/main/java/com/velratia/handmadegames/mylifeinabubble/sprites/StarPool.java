/*
 * Pool whose new stars share one star texture and one bubble texture; createRandomStar randomizes
 * each new star, and Pool's reset on free re-randomizes reused ones.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;

public class StarPool extends Pool<Star>{
	
	private final Texture starTexture, bubbleTexture;

	public StarPool(int initialCapacity, int max,Texture tx,Texture btx) {
		super(initialCapacity, max);
		starTexture = tx;
		bubbleTexture = btx;
	}
	
	@Override
	protected Star newObject() {
		return Star.createRandomStar(starTexture,bubbleTexture);
	}

}
