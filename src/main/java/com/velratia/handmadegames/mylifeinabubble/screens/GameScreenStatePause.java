/*
 * Pauses play: the frozen scene is drawn under a dark overlay with a "paused" title and a resume
 * hint at the right. Tapping the top-right corner calls managePause(), which shifts the star and
 * tentacle timers past the paused interval, resumes the music and returns to the play state. The
 * state reads pauseAt, which the play state sets just before switching here.
 */
package com.velratia.handmadegames.mylifeinabubble.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;

class GameScreenStatePause extends GameScreenState {

    public GameScreenStatePause(GameScreen screen) {
        super(screen);
    }

    @Override
    void render(float delta) {
        // Only paints; nothing is updated, so the scene stays frozen while paused.
        getScreen().paint(delta);
    }

    @Override
    void paintStateDependant() {
        final BubbleGame game = getScreen().getGame();

        getScreen().blackSprite.draw(game.batch);

        // The font colour is saved and restored around each draw, so other states see the font
        // unchanged.
        Color c = game.assets.font.getColor();
        game.assets.font.setColor(Color.WHITE);
        game.assets.font.draw(game.batch,getScreen().game.assets.myBundle.format("pausado") , 0, MyWorld.yToCameraAbsolute((float) (MyWorld.worldHeight * 2.0/3.0)), Gdx.graphics.getWidth(),
                Align.center, true);
        game.assets.font.setColor(c);

        c = game.assets.smallFont.getColor();
        game.assets.smallFont.setColor(Color.WHITE);
        game.assets.smallFont.draw(game.batch,getScreen().game.assets.myBundle.format("continuar") , 0,
                MyWorld.yToCameraAbsolute(780f),
                        MyWorld.xToCamera(460),
                Align.right, true);
        game.assets.smallFont.setColor(c);
    }

    @Override
    void managePause() {
        // Shift the timers by the time spent paused
        getScreen().lastStarTime = TimeUtils.millis() - (getScreen().pauseAt - getScreen().lastStarTime );
        getScreen().lastTentacleTime = TimeUtils.millis() - (getScreen().pauseAt - getScreen().lastTentacleTime);

        getScreen().getGame().assets.getScreenGameMusic().play();
        getScreen().changeState(GameScreenStatePlay.class, false);
    }

    @Override
    boolean touchDown(int x, int y, int pointer, int button) {

        // Touch y counts from the top, so this corner is the top-right, near where the resume hint
        // is drawn right-aligned.
        if((x > MyWorld.xToCamera(360)) && (y < MyWorld.lengthToCamera(70))){
            managePause();
        }

        return true;
    }

    @Override
    void dispose() {

    }

    @Override
    void beforeChange() {

    }
}
