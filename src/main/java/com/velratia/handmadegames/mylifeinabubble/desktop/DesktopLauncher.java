package com.velratia.handmadegames.mylifeinabubble.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;

/**
 * Desktop start: a window of the game's 480x800 reference world, with the do-nothing ads and share
 * hooks of BubbleGame().
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("My Life in a Bubble");
		// The window matches the 480x800 reference world, the same size the tests give the screen.
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new BubbleGame(), config);
	}
}
