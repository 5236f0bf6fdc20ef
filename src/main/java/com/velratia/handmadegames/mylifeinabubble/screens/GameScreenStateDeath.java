/*
 * Shows the end-of-round screen over the still-animated sea: a stage of four centred labels fades
 * in on a staggered timeline, and two tap bands start a new round or share the score.
 * beforeChange() must run before the screen is shown. It re-arms the label animations through
 * createAnimation() and stamps wait, which touchDown() compares against so that neither band
 * reacts before its label has started to appear. render() keeps the waves and tentacle moving but
 * no longer updates stars. The stage belongs to this state and is released in dispose().
 */
package com.velratia.handmadegames.mylifeinabubble.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;

class GameScreenStateDeath extends GameScreenState {
    /**
     * Owned by this state only; it holds the four labels and drives their fade actions.
     */
    private Stage stage = new Stage();
    private Label savedLabel, recordLabel, playAgainLabel, shareLabel;
    /**
     * Time in ms when this state was entered; each tap band is ignored until its own delay after
     * this has passed.
     */
    private long wait;

    public GameScreenStateDeath(GameScreen screen) {
        super(screen);

        final Label.LabelStyle labelStyle = new Label.LabelStyle(getScreen().game.assets.font, Color.WHITE);
        final Label.LabelStyle smallLabelStyle = new Label.LabelStyle(getScreen().game.assets.smallFont, Color.WHITE);

        Label label = new Label("", labelStyle);
        // Full screen width with zero height, so Align.center centres each line across the screen
        // around the label's y.
        label.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        label.setPosition(0, Gdx.graphics.getHeight() * 3 / 4f);
        label.setAlignment(Align.center);
        // Alpha starts at 0 so nothing shows until createAnimation() adds a fade-in.
        label.setColor(1, 1, 1, 0);

        savedLabel = label;

        // Same position as savedLabel on purpose: recordLabel's text starts with two line breaks so
        // it shows below savedLabel.
        label = new Label("", labelStyle);
        label.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        label.setPosition(0, Gdx.graphics.getHeight() * 3 / 4f);
        label.setAlignment(Align.center);
        label.setColor(1, 1, 1, 0);

        recordLabel = label;

        label = new Label(getScreen().game.assets.myBundle.format("otra_vez"), smallLabelStyle);
        label.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        label.setPosition(0, Gdx.graphics.getHeight() * 2 / 5f);
        label.setAlignment(Align.center);
        label.setColor(1, 1, 1, 0);

        playAgainLabel = label;

        label = new Label(getScreen().game.assets.myBundle.format("comparte"), smallLabelStyle);
        label.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        label.setPosition(0, Gdx.graphics.getHeight() / 2);
        label.setAlignment(Align.center);
        label.setColor(1, 1, 1, 0);

        shareLabel = label;

        stage.addActor(savedLabel);
        stage.addActor(recordLabel);
        stage.addActor(playAgainLabel);
        stage.addActor(shareLabel);
    }

    private void createAnimation(){

        savedLabel.clearActions();
        // Text is rebuilt on each entry so the count reflects the round that just ended.
        savedLabel.setText(getScreen().game.assets.myBundle.format("salvadas") +" " + getScreen().getSavedStars());
        // Alpha is reset before fading, so a second death replays the fade from invisible instead
        // of starting at full opacity.
        savedLabel.setColor(1, 1, 1, 0);
        // Timeline, in seconds after entry: saved count fades at 0, record at 0.7, share at 1.4,
        // play-again at 2.1, each over 1.2 s, so play-again is fully visible at 3.3 s.
        savedLabel.addAction(Actions.fadeIn(1.2f, Interpolation.exp5));

        recordLabel.clearActions();
        recordLabel.setText("\n\n" + getScreen().game.assets.myBundle.format("record") +" " + getScreen().getRecordSavedStars());
        recordLabel.setColor(1, 1, 1, 0);
        recordLabel.addAction(Actions.sequence(
                Actions.delay(0.7f),
                Actions.fadeIn(1.2f, Interpolation.exp5)));

        playAgainLabel.clearActions();
        playAgainLabel.setColor(1, 1, 1, 0);
        // playAgainLabel appears after shareLabel: playAgainLabel starts fading at 2.1 s, shareLabel
        // at 1.4 s.
        playAgainLabel.addAction(Actions.sequence(
                Actions.delay(2.1f),
                Actions.fadeIn(1.2f, Interpolation.exp5)));

        shareLabel.clearActions();
        shareLabel.setColor(1, 1, 1, 0);
        shareLabel.addAction(Actions.sequence(
                Actions.delay(1.4f),
                Actions.fadeIn(1.2f, Interpolation.exp5)));
    }

