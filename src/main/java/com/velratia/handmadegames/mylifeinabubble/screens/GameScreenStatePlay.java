/*
 * Runs a live round. Each frame render() spawns a star, moves floating and falling stars, waves
 * and the tentacle, and then paints, so the frame shows the updated state. Tapping the top-right
 * corner pauses and saves pauseAt for the pause state. Any other tap turns the first star it hits
 * into a floating bubble. Entering through changed() resets the round via reset().
 */
package com.velratia.handmadegames.mylifeinabubble.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;
import com.velratia.handmadegames.mylifeinabubble.sprites.Star;

import java.util.Iterator;

class GameScreenStatePlay extends GameScreenState
{
    public GameScreenStatePlay(GameScreen screen) {
        super(screen);
    }

    @Override
    void render(float delta) {
        getScreen().throwStar();
        getScreen().updateFloatingStars(delta);
        getScreen().updateFallingStars(delta);
        getScreen().updateWaves(delta);
        getScreen().showTentacle();
        getScreen().tentacle.act(delta);
        getScreen().paint(delta);

    }

    @Override
    void paintStateDependant() {
        final BubbleGame game = getScreen().getGame();
        getScreen().paintScore();
        // The pause hint is drawn right-aligned at the same spot as the pause state's resume hint,
        // so both share one tap corner.
        game.assets.smallFont.draw(game.batch, getScreen().game.assets.myBundle.format("pausa"), 0, MyWorld.yToCameraAbsolute(780f),
                MyWorld.xToCamera(460),
                Align.right, true);
    }

    @Override
    void managePause() {
        // Saved so the pause state can shift the star and tentacle timers by the paused time.
        getScreen().pauseAt = TimeUtils.millis();
        getScreen().getGame().assets.getScreenGameMusic().pause();
        getScreen().changeState(GameScreenStatePause.class, true);
    }

    @Override
    void changed() {
        getScreen().reset();
    }

    @Override
    boolean touchDown(int x, int y, int pointer, int button) {
        if((x > MyWorld.xToCamera(360)) && (y < MyWorld.lengthToCamera(70))){
            managePause();
            // A tap that pauses ends here and never reaches the stars below the corner.
            return true;
        }

        final Iterator<Star> iterator = getScreen().stars.iterator();
        while(iterator.hasNext()){
            Star star = iterator.next();
            // Touch y counts from the top, so it is flipped against the screen height before being
            // converted to world coordinates.
            if(star.touch(MyWorld.cameraToX(x), MyWorld.cameraToY(Gdx.graphics.getHeight() - y))){
                // Removed through the iterator so the list can change during the loop without
                // breaking the iteration.
                iterator.remove();
                getScreen().floatingStars.add(star);

                //BUBBLE SHOWS
                star.beginToFloat();
                // Pitch is picked at random from 0.85 up to 1.15, so repeated pops vary.
                getScreen().game.assets.getBubbleSound().play(0.7f, (float) (0.85f + 0.3 * Math.random()), 0);

                // Only the first star hit is popped per tap, even when stars overlap.
                break;
            }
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
