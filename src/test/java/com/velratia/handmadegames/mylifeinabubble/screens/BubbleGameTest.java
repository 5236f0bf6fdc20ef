/*
 * Plays the real game without a window: stubbed GL and graphics let BubbleGame load and render,
 * and each test starts a fresh game from splash to welcome. Helpers tap the screen, read the
 * private screen state and force a star to spawn, so tests can check the round's flow, the
 * encrypted record file, the ad and share calls and disposal.
 */
package com.velratia.handmadegames.mylifeinabubble.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.velratia.handmadegames.mylifeinabubble.AdsController;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;
import com.velratia.handmadegames.mylifeinabubble.ShareController;
import com.velratia.handmadegames.mylifeinabubble.Util.Util;
import com.velratia.handmadegames.mylifeinabubble.sprites.Star;

/**
 * Drives the real game as the desktop start does, on a headless application with a mocked GL and
 * a 480x800 screen; taps are GameScreen.touchDown calls in screen pixels, y down.
 */
public class BubbleGameTest {

	private final AdsController ads = mock(AdsController.class);
	private final ShareController share = mock(ShareController.class);
	private BubbleGame game;
	private GameScreen screen;

	@BeforeClass
	public static void setUpHeadless() {
		new HeadlessApplication(new ApplicationAdapter() {});
		// Only the GL calls that creation checks are stubbed; the rest return zero or do nothing.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		// Non-zero handles make shaders, programs and textures look created; the font texture
		// check at the end relies on the 1 from glGenTexture.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		// Writes 1 into the status buffer, the third argument, so shader compile and program link
		// checks pass.
		Answer<Void> succeeded = invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(succeeded).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(succeeded).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
		// A 480x800 screen matches the desktop window, so every tap below is in that frame; delta
		// is one 60 fps frame.
		when(graphics.getWidth()).thenReturn(480);
		when(graphics.getHeight()).thenReturn(800);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;
	}

	@Before
	public void removeRecord() {
		// Each test starts without a record, since a new game reads the last one at start.
		Gdx.files.local("data.c").delete();
	}

	private void start() {
		game = new BubbleGame(ads, share);
		game.create();
		// Renders until the splash hands over to gameScreen; the 1000-frame cap keeps a stuck load
		// from looping forever.
		for (int i = 0; i < 1000 && game.getScreen() != game.gameScreen; i++) game.render();
		screen = game.gameScreen;
		game.render();
	}

	private void startRound() throws Exception {
		start();
		// Waits past the welcome screen's first 800 ms, in which taps are ignored.
		Thread.sleep(850);
		tap(240, 400);
	}

	private void tap(int x, int y) {
		screen.touchDown(x, y, 0, 0);
	}

	private Class<?> state() throws Exception {
		Field state = GameScreen.class.getDeclaredField("state");
		state.setAccessible(true);
		return state.get(screen).getClass();
	}

	/** Lets the next star come at once and renders until it is lost. */
	private void loseAStar() throws Exception {
		// Moving the last spawn time back 2000 ms makes the next render spawn a star.
		screen.lastStarTime -= 2000;
		// An unsaved star falls until it is lost; the cap turns a hang into a failed assert.
		for (int i = 0; i < 1000 && state() != GameScreenStateDeath.class; i++) game.render();
		assertEquals(GameScreenStateDeath.class, state());
	}

	@Test
	public void startFadesTheSplashIntoTheWelcomeScreen() throws Exception {
		start();
		assertSame(screen, game.getScreen());
		assertEquals(GameScreenStateWelcome.class, state());
	}

	@Test
	public void welcomeIgnoresATapInItsFirst800msThenStartsARound() throws Exception {
		start();
		tap(240, 400);
		assertEquals(GameScreenStateWelcome.class, state());
		Thread.sleep(850);
		tap(240, 400);
		assertEquals(GameScreenStatePlay.class, state());
	}

	@Test
	public void aTappedStarFloatsUpAndIsSavedOnceAtTheTop() throws Exception {
		startRound();
		screen.lastStarTime -= 2000;
		game.render();
		assertEquals(1, screen.stars.size);
		Star star = screen.stars.first();
		// Aims at the star's middle: world coordinates go to camera pixels, then y is flipped
		// because touchDown counts from the top of the 800-pixel screen.
		tap((int) MyWorld.xToCamera(star.x + star.size / 2f), 800 - (int) MyWorld.yToCamera(star.y + star.size / 2f));
		assertEquals(0, screen.stars.size);
		assertSame(star, screen.floatingStars.first());
		for (int i = 0; i < 600 && screen.floatingStars.size > 0; i++) game.render();
		assertEquals(0, screen.floatingStars.size);
		assertEquals(1, screen.getSavedStars());
		assertEquals(GameScreenStatePlay.class, state());
	}

