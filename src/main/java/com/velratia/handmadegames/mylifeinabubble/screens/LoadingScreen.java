/*
 * Shows a splash label while game assets load, then hands off to the game screen. The constructor
 * queues asset generation and chains all the timing on one label action: a 2 s fade-in, then a
 * step that blocks until the asset manager finishes and builds the GameScreen, then 2 s on screen,
 * a 1.2 s fade-out and startGame(). The GameScreen is created inside the action, so it exists
 * before the final step uses it.
 */
package com.velratia.handmadegames.mylifeinabubble.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.velratia.handmadegames.mylifeinabubble.BubbleGame;

import java.util.Random;

public class LoadingScreen extends MyResizeableScreen {
    private Label companyLabel;
    private Stage stage;

    private float color = 0, colorOut = 1, acum = 0;


    public LoadingScreen(final BubbleGame game) {
        super(game);

        //GENERATE ASSETS
        game.assets.generateAssets();

        stage = new Stage();

        final Label.LabelStyle labelStyle = new Label.LabelStyle(game.assets.font, Color.WHITE);

        companyLabel = new Label("Hand\nMade\nGames", labelStyle);
        companyLabel.setBounds(0, 0, Gdx.graphics.getWidth(), 0);
        companyLabel.setPosition(0, Gdx.graphics.getHeight() * 2/3f);
        companyLabel.setAlignment(Align.center);
        stage.addActor(companyLabel);

        // Starts invisible; the sequence's fade-in brings it to full opacity.
        companyLabel.setColor(1, 1, 1, 0);

        SequenceAction seq = Actions.sequence(
                Actions.fadeIn(2f, Interpolation.exp5),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        Random r = new Random(TimeUtils.millis());
                        for(int i = 0; i < r.nextInt(2000); i++){
                            Math.random();
                        }

                        //Loading assets
                        game.assets.manager.finishLoading();
                        game.gameScreen = new GameScreen(game);

                    }
                }),
                Actions.delay(2f),
                Actions.fadeOut(1.2f, Interpolation.exp5),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        // Runs only after the fade-out ends, about 3.2 s after loading completes.
                        game.gameScreen.startGame();
                    }
                })
        );
        companyLabel.addAction(seq);
    }

    @Override
    public void show() {
        game.assets.font.setColor(Color.WHITE);
        game.assets.smallFont.setColor(Color.WHITE);
        // Advances loading by one step; the rest finishes in the action or in hide().
        game.assets.manager.update();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(camera.combined);
        camera.update();

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void hide() {
        // Makes sure every queued asset is loaded even if this screen is left before its action
        // reaches the loading step.
        game.assets.manager.finishLoading();
    }
    @Override
    public void pause() {

    }
    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stage.clear();
        stage.dispose();
        // The stage is cleared and released before the base screen cleans up.
        super.dispose();
    }

}
