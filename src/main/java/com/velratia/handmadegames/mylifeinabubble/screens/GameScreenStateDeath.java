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

/**
 * Game-over state: fades in the score lines and offers retry and share taps; the stage is owned
 * here and freed in dispose.
 */
class GameScreenStateDeath extends GameScreenState {
    private Stage stage = new Stage();
    private Label l1, l2, l3, l4;
    private long wait;

    public GameScreenStateDeath(GameScreen screen) {
        super(screen);

        // The large font is used for the two score lines, the small font for the retry and share
        // prompts.
        final Label.LabelStyle labelStyle = new Label.LabelStyle(getScreen().game.assets.font, Color.WHITE);
        final Label.LabelStyle labelStyle1 = new Label.LabelStyle(getScreen().game.assets.smallFont, Color.WHITE);

        Label companyLabel = new Label("", labelStyle);
        // Zero height with full screen width lets Align.center center each text horizontally
        // across the screen.
        companyLabel.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        companyLabel.setPosition(0, Gdx.graphics.getHeight() * 3 / 4f);
        companyLabel.setAlignment(Align.center);
        companyLabel.setColor(1, 1, 1, 0);

        l1 = companyLabel;

        // Same position as l1 on purpose: l2's text starts with two line breaks so it shows below
        // l1.
        companyLabel = new Label("", labelStyle);
        companyLabel.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        companyLabel.setPosition(0, Gdx.graphics.getHeight() * 3 / 4f);
        companyLabel.setAlignment(Align.center);
        companyLabel.setColor(1, 1, 1, 0);

        l2 = companyLabel;

        companyLabel = new Label(getScreen().game.assets.myBundle.format("otra_vez"), labelStyle1);
        companyLabel.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        companyLabel.setPosition(0, Gdx.graphics.getHeight() * 2 / 5f);
        companyLabel.setAlignment(Align.center);
        companyLabel.setColor(1, 1, 1, 0);

        l3 = companyLabel;

        companyLabel = new Label(getScreen().game.assets.myBundle.format("comparte"), labelStyle1);
        companyLabel.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        companyLabel.setPosition(0, Gdx.graphics.getHeight() / 2);
        companyLabel.setAlignment(Align.center);
        companyLabel.setColor(1, 1, 1, 0);

        l4 = companyLabel;

        stage.addActor(l1);
        stage.addActor(l2);
        stage.addActor(l3);
        stage.addActor(l4);
    }

    /**
     * Restarts every fade from transparent so a second death replays the animation instead of
     * showing the labels already visible.
     */
    private void createAnimation(){

        l1.clearActions();
        l1.setText(getScreen().game.assets.myBundle.format("salvadas") +" " + getScreen().getSavedStars());
        l1.setColor(1, 1, 1, 0);
        l1.addAction(Actions.fadeIn(1.2f, Interpolation.exp5));

        l2.clearActions();
        // The leading "\n\n" pushes the record line under the saved-stars line, since both labels
        // share one position.
        l2.setText("\n\n" + getScreen().game.assets.myBundle.format("record") +" " + getScreen().getRecordSavedStars());
        l2.setColor(1, 1, 1, 0);
        l2.addAction(Actions.sequence(
                Actions.delay(0.7f),
                Actions.fadeIn(1.2f, Interpolation.exp5)));

        l3.clearActions();
        l3.setColor(1, 1, 1, 0);
        // l3 (retry) appears after l4 (share): l3 starts fading at 2.1 s, l4 at 1.4 s.
        l3.addAction(Actions.sequence(
                Actions.delay(2.1f),
                Actions.fadeIn(1.2f, Interpolation.exp5)));

        l4.clearActions();
        l4.setColor(1, 1, 1, 0);
        l4.addAction(Actions.sequence(
                Actions.delay(1.4f),
                Actions.fadeIn(1.2f, Interpolation.exp5)));
    }

    @Override
    void render(float delta) {
        // The stage acts after the game scene is painted and draws last, so the labels sit on top
        // of the black overlay.
        getScreen().updateWaves(delta);
        getScreen().paint(delta);
        stage.act(delta);
        getScreen().showTentacle();
        getScreen().tentacle.act(delta);
        stage.draw();
    }

    @Override
    void paintStateDependant() {
        final BubbleGame game = getScreen().getGame();
        getScreen().blackSprite.draw(game.batch);
    }

    @Override
    void managePause() {

    }

    @Override
    boolean touchDown(int x, int y, int pointer, int button) {

        // Touch y counts from the top, so 3/5 of the height from the top matches l3 placed at 2/5
        // from the bottom. The 2400 ms guard waits until l3 has begun to fade in (2.1 s delay), so
        // a stray tap right after death does not restart.
        if(y > Gdx.graphics.getHeight() * 3f/5f && y < Gdx.graphics.getHeight() * 3f/5f + 30f && TimeUtils.millis() - wait > 2400){
            getScreen().game.assets.getBubbleSound().play(0.7f);
            getScreen().game.adsController.hideBannerAd();
            getScreen().changeState(GameScreenStatePlay.class, true);
        }

        // Share band: half the height from the top matches l4 at half the height from the bottom;
        // 1800 ms falls after l4's 1.4 s delay.
        if(y > Gdx.graphics.getHeight() * 2f/4f && y < Gdx.graphics.getHeight() * 2f/4f + 30f &&
                TimeUtils.millis() - wait > 1800){
            getScreen().game.assets.getBubbleSound().play(0.7f);

            // The short fade out and in gives tap feedback; sharing runs only after it ends, about
            // 0.3 s later.
            l4.clearActions();
            l4.addAction(
                    Actions.sequence(
                            Actions.fadeOut(0.1f),
                            Actions.fadeIn(0.1f),
                            Actions.delay(0.1f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    getScreen().game.shareController.shareScore(getScreen().game.assets.myBundle.format("comparte_mensaje", getScreen().getSavedStars()), getScreen().game.assets.myBundle.format("comparte"));
                                }
                            })
                    )
            );

        }

        return true;
    }

    @Override
    void beforeChange() {
        final BubbleGame game = getScreen().game;

        if(game.adsController.isConnected())
            game.adsController.showBannerAd();

        // The start time is taken after the animation is set up so the tap guards count from the
        // moment this state is entered.
        createAnimation();
        wait = TimeUtils.millis();
    }

    @Override
    void changed() {

    }

    @Override
    void dispose() {
        stage.clear();
        stage.dispose();
    }

}
