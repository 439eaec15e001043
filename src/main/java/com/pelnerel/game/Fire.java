/*
 * Animates the ship's engine flame as a looping sprite tied to the ship's position and heading.
 * initialize cuts the sheet and reads Main.ship and Main.scale1, so both must already be set.
 * update advances the loop from wall-clock time, then repositions and rotates the sprite every
 * call. dontUpdate redraws the sprite exactly as it was last set.
 */
package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Fire {
	static Animation<TextureRegion> anim;
	static Vector2 size;
	static Vector2 center;
	static Vector2 pos;
	static TextureRegion currFrame;
	static TextureRegion[] texReg;
	static long timer;
	static Sprite sprite;
	/**
	 * Milliseconds per frame; 26 frames of 40 ms repeat every 1040 ms in LOOP mode.
	 */
	static float frameDuration = 40;

	static void initialize() {
		Texture tex = new Texture(Gdx.files.internal("fire.png"));
		size = new Vector2(50, 80);
		center = new Vector2(128, 128);
		texReg = new TextureRegion[26];
		TextureRegion[][] tmpTexReg = TextureRegion.split(tex, (int) size.x,
										(int) size.y);
		// Two rows of 13 cells of 50x80 are copied row by row into the 26 frames.
		for(int i=0; i<2; i++) {
			for(int j=0; j<13; j++) {
				texReg[i*13+j] = tmpTexReg[i][j];
			}
		}
		pos = new Vector2();
		anim = new Animation<TextureRegion>(frameDuration, texReg);
		anim.setPlayMode(Animation.PlayMode.LOOP);
		timer = 0;
		
		sprite = new Sprite(texReg[0]);
		// Rotation and scale are applied about this point, so the flame pivots around it when the
		// heading changes.
		sprite.setOrigin(25, 113);
		sprite.setPosition(Main.ship.pos.x - center.x + 103, Main.ship.pos.y - center.y);
		sprite.setRotation(Main.ship.direction.angle());
		sprite.setScale(Main.scale1);
	}

	public static void update(SpriteBatch sb) {
		// The start time is set on the first call only, so the loop phase follows real time since
		// then, including time when update isn't called.
		if(timer == 0)
			timer = System.currentTimeMillis();
		currFrame = anim.getKeyFrame(System.currentTimeMillis() - timer);
		sprite.setRegion(currFrame);
		// The flame is offset from the ship position by a fixed 103 on x and by (1 - scale)*10 on
		// y, which is zero at scale 1.
		sprite.setPosition(Main.ship.pos.x - center.x + 103, Main.ship.pos.y - center.y + (1 - Main.scale)*10);
		// Vector2.angle() returns degrees, the unit setRotation takes.
		sprite.setRotation(Main.ship.direction.angle() - 90);
		sprite.draw(sb);
	}
	public static void dontUpdate(SpriteBatch sb) {
		sprite.draw(sb);
	}
}
