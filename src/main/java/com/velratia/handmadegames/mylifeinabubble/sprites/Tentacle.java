/*
 * scene2d Actor around a sprite: the actor's position is in world units, and act converts it to
 * camera coordinates on the sprite, so actions that move the actor also move the drawn image. It
 * starts fully transparent and parked below zero by hide.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;

public class Tentacle extends Actor {
	public Sprite sprite;
	
	public Tentacle(Texture texture) {
		sprite = new Sprite(texture);
		sprite.setSize(MyWorld.lengthToCamera(texture.getWidth()),
				MyWorld.lengthToCamera(texture.getHeight()));
		// Origin at the bottom-left corner, so rotation and scaling pivot there.
		sprite.setOrigin(0, 0);
		sprite.setAlpha(0);
		setBounds(0, 0, sprite.getWidth(), sprite.getHeight());
		hide();

	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The sprite's own alpha, starting at 0, decides visibility; parentAlpha is not applied.
		sprite.draw(batch);
	}

	public void draw(Batch batch) {
		draw(batch, 1);
	}
	/**
	 * Puts the actor one sprite height below zero and returns that y.
	 */
	public float hide() {
		setY(-sprite.getHeight());
		return getY();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		sprite.setX(MyWorld.xToCamera(getX()));
		sprite.setY(MyWorld.yToCamera(getY()));
	}

	public void mirror() {
		sprite.flip(true, false);	
	}

}
