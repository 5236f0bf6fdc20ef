/*
 * Holds the game's assets. Textures, sounds and music are queued on one AssetManager, and each
 * getter fetches its asset by the same path string used when queuing, so the paths in the getters
 * and in generateAssets must match. The getters only work after the manager has finished loading
 * what generateAssets queued. Fonts are built apart from the manager with FreeType, in screen
 * pixels, so they need the MyWorld camera set first. Locale strings come from the bundle created
 * in generateAssets.
 */
package com.velratia.handmadegames.mylifeinabubble.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.I18NBundle;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;

public final  class MyAssets {
	public AssetManager manager;
	/**
	 * Local file holding the best score, which GameScreen reads and writes through Util's string
	 * encryption.
	 */
	public FileHandle recordFile = Gdx.files.local("data.c");
	public I18NBundle myBundle;
	
	public BitmapFont font;
	public BitmapFont smallFont;
	
	
	public MyAssets(){
		manager = new AssetManager();
	}
		
	/**
	 * manager.load only queues these files, while the locale bundle is created right away.
	 */
	public void generateAssets(){

		// Load the textures, sounds and music ...
	   manager.load("data/black_pixel.png", Texture.class);	
	   manager.load("data/Blop.ogg", Sound.class);
	   manager.load("data/Water.ogg", Sound.class);
	   manager.load("data/saved.ogg", Sound.class);
	   manager.load("data/splash.mp3", Sound.class);
	   manager.load("data/music.ogg", Music.class);
	   manager.load("data/star.png", Texture.class);
	   manager.load("data/bubble.png", Texture.class);
	   manager.load("data/waves_2_lienzo.png", Texture.class);
	   manager.load("data/bg_playa_lienzo.png", Texture.class);
	   manager.load("data/tentaculo.png", Texture.class);
	   
	   FileHandle baseFileHandle = Gdx.files.internal("i18n/messages");
		myBundle = I18NBundle.createBundle(baseFileHandle );
	   
	}
	
	/**
	 * clear() disposes everything the manager owns; the two fonts are not managed, so they are
	 * disposed by hand, and generateFonts must have run first.
	 */
	public void unload() {
		manager.clear();
		font.dispose();
		smallFont.dispose();
	}
	
	/**
	 * One generator and one parameter object serve both fonts, and only the size changes between
	 * them. With a 480-unit world on a 720-pixel screen, the sizes come out to 48 and 90 pixels,
	 * and the int cast truncates any fraction.
	 */
	public void generateFonts(){
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Dancing.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		
		parameter.size = (int) MyWorld.lengthToCamera(32f);
		parameter.flip = false;
		parameter.genMipMaps = false;
		smallFont = generator.generateFont(parameter);
			
		parameter.size = (int) MyWorld.lengthToCamera(60f);
					
		
		
		font = generator.generateFont(parameter);
		// These colours are replaced by startGame before play begins.
		smallFont.setColor(0,0,0,0.8f);
		
		font.setColor(0,0,1,0.8f);
		
		// The generator can be disposed once both fonts are generated, because the fonts do not
		// use it again.
		generator.dispose();
	}
	
	
	/**
	 * Each getter throws if its file has not finished loading in the manager.
	 */
	public Sound getBlopSound(){
		return manager.get("data/Blop.ogg", Sound.class);
	}
	
	public Sound getBubbleSound(){
		return manager.get("data/Water.ogg", Sound.class);
	}
	
	public Sound getSplashSound(){
		return manager.get("data/splash.mp3", Sound.class);
	}
	
	public Sound getSavedSound(){
		return manager.get("data/saved.ogg", Sound.class);
	}
	
	
	public BitmapFont getFont(){
		return font;
	}
	
	public BitmapFont getSmallFont(){
		return smallFont;
	}
	
	
	
	public Texture getBlackPoint(){
		return manager.get("data/black_pixel.png", Texture.class);
	}
	
	public Texture getStarTexture(){
		return manager.get("data/star.png", Texture.class);
	}
	
	public Texture getBubbleTexture(){
		return manager.get("data/bubble.png", Texture.class);
	}
	
	public Texture getWaveTexture(){
		return manager.get("data/waves_2_lienzo.png", Texture.class);
	}
	
	public Texture getTentacleTexture(){
		return manager.get("data/tentaculo.png", Texture.class);
	}
	
	public FileHandle getRecordFile(){
		return recordFile;
	}
	
	public Texture getBackground(){
		return manager.get("data/bg_playa_lienzo.png", Texture.class);
	}
		
	public Music getScreenGameMusic(){
		return manager.get("data/music.ogg", Music.class);
	}

}
