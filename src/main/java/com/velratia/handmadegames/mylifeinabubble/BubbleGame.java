/*
 * Entry point of the libGDX game, holding the platform ad and share hooks, the shared SpriteBatch
 * and the asset holder that every screen reaches through this object. create() builds the batch,
 * sets up the world-to-screen mapping and fonts, and then shows the loading screen. The game
 * screen later swaps itself in and disposes the loading screen through unloadLoadingScreen.
 */
package com.velratia.handmadegames.mylifeinabubble;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.velratia.handmadegames.mylifeinabubble.assets.MyAssets;
import com.velratia.handmadegames.mylifeinabubble.screens.GameScreen;
import com.velratia.handmadegames.mylifeinabubble.screens.LoadingScreen;

public class BubbleGame extends Game {

	
	public MyAssets assets;
	public LoadingScreen loadingScreen;
	public GameScreen gameScreen;
	
	public SpriteBatch batch;
	
	
	public AdsController adsController;
	
	public ShareController shareController;
	
	public BubbleGame(AdsController adsController, ShareController shareController) {
		super();
		
		this.adsController =  adsController;
		this.shareController = shareController;		
	}
	
	
	/**
	 * Without platform hooks, the ad and share calls do nothing and isConnected reports false.
	 */
	public BubbleGame(){
		
		// Without platform controllers, ads and sharing just do nothing
		this.adsController = new AdsController() {
			
			public void showBannerAd() {
				
			}
			
			public boolean isConnected() {
				return false;
			}

			public void hideBannerAd() {
				
			}
		};
		
		this.shareController = new  ShareController() {
			public void shareScore(String shareText, String title) {}
		};
	}
	
	
	/**
	 * The order matters: setWorld resets the camera to the world size, so the real screen size
	 * must be set after it, and computeTopOffset and the font sizes both read that mapping. For
	 * example, on a screen 720 pixels wide the 32-unit small font becomes 48 pixels.
	 */
	private void prepareGame(){
		// Lets define our world i.e a reference size ie: screen.
		MyWorld.setWorld(480, 800);
		
		
		MyWorld.setCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		MyWorld.computeTopOffset();
		
		assets = new MyAssets();
		
		assets.generateFonts();
		
		
	}
	
	@Override
	public void create() {		
		
		// We create the SpriteBatch
		batch = new SpriteBatch();
		
		// Runs before the loading screen is built, so assets is already non-null when that screen
		// receives this game.
		prepareGame();
		
		// Lets create the Loading Screen.
		loadingScreen = new LoadingScreen(this);
		

		setScreen(loadingScreen);
	
	}

	public void render() {
				
		super.render();
	}

	/**
	 * gameScreen may still be null if play never started, while batch and assets are assumed to
	 * exist because create() has run.
	 */
	@Override
	public void dispose() {
		
		// We dispose the GameScreen
		if (gameScreen!= null) gameScreen.dispose();
		
		
		// We dispose the spritebatch
		batch.dispose();
		
		
		// Unload All assets.
		assets.unload();
	}

	/**
	 * Called from GameScreen.startGame once the game screen is current, so the loading screen is
	 * no longer being rendered when it is disposed.
	 */
	public void unloadLoadingScreen() {
		loadingScreen.dispose();
		
	}

	public GameScreen getGameScreen() {		
		return gameScreen;
	}
	
}
