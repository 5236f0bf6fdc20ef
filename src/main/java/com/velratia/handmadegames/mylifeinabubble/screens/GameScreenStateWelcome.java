/*
 * Title screen: a single star taken from the screen's pool spins in place under the game title and
 * play instructions, over the moving waves and tentacle. Any tap after 800 ms plays the bubble
 * sound and starts the play state. The delay counts from the first render(), not from
 * construction, so the time before the screen shows does not use it up.
 */
package com.velratia.handmadegames.mylifeinabubble.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;
import com.velratia.handmadegames.mylifeinabubble.sprites.FixedFloatingStarState;
import com.velratia.handmadegames.mylifeinabubble.sprites.Star;

class GameScreenStateWelcome extends GameScreenState {

    /**
     * Set to false on the first render(), which is when wait is stamped.
     */
    private boolean first = true;
    private Star star;
    private long wait;

    public GameScreenStateWelcome(GameScreen screen) {
        super(screen);

        // Star shown on the welcome screen
        star = getScreen().starPool.obtain();
        // Pooled stars may carry old state, so reset() runs before the welcome values are set.
        star.reset();
        star.rotationV = 4f;
        star.size = 180;
        star.x =150;
        star.y =408;

        // Star size is in world units; the sprite needs camera units, so it is converted with
        // lengthToCamera.
        star.getSprite().setSize(MyWorld.lengthToCamera(star.size), MyWorld.lengthToCamera(star.size));
        // Origin at the centre so updateRotation() spins the sprite about its middle.
        star.getSprite().setOrigin(star.getSprite().getWidth() / 2f, star.getSprite().getHeight() / 2f);

        star.setState(FixedFloatingStarState.getInstance());
    }

    @Override
    void render(float delta) {

        if(first){
            first = false;
            wait = TimeUtils.millis();
        }


        // Only rotation is updated; the star keeps its fixed x and y.
        star.updateRotation(delta);

        getScreen().updateWaves(delta);
        getScreen().showTentacle();
        getScreen().tentacle.act(delta);
        getScreen().paint(delta);
    }

    @Override
    void paintStateDependant() {
        final BubbleGame game = getScreen().getGame();

        star.addToBatch(game.batch);

        Color c = game.assets.font.getColor();
        game.assets.font.setColor(Color.WHITE);
        game.assets.font.draw(game.batch,"My Life\nin a Bubble" , 0, MyWorld.yToCameraAbsolute(740f), Gdx.graphics.getWidth(),
                Align.center, true);

        // The small font's colour is not set here, so it draws in whatever colour it already has.
        game.assets.smallFont.draw(game.batch,game.assets.myBundle.format("jugar")+"\n"+game.assets.myBundle.format("instrucciones") , 0, MyWorld.yToCamera(380f), Gdx.graphics.getWidth(),
                Align.center, true);
        game.assets.font.setColor(c);

    }

    @Override
    void managePause() {

    }

    @Override
    boolean touchDown(int x, int y, int pointer, int button) {
        // Taps in the first 800 ms after the screen first renders are ignored, so a tap carried
        // over from the screen before does not skip the title.
        if(TimeUtils.millis() - wait > 800){
        getScreen().game.assets.getBubbleSound().play(0.7f);
        getScreen().changeState(GameScreenStatePlay.class, true);
        }
        return true;
    }


    @Override
    void dispose() {
    }

}
