package com.velratia.handmadegames.mylifeinabubble.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;

/**
 * Base of the game's screens: holds the game and a camera over the whole screen in pixels, y up,
 * kept over the new size when the window is resized.
 */
public abstract class MyResizeableScreen implements Screen {

	protected final BubbleGame game;
	
	protected final OrthographicCamera camera;
	
	public MyResizeableScreen(BubbleGame game) {
		this.game = game;
		
		camera = new OrthographicCamera();
		// Passing false keeps y pointing up. The first size is read from the screen here, and
		// later sizes come from resize.
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	
	public BubbleGame getGame() {
		return game;
	}
	
	@Override
	public void resize(int width, int height) {
		// Without this, the camera would keep the old size after the window changes.
		camera.setToOrtho(false, width, height);
	}
	
	@Override
	public void resume() {
	}
	
	@Override
	public void dispose() {
	}

}
