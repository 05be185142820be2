/*
 * A bar that moves up the screen at its own speed and is drawn with one of two textures, chosen by
 * whether it is spikey. The constructor puts the sprite, the position vector and the collision
 * rectangle at the same point. update moves the position and copies it into the sprite and the
 * bounds so that all three stay together. dispose frees the texture that the bar loaded.
 */
package com.wellalio.slip;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import static com.wellalio.slip.Constants.*;

public class Bar {
    private Sprite sprite;
    public Vector position;
    public Rectangle bounds;
    private float speed;
    public boolean isSpikey;


    public Bar(boolean isSpikey, float x, float y, float speed) {
        this.isSpikey = isSpikey;
        if (isSpikey)
            createSprite("spikey_bar.png");
        else
            createSprite("green_bar.png");
        // The sprite and the bounds both measure BAR_WIDTH by BAR_HEIGHT (70 by 15), so the drawn
        // image and the collision box cover the same area.
        sprite.setSize(BAR_WIDTH, BAR_HEIGHT);
        sprite.setPosition(x, y);

        position = new Vector(x, y);
        bounds = new Rectangle(x,y, BAR_WIDTH, BAR_HEIGHT);

        this.speed = speed;
    }

    private void createSprite(String fileName) {
        // Every Bar loads its own Texture from the file; BarGenerator disposes it with the bar.
        Texture res = new Texture(fileName);
        res.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.sprite = new Sprite(res);
    }

    public void dispose() {
        sprite.getTexture().dispose();
    }

    public void render(SpriteBatch batch) {
        sprite.draw(batch);
    }

    /**
     * Moves the bar along y only, by speed times delta: with a speed of 200 and a delta of 0.016
     * it rises 3.2 units.
     */
    public void update(float delta) {
        this.position.incr(0, speed*delta);
        sprite.setPosition(position.getX(), position.getY());
        bounds.setPosition(position.getX(), position.getY());
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return this.speed;
    }

}
