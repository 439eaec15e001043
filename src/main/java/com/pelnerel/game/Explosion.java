/*
 * Plays the one-shot explosion at the ship's last position, using static state shared by every
 * caller. initialize must run first to cut the sheet into frames. update then draws one frame per
 * call and reports whether the animation is still running. When the animation ends, update resets
 * its timer so the next call starts a fresh explosion.
 */
package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Explosion {
	static Animation<TextureRegion> anim;
	static Vector2 size;
	static Vector2 center;
	static Vector2 pos;
	static TextureRegion currFrame;
	static TextureRegion[] texReg;
	static long timer;
	static Sprite sprite;
	/**
	 * Milliseconds per frame, because update passes elapsed milliseconds as the state time; with
	 * 16 frames the last one is reached at 600 ms.
	 */
	static float frameDuration = 40;
	static long lastTime = 0;

	static void initialize() {
		Texture tex = new Texture(Gdx.files.internal("explosion.png"));
		size = new Vector2(500, 372);
		center = new Vector2(220, 80);
		texReg = new TextureRegion[16];
		TextureRegion[][] tmpTexReg = TextureRegion.split(tex, (int) size.x,
				(int) size.y);
		// The sheet is a 4x4 grid of 500x372 cells, copied row by row, so frame k is row k/4,
		// column k%4.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				texReg[i * 4 + j] = tmpTexReg[i][j];
			}
		}
		pos = new Vector2();
		anim = new Animation<TextureRegion>(frameDuration, texReg);
		anim.setPlayMode(Animation.PlayMode.NORMAL);
		timer = 0;
		sprite = new Sprite(texReg[0]);
	}

	public static boolean update(SpriteBatch sb) {
		// A zero timer marks a fresh explosion: the start time is taken and the sprite is anchored
		// at the ship's position minus the center offset.
		if (timer == 0) {
			timer = System.currentTimeMillis();
			pos.set(Main.ship.pos.x - center.x, Main.ship.pos.y - center.y);
		}
		currFrame = anim.getKeyFrame(System.currentTimeMillis() - timer);
		// Each call shifts the explosion down by the ship's vY, as Monster.update does.
		pos.sub(0, Main.ship.vY);
		sprite.setPosition(pos.x, pos.y);
		sprite.setRegion(currFrame);
		sprite.draw(sb);
		// true while the last frame has not been reached yet
		boolean exploding = (currFrame != texReg[15]);
		
		if(exploding == false)
			timer = 0;
		return exploding;
	}
}
