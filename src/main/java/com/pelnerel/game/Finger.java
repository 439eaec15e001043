/*
 * Shows a touch hint at the bottom of the screen: a finger sprite sweeps between W/4 and 3W/4 over
 * a translucent white strip, drawn together with the pause screen's label. The hint fades out
 * while Listener.onTouch is set and back in once it is cleared. initialize reads Main.ship, so it
 * needs the ship built, and it must run before update.
 */
package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Finger {
	static Vector2 size;
	static float x, centerX, begin, end;
	static Sprite sprite, bgSprite;
	static int timer;
	static float dx, alpha, dAlpha;
	
	static void initialize() {
		size = new Vector2(250, 250);
		centerX = 50;
		begin = Main.W/4;
		end = Main.W - begin;
		dx = 20 * Main.scale;
		x = begin;
		timer = 0;
		alpha = 0;
		dAlpha = 0.05f;
		sprite = new Sprite(new Texture(Gdx.files.internal("finger.png")));
		sprite.setOrigin(0, 0);
		sprite.setScale(Main.scale);
		
		bgSprite = new Sprite(new Texture(Gdx.files.internal("white_pixel.jpg")));
		bgSprite.setOrigin(0, 0);
		// The strip height H/3 - ship.size.y/2 matches the lower band in which Listener sets
		// onTouch instead of pausing.
		bgSprite.setScale(Main.W, Main.H/3 - Main.ship.size.y/2);
		bgSprite.setPosition(0, 0);
	}

	public static void update(SpriteBatch sb) {
		// Alpha moves 0.05 per frame and is clamped to [0, 0.75], so a full fade takes 15 frames.
		alpha += (Listener.onTouch) ? -dAlpha : dAlpha;
		if(alpha > 0.75f)
			alpha = 0.75f;
		else if(alpha < 0)
			alpha = 0;
		// The sweep holds for 20 frames at each end; at W = 720 it runs from 180 to 540 in 18
		// steps of 20.
		if (timer == 0) {
			x += dx;
			if (x >= end || x <= begin) {
				dx *= -1;
				timer = 20;
			}
		} else {
			timer--;
		}
		sprite.setPosition(x - centerX, 0);
		
		bgSprite.draw(sb, alpha/2);
		sprite.draw(sb, alpha);
		Main.pauseScr.label.draw(sb, alpha);
	}
}
