/*
 * Base for the game screen's states: each keeps its owning GameScreen and supplies pause, render,
 * touch, disposal and overlay painting, while beforeChange and changed default to doing nothing.
 */
package com.velratia.handmadegames.mylifeinabubble.screens;

abstract class GameScreenState {
	
	private final GameScreen screen;
	
	public GameScreenState(GameScreen screen) {
		this.screen = screen;
	}
	
	
	protected GameScreen getScreen() {
		return screen;
	}
	
	void changed() {
	}

	void beforeChange() {
	}

	
	abstract void managePause();

	abstract void render(float delta);
	
	abstract boolean touchDown(int x, int y, int pointer, int button);

	abstract void dispose();
	
	abstract void paintStateDependant();

}
