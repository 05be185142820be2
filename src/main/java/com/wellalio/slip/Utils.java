package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Utils {
	/**
	 * Smoothens the edges.
	 *
	 * @param t
	 * 		given texture
	 * @return 	texture given
	 */
	public static Texture getLinearTexture(Texture t){
		// Sets Linear filtering for both minification and magnification, changes t in place and
		// returns the same object.
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return t;
	}

	/**
	 * A smoothed sprite of an internal image, placed at the given rectangle in world units.
	 */
	public static Sprite getSprite(String fileName, float x, float y, float width, float height){
		Sprite sprite = new Sprite(getLinearTexture(new Texture(Gdx.files.internal(fileName))));
		sprite.setBounds(x, y, width, height);
		return sprite;
	}
}
