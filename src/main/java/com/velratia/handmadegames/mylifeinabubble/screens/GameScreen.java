/*
 * The playing screen. It keeps the falling stars (stars) and the rescued, rising ones
 * (floatingStars) in two lists fed from one pool, along with waves, a tentacle, the score and the
 * record. Rendering, pause and touches go to the current GameScreenState, chosen through
 * changeState from a map with one instance per state class. The states call back into the
 * package-private helpers here to update and draw. startGame resets the counters, makes this the
 * current screen and enters the welcome state. When a falling star dies, finishGame saves a new
 * record if it is one and switches to the death state.
 */
package com.velratia.handmadegames.mylifeinabubble.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.TimeUtils;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;
import com.velratia.handmadegames.mylifeinabubble.Util.Util;
import com.velratia.handmadegames.mylifeinabubble.sprites.Star;
import com.velratia.handmadegames.mylifeinabubble.sprites.StarPool;
import com.velratia.handmadegames.mylifeinabubble.sprites.Tentacle;
import com.velratia.handmadegames.mylifeinabubble.sprites.Waves;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GameScreen extends MyResizeableScreen implements InputProcessor{

	/**
	 * Counts falling stars that reached canDie; the first one ends the game.
	 */
	private int deathStars = 0;
	
	// The number of stars save so far 
	int savedStars = 0;
	
	/**
	 * Best saved count, loaded from the record file and rewritten only when beaten.
	 */
	private int recordSavedStars = 0;
	
	
	/**
	 * Stays null until startGame's first changeState, which is why touchDown checks it.
	 */
	private GameScreenState state;
	
	/**
	 * Filled once in the constructor; changeState reuses these same instances.
	 */
	@SuppressWarnings("rawtypes")
	private HashMap<Class, GameScreenState> states =	new HashMap<Class, GameScreenState>();
	
	/**
	 * The textures and music are fetched right after generateAssets, so they must already be
	 * loaded in the manager at this point.
	 */
	public GameScreen(BubbleGame game) {
		super(game);
		
		game.assets.generateAssets();
		
		// A translucent full-screen overlay built from the one-pixel texture.
		blackSprite = new Sprite(game.assets.getBlackPoint(),Gdx.graphics.getWidth(), Gdx.graphics.getHeight()); 
		blackSprite.setColor(0, 0, 0, 0.8f);
		blackSprite.setPosition(0, 0);
		
		game.assets.getBackground().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		// Cut as a 720x1155 region; its size and position are set again on every frame in
		// paintBackground.
		background = new Sprite(game.assets.getBackground(), 720, 1155);
	    background.setSize(MyWorld.lengthToCamera(720f), MyWorld.lengthToCamera(1155));
	    background.setPosition(0, 0 -MyWorld.topOffset);
	    
	    floatingVelocity = 100;
	    
	    starPool = new StarPool(5,20,game.assets.getStarTexture(), game.assets.getBubbleTexture());
	    stars = new Array<Star>();
	    
	    
	    // The stored text is decrypted and parsed as an int; contents that don't parse throw
	    // NumberFormatException.
	    if (game.assets.recordFile.exists()){
	    	recordSavedStars = new Integer(Util.decryptString(game.assets.recordFile.readString()));
	    }
	    
	    floatingStars = new Array<Star>();
	    
	    backgroundWaves = new ArrayList<Waves>();
	    foregroundWaves = new ArrayList<Waves>();
	    
	    Texture waveTexture = game.assets.getWaveTexture();
	    tentacle = new Tentacle(game.assets.getTentacleTexture());
	    int index = 0;
	    // index numbers every wave, background and foreground alike.
	    backgroundWaves.add(new Waves(5,0, -105,180,waveTexture, index++));
	    backgroundWaves.add(new Waves(1.14f,1,-95,150,waveTexture, index++));
	    // row alternates 0/1 for each foreground wave while y drops by 30, from 120 down to -30.
	    int row = 1; int y = 150;
	    for ( int i = 0 ; i < 6; i++){
	    	row = ( row + 1 ) % 2;
	    	y = y - 30;
	    	// Each foreground wave gets a random first argument between 0 and 2π and an x between
	    	// -120 and -90.
	    	foregroundWaves.add(new Waves((float) (Math.random()*2*Math.PI),row, (float)(Math.random()*30f)-120,y,waveTexture, index++));
	    }
	    
	    game.assets.getScreenGameMusic().setLooping(true);
	    game.assets.getScreenGameMusic().setVolume(0.75f);
	    
	    // Touches reach this screen from construction on and are forwarded to the current state.
	    Gdx.input.setInputProcessor(this);
	    
	    // The states are created last because each one receives this screen.
	    states.put(GameScreenStatePause.class, new GameScreenStatePause(this));
	    states.put(GameScreenStatePlay.class, new GameScreenStatePlay(this));
	    states.put(GameScreenStateDeath.class, new GameScreenStateDeath(this));
	    states.put(GameScreenStateWelcome.class, new GameScreenStateWelcome(this));
	    
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void changeState(Class theClass, boolean changed){
		    GameScreenState newState = states.get(theClass);
			newState.beforeChange();
			
			state = newState;
			
			if (changed) state.changed();		
	}
	
	@Override
	public void pause() {
		state.managePause();
	}
	
	@Override
	public void show() {
			
		game.assets.getScreenGameMusic().play();
		
		tentacle.hide();
		// The clock is set back 28 s. Since showTentacle rolls its threshold anew between 25 and
		// 35 s on each call, the first tentacle shows up anywhere from the first check to about 7
		// s later.
		lastTentacleTime = TimeUtils.millis() - 28000;
	}

	@Override
	public void hide() {	
		game.assets.getScreenGameMusic().stop();		
	}

	long pauseAt;
	public long lastStarTime;
	private double starInterval;
	private boolean paused = false;
	
	private boolean death = false;
	
	private boolean welcome = true;
	
	final Sprite blackSprite;
	
	/**
	 * Stars are cleared here without being returned to the pool. The extra 200 ms on lastStarTime
	 * pushes the first star to about 1.7 to 1.9 s after start.
	 */
	private void prepareToStart(){
    	 // Clear the stars.
        stars.clear();
        floatingStars.clear();
        
        savedStars = 0;
        deathStars = 0;
        
        
        // Store the time of the pause
        pauseAt = TimeUtils.millis();
        
        
        // Sync the last star time.
    	lastStarTime = TimeUtils.millis() + 200;
    	
    	
        starsCount = 0;
    	starInterval = 1500f;
    	
	}
	
	void reset() {
		prepareToStart();
		
	};
	
    /**
     * setScreen(this) hides the loading screen and shows this one, which starts the music, before
     * the welcome state becomes current and the loading screen is disposed.
     */
    public void startGame(){
	   game.assets.font.setColor(0,0,1,1);
	   game.assets.smallFont.setColor(1,1,1, 1);
	   prepareToStart();
	   game.setScreen(this);
	   changeState(GameScreenStateWelcome.class, true);
	   game.unloadLoadingScreen();
    }
    
    /**
     * The record file is overwritten, not appended to, and only when the old best is beaten.
     */
    private void finishGame(){
    	
    	if (savedStars > recordSavedStars ){
    		recordSavedStars = savedStars;
    		game.assets.recordFile.writeString(Util.encryptString(Integer.toString(recordSavedStars)), false);
    	}
    	
    	changeState(GameScreenStateDeath.class, true); }
    
    public int getRecordSavedStars(){
    	return recordSavedStars;
    }
	
	
	
	
    

	Array<Star> stars;
	Array<Star> floatingStars;
	    
    Pool<Star> starPool;
    
	private int starsCount;
	
	private float floatingVelocity;
	
	private final Sprite background;
	
	private ArrayList<Waves> backgroundWaves;
	private ArrayList<Waves> foregroundWaves;
	
	
	Tentacle tentacle;
	@Override
	public void render(float delta) {
		state.render(delta);
	}

	
	/**
	 * The background is drawn with blending off because it is opaque; everything else is drawn in
	 * a second, blended pass. The draw order puts the tentacle behind every foreground wave except
	 * the first, and the state's overlay on top. foregroundWaves must not be empty, because
	 * it.next() is called without a check.
	 */
	void paint (float delta){
		Gdx.gl.glClearColor(1, 1, 1, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
	
        game.batch.setProjectionMatrix(camera.combined); 
        camera.update();

        // Background paint.
        game.batch.disableBlending();
        game.batch.begin();
        paintBackground();
        game.batch.end();
        
        // Stars and waves are transparents
        game.batch.enableBlending();
        game.batch.begin();
        for ( Waves e: backgroundWaves) e.addToBatch(game.batch);

        for ( Star e: stars) e.addToBatch(game.batch);
        for ( Star e: floatingStars) e.addToBatch(game.batch);
        
        Iterator<Waves> it = foregroundWaves.iterator();
        it.next().addToBatch(game.batch);
        
        tentacle.draw(game.batch,1f);
        
        while (it.hasNext()) it.next().addToBatch(game.batch);
        
        state.paintStateDependant();        
                
        game.batch.end();

	}
	/**
	 * In total, the interval after n stars is 1500 - 3·n(n+1)/2. That gives 930 ms after 19 stars
	 * and the 900 ms floor from the 20th on.
	 */
	void throwStar(){
		// Example: after the 10th star, starInterval drops by 30 ms; it never goes below 900 ms plus
		// up to 200 ms of jitter.
		if ( TimeUtils.millis() - lastStarTime > starInterval + Math.random()*200 ) {
		   lastStarTime = TimeUtils.millis();
		   Star e = starPool.obtain();
		   // Pooled stars carry their old state, so reset reinitialises each one before reuse.
		   e.reset(); 
		   stars.add(e);
		   starsCount++;
		   // Shorten the interval between stars, but never below 900 ms.
			starInterval = Math.max( starInterval - starsCount*3, 900);
		}
	}
	
	/**
	 * For each floating star: it is counted once when it can first be saved. While unsaved,
	 * touching any falling star turns it into a falling star. Once saved, it is returned to the
	 * pool after rising past the top of the world by its own size.
	 */
	void updateFloatingStars( float delta ) {
	 	// Check each floating star
        Iterator<Star> it = floatingStars.iterator();
        while (it.hasNext()){
        	Star e = it.next();
        	
        	if (e.canBeSaved() && !e.isSaved()){
        		savedStars++;
        		e.markAsSaved();
        		game.assets.getSavedSound().play(0.15f);
        	}
        	
        	if (!e.isSaved()){
        		// Check if the star is colliding with a falling star
	        	for (Star fStar: stars){
	        		if (e.circle.overlaps(fStar.circle)){
	        			
	        			// Remove the floating star from the floating star
	        			it.remove();
	        			// and add it as a regular (dangerous) star.
	        			stars.add(e);
	        			
	        			// Pitch is randomised between 0.9 and 1.1.
	        			game.assets.getBlopSound().play(1,(float) (0.9f + Math.random()*0.2f), 0);
	        			// Decrease the fall star speed.
	        			
	        			double vx = fStar.getOriginVx();
	        			
	        			// The falling star keeps 2/5 of its horizontal speed and passes the other
	        			// 3/5 to the hit star. For example, vx 100 leaves the falling star at 40
	        			// and sends the hit star off at 60, while the falling star's vertical
	        			// speed drops to 80%.
	        			fStar.setOriginVx((float) (2*vx/5));
	        			fStar.setVy((float) (fStar.getVy()*0.8));
	        			
	        			e.fall((float) (3*vx/5));
	        			
	        			// The break is needed because stars was just modified while this for-each
	        			// loop is running over it.
	        			break;
	        		}
	        		        		
	        	} 
        	} else if (e.y >= MyWorld.worldHeight+e.size){
        		it.remove();
        		starPool.free(e);
        	}
        	
        	e.update(delta);
        	
        }
	}
	
	long lastTentacleTime;
	/**
	 * When due, the tentacle moves to a random whole x from 10 to 380 and is mirrored half the
	 * time. Over 1.6 s it rises to a y from 20 to 65, then sinks back over 1.6 s to the y it had
	 * before, and it is visible only during that sequence.
	 */
	void showTentacle(){
		
		// Update tentacle
		if (TimeUtils.millis() - lastTentacleTime > 25000 + Math.random()*10000 ) {
			
			final int origX = (int) Math.round(10d + Math.random()*370);	
			tentacle.setX(origX);
			
			if (Math.random() >= 0.5 ){
				tentacle.mirror();
			}
			
			final float origY = tentacle.getY();
			
			lastTentacleTime = TimeUtils.millis(); 			
			// Cancels any sequence still running before the new one starts.
			tentacle.clearActions();
			
			final float to = 20f + (float) (Math.random()*45);
			
			tentacle.addAction( Actions.sequence( Actions.run(new Runnable() {
				
				public void run() {							
					tentacle.sprite.setAlpha(1f);					
				}
			}),Actions.moveTo(origX, to, 1.6f, Interpolation.exp5Out ), 
                Actions.moveTo(origX, origY, 1.6f, Interpolation.exp5In),
                Actions.run(new Runnable() {
				
				public void run() {							
					tentacle.sprite.setAlpha(0f);					
				}
			})));
		}
	};
	
	/**
	 * A dying star is removed and pooled, plays the splash sound and triggers finishGame. The
	 * stars that remain are stepped forward by delta.
	 */
	void updateFallingStars( float delta ) {
        // Update stars and get the deadly ones.
       Iterator<Star> it = stars.iterator();
       while (it.hasNext()){
       	Star e = it.next();
       	if (e.canDie()){
       		it.remove();
       		starPool.free(e);
       		deathStars++;
       		game.assets.getSplashSound().play(0.7f);
       		
       		if (deathStars >= 1){
       			// End the game.
       			finishGame();
       		}
       		
       	} else {

       		e.update(delta);
       	}
       }
	}
	
	/**
	 * Foreground and background waves are both stepped by the same delta.
	 */
	void updateWaves( float delta ) {
		// Update waves position;
        Iterator<Waves> it = foregroundWaves.iterator();
        while (it.hasNext()){
       	 	Waves e = it.next();
        	e.update(delta);
        }
        
        it = backgroundWaves.iterator();
        while (it.hasNext()){
       	 	Waves e = it.next();
        	e.update(delta);
        }

	}
	
	
	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return state == null ? false : state.touchDown(x, y, pointer, button);
		
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	public int getSavedStars() {
		return savedStars;
	}

	
	/**
	 * The background fills the screen width and keeps its 720:1155 ratio. On a 720x1280 screen,
	 * lengthToCamera(130) is 195 and topOffset is 190, so the background is 1155 tall and sits at
	 * y = 1280 - 1155 + 5 = 130.
	 */
	private void paintBackground() { 
		
	  background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getWidth()*1155f/720f);
	  background.setPosition(0, Gdx.graphics.getHeight() - background.getHeight() + (MyWorld.lengthToCamera(130) - MyWorld.topOffset));	  
	  background.draw(game.batch);
	  
	  	
	}
   
	
	/**
	 * yToCameraAbsolute ignores topOffset, so the score sits a fixed 20 world units below the top
	 * of the screen, which is 1250 on a 1280-pixel screen at scale 1.5. It must be called between
	 * batch.begin and end.
	 */
	void paintScore(){
		// Draw the number of saved stars
		game.assets.smallFont.draw(game.batch, game.assets.myBundle.format("salvadas")+
				" "+savedStars, MyWorld.xToCamera(20), MyWorld.yToCameraAbsolute(780));

	}

	@Override
	public void dispose() {
		// Each state is disposed before the base screen's own dispose.
		for (GameScreenState s : states.values()) {
			s.dispose();
		}
		super.dispose();
	}




	
	
}