	@Test
	public void aFallingStarKnocksOutAFloatingOneAndSharesItsSpeed() throws Exception {
		startRound();
		// Both come from the pool; touching one starts it floating, and copying the circle makes
		// the two overlap exactly.
		Star falling = screen.starPool.obtain(), floating = screen.starPool.obtain();
		floating.touch(floating.x, floating.y);
		floating.circle.set(falling.circle);
		falling.setVy(-100);
		double vx = falling.getOriginVx();
		screen.stars.add(falling);
		screen.floatingStars.add(floating);
		screen.updateFloatingStars(0);
		assertEquals(0, screen.floatingStars.size);
		assertSame(floating, screen.stars.get(1));
		// The falling star keeps two fifths of its horizontal speed and hands three fifths to the
		// knocked-out one; its vy of -100 becomes -80.
		assertEquals(2 * vx / 5, falling.getOriginVx(), 1e-3);
		assertEquals(3 * vx / 5, floating.getOriginVx(), 1e-3);
		assertEquals(-80, falling.getVy(), 1e-3);
	}

	@Test
	public void theTopRightCornerPausesAndResumesTheSameRoundWithTheTimersShifted() throws Exception {
		startRound();
		// A non-zero count shows that resuming keeps the round rather than starting a new one.
		screen.savedStars = 2;
		long starTime = screen.lastStarTime, tentacleTime = screen.lastTentacleTime;
		// Top-right corner in y-down pixels on the 480x800 screen.
		tap(470, 10);
		assertEquals(GameScreenStatePause.class, state());
		Thread.sleep(300);
		game.render();
		tap(470, 10);
		assertEquals(GameScreenStatePlay.class, state());
		assertEquals(2, screen.getSavedStars());
		assertTrue(screen.lastStarTime - starTime >= 300);
		assertTrue(screen.lastTentacleTime - tentacleTime >= 300);
		game.pause();
		assertEquals(GameScreenStatePause.class, state());
	}

	@Test
	public void aLostStarEndsTheRoundWritesTheRecordEncryptedAndShowsTheBanner() throws Exception {
		// Only a connected ads controller gets the banner; unstubbed, the mock's isConnected is
		// false, as in the never() check below.
		when(ads.isConnected()).thenReturn(true);
		startRound();
		screen.savedStars = 3;
		loseAStar();
		verify(ads).showBannerAd();
		String written = game.assets.getRecordFile().readString();
		// The file must not hold the count in plain text, yet decrypt back to it through Util.
		assertNotEquals("3", written);
		assertEquals("3", Util.decryptString(written));
	}

	@Test
	public void theRecordIsReadAtTheNextStartAndKeptWhenNotBeaten() throws Exception {
		startRound();
		screen.savedStars = 3;
		loseAStar();
		FileHandle record = game.assets.getRecordFile();
		String written = record.readString();
		startRound();
		assertEquals(3, screen.getRecordSavedStars());
		screen.savedStars = 1;
		loseAStar();
		// Saving 1 after a record of 3 leaves the file unchanged.
		assertEquals(written, record.readString());
		assertEquals(3, screen.getRecordSavedStars());
	}

	@Test
	public void playAgainWaitsForItsLineThenHidesTheBannerAndStartsAFreshRound() throws Exception {
		startRound();
		screen.savedStars = 2;
		loseAStar();
		verify(ads, never()).showBannerAd();
		// Tapped before the play-again line appears, this does nothing; after the 2450 ms wait the
		// same tap starts a round.
		tap(240, 495);
		assertEquals(GameScreenStateDeath.class, state());
		Thread.sleep(2450);
		tap(240, 495);
		assertEquals(GameScreenStatePlay.class, state());
		verify(ads).hideBannerAd();
		assertEquals(0, screen.getSavedStars());
	}

	@Test
	public void shareHandsTheMessageAndTitleToTheShareController() throws Exception {
		startRound();
		screen.savedStars = 2;
		loseAStar();
		Thread.sleep(1850);
		// After 1850 ms the share line, at y 415 from the top, takes the tap.
		tap(240, 415);
		// Frames are rendered before verifying, giving the share time to reach the controller.
		for (int i = 0; i < 30; i++) game.render();
		verify(share).shareScore("I saved 2 stars in My Life in a Bubble!", "Share");
	}

	@Test
	public void closingDisposesTheAssetsAndFonts() {
		start();
		Texture fontTexture = game.assets.font.getRegion().getTexture();
		// The font texture got the stubbed handle 1; disposal must reset it to 0 and empty the
		// asset manager.
		assertNotEquals(0, fontTexture.getTextureObjectHandle());
		game.dispose();
		assertEquals(0, game.assets.manager.getLoadedAssets());
		assertEquals(0, fontTexture.getTextureObjectHandle());
	}

}