    @Override
    void render(float delta) {
        // Waves, scene and tentacle keep moving while the stars stay frozen, because no star
        // update runs in this state.
        getScreen().updateWaves(delta);
        getScreen().paint(delta);
        stage.act(delta);
        getScreen().showTentacle();
        getScreen().tentacle.act(delta);
        // Drawn last, so the labels sit on top of the scene and the black sprite drawn by
        // paintStateDependant().
        stage.draw();
    }

    @Override
    void paintStateDependant() {
        final BubbleGame game = getScreen().getGame();
        // The black sprite is drawn over the game scene to dim it behind the labels.
        getScreen().blackSprite.draw(game.batch);
    }

    @Override
    void managePause() {

    }

    @Override
    boolean touchDown(int x, int y, int pointer, int button) {

        // Touch y counts from the top, so 3/5 of the height from the top matches playAgainLabel
        // placed at 2/5 from the bottom. The 2400 ms guard waits until playAgainLabel has begun to
        // fade in (2.1 s delay), so a stray tap right after death does not restart.
        if(y > Gdx.graphics.getHeight() * 3f/5f && y < Gdx.graphics.getHeight() * 3f/5f + 30f && TimeUtils.millis() - wait > 2400){
            // The banner is hidden before switching, because beforeChange() may have shown it on
            // entering this state.
            getScreen().game.assets.getBubbleSound().play(0.7f);
            getScreen().game.adsController.hideBannerAd();
            getScreen().changeState(GameScreenStatePlay.class, true);
        }

        // Share band: half the height from the top matches shareLabel at half the height from the
        // bottom; 1800 ms falls after shareLabel's 1.4 s delay.
        if(y > Gdx.graphics.getHeight() * 2f/4f && y < Gdx.graphics.getHeight() * 2f/4f + 30f &&
                TimeUtils.millis() - wait > 1800){
            getScreen().game.assets.getBubbleSound().play(0.7f);

            // The 1800 ms guard can fire while the 1.2 s fade-in is still running (it ends at 2.6
            // s). Clearing it leaves alpha wherever it was, and the fadeOut and fadeIn that follow
            // finish at full opacity.
            shareLabel.clearActions();
            shareLabel.addAction(
                    Actions.sequence(
                            Actions.fadeOut(0.1f),
                            Actions.fadeIn(0.1f),
                            Actions.delay(0.1f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // The share call is deferred into the action, so it runs only
                                    // after the 0.1 s out, 0.1 s in flash and the 0.1 s pause,
                                    // about 0.3 s after the tap.
                                    getScreen().game.shareController.shareScore(getScreen().game.assets.myBundle.format("comparte_mensaje", getScreen().getSavedStars()), getScreen().game.assets.myBundle.format("comparte"));
                                }
                            })
                    )
            );

        }

        // Returns true on every path, so taps outside both bands are consumed as well.
        return true;
    }

    @Override
    void beforeChange() {
        final BubbleGame game = getScreen().game;

        if(game.adsController.isConnected())
            game.adsController.showBannerAd();

        // Labels are reset before wait is stamped, so both animation and tap guards count from the
        // same moment.
        createAnimation();
        wait = TimeUtils.millis();
    }

    @Override
    void changed() {

    }

    @Override
    void dispose() {
        // Actors are removed before the stage releases its resources.
        stage.clear();
        stage.dispose();
    }

}
