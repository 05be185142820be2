package com.wellalio.slip;

import com.badlogic.gdx.graphics.Texture;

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
}
