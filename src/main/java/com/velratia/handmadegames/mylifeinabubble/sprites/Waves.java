/*
 * Drifting wave strip: a band of the wave texture chosen by row becomes a sprite that is larger
 * for higher index, and each update moves it along small cosine offsets of an angle that wraps at
 * 2π, so it bobs around its start.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;

public class Waves {
	private float angle = 0;
	private float x;
	private float y;
	private Sprite sprite;
	private float width;
	private float height;
	private TextureRegion wave1 = null;
	private TextureRegion wave2 = null;

	public Waves(float angle, int row, float x, float y, Texture waveTexture, int index) {
		TextureRegion region;
		
		if(row==0)
		{
			if(wave1==null)
				wave1 = new TextureRegion(waveTexture, 30, 60, 1950, 440);
			region = wave1;
		}
		else
		{
			if(wave2==null)
				wave2 = new TextureRegion(waveTexture, 30, 600, 1950, 440);
				
			region = wave2;
		}
		
		sprite = new Sprite(region);
		// Scales linearly with index: index 7 gives 1.4, index 0 gives 1.
		float factor = 1 + (float) (0.4*index/7.);
		sprite.setSize(MyWorld.lengthToCamera(650)*factor, MyWorld.lengthToCamera(135)*factor);
		this.angle = angle;
		this.x = x;
		this.y = y;
		// This first placement uses x and y unconverted; the first update converts them to camera
		// coordinates.
		sprite.setPosition(x, y);
	}
	
	private void updateSprite()
	{
		sprite.setPosition(MyWorld.xToCamera(x), MyWorld.yToCamera(y));
	}

	public void update(float delta) {
		angle += delta;
		if (angle >= MathUtils.PI2)
			angle = 0;
		// Offsets are per call: x by cos(angle)/1.8, at most about 0.56, and y by cos(4·angle)/15,
		// at most about 0.067; both swing positive and negative over a cycle, so the wave moves
		// back and forth.
		x += Math.cos(angle) / 1.8;
		y += Math.cos(angle * 4) / 15;
		updateSprite();
	}
	
	public void addToBatch(SpriteBatch sb)
	{
		sprite.draw(sb);
	}

	public float getY() {
		return y;
	}
}
