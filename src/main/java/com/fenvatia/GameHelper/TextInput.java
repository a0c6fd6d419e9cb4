/*
 * Stores the text the player enters as AssetLoader's code and sets the ads flag to true when it
 * matches either of two fixed words.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.Input;

public class TextInput implements Input.TextInputListener {

	@Override
	public void input(String text) {
		AssetLoader.setCode(text);
		if (AssetLoader.getCode().equals("reddit")
			|| AssetLoader.getCode().equals("mahler")) {
			AssetLoader.setAds(true);
	 	}
			
	}

	@Override
	public void canceled() {
		
	}

}
