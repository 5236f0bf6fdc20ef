package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;

/**
 * Pool that makes new stars sharing the two given textures.
 */
public class StarPool extends Pool<Star>{
	
	private final Texture starTexture, bubbleTexture;

	/**
	 * s1 and s2 go to Pool's initial capacity and maximum.
	 */
	public StarPool(int s1, int s2,Texture tx,Texture btx) {
		super(s1, s2);
		starTexture = tx;
		bubbleTexture = btx;
	}
	
	@Override
	protected Star newObject() {
		return Star.createRandomStar(starTexture,bubbleTexture);
	}

}
