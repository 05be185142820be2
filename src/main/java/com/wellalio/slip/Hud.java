/*
 * Builds the on-screen score and lives display as a scene2d Stage over a 360 by 640
 * ExtendViewport, with its own SpriteBatch. The constructor lays out one table across the top: a
 * zero-padded score on the left, an expanding empty cell, then the lives count and a scaled heart
 * image on the right. update rewrites both labels and stores the new lives value.
 */
package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import static com.wellalio.slip.Constants.*;

public class Hud {

    public Stage stage;
    public Viewport viewport;
    /**
     * A field initializer runs before the constructor body, so the batch already exists when the
     * Stage is built with it.
     */
    SpriteBatch batch = new SpriteBatch();
    private BitmapFont font;
    private BitmapFont lifeFont;
    private Label.LabelStyle labelStyle;
    private Label.LabelStyle lifeLabelStyle;

    private Table table;
    private Image lifeHeart;
    private Image[] hearts;
    private long score;
    public int lives;
    private Label scoreLabel;
    private Label lifeLabel;
    private int index;

    public Hud(int start_lives) {
        lives = start_lives;
        index = 1;
        System.out.println("start index = " + index);

        // ExtendViewport always shows at least 360 by 640 and extends one dimension to fit other
        // aspect ratios.
        viewport = new ExtendViewport(GAME_WIDTH, GAME_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, batch);

        // Two fonts are loaded from the same file so each label style can have its own scale, 0.35
        // for the score and 0.4 for lives; scaling a shared font would change every label that
        // uses it.
        font = new BitmapFont(Gdx.files.internal("myFont.fnt"));
        lifeFont = new BitmapFont(Gdx.files.internal("myFont.fnt"));
        font.getData().setScale(0.35f);
        lifeFont.getData().setScale(0.4f);
        labelStyle = new Label.LabelStyle();
        lifeLabelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.BLACK;
        lifeLabelStyle.font = lifeFont;
        lifeLabelStyle.fontColor = Color.BLACK;


        table = new Table();
        table.left();
        table.top();
        // setFillParent makes the table cover the whole stage, and left and top anchor its cells
        // to the top-left corner.
        table.setFillParent(true);

        Texture lifeHeartTexture = Utils.getLinearTexture(new Texture(
                Gdx.files.internal("heart.png")));
        lifeHeartTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
        lifeHeart = new Image(lifeHeartTexture);
        hearts = new Image[MAX_LIVES];
        // %08d pads to eight digits, so 0 shows as 00000000 and 1234 as 00001234. At this point
        // score is still its default of 0.
        scoreLabel = new Label(String.format("%08d", score), labelStyle);
        lifeLabel = new Label(lives + "x", lifeLabelStyle);

        table.add(scoreLabel).padTop(10).padRight(10).top();
        // This empty cell expands both ways, which pushes the score to the left edge, pushes the
        // lives count and heart to the right, and keeps the row at the top.
        table.add().expandX().expandY();
        table.add(lifeLabel).top().padTop(10).padRight(3);
        // The heart is drawn at a quarter of its texture size.
        table.add(lifeHeart).height(lifeHeart.getHeight()*0.25f).width(lifeHeart.getWidth()*0.25f).top().padTop(6);

        stage.addActor(table);
    }

    /**
     * Only the label text and lives change here; the score field keeps its old value.
     */
    public void update(long newScore, int newLives) {
        scoreLabel.setText(String.format("%08d", newScore));
        lifeLabel.setText(newLives + "x");
        lives = newLives;
    }
}
