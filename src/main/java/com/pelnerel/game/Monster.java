/*
 * Spawns, moves and draws the falling obstacles, keeping every live instance in the static arr
 * list. Static initialize must run before any Monster is built, because the field initializer
 * already uses r. updateAll is called each frame and spawns on a timer driven by Main.time,
 * alternating the left and right halves of the screen. It then updates each monster, which drops
 * itself from arr once off the bottom, and swaps the velocities of overlapping pairs.
 */
package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class Monster {
	static int side;
	static long timer;
	static float spawnDelay;
	static Vector2 center;
	static TextureRegion[] texReg;
	static float[] radius;
	static ArrayList<Monster> arr;
	static Random r;

	Vector2 v, pos;
	Sprite sprite;
	Circle area;
	/**
	 * Picks a sprite type from the score: below 1000 only type 0, at 2500 types 0 to 2, and from
	 * 3000 up any of 0 to 3, with larger draws clamped to 3 below.
	 */
	int index = r.nextInt(Main.score/1000 + 1);

	public Monster(int side) {
		if(index < 0)
			index = 0;
		else if(index > 3)
			index = 3;
		// Side 0 gives a factor in [0, 0.5) and side 1 a factor in [0.5, 1); the circle's left
		// edge lands at factor * (W - 2r), inside the screen. At W = 720, type 0 (r about 38.2),
		// side 0 and a random value of 0.5 give a left edge of 160.9 and pos.x of about 71.1.
		pos = new Vector2(
				( (r.nextFloat() + side)/2 ) * (Main.W - radius[index] * 2) - (center.x - radius[index]),
					Main.H);

		area = new Circle(pos.x + center.x, pos.y + center.y,
				radius[index]);
		// Only type 3 gets an x speed, in [-10, 10); every type gets a y speed in [0, 10), and
		// both are scaled by verticalScale.
		v = new Vector2((index < 3) ? 0 : (r.nextFloat() - 0.5f) * 20,
				r.nextFloat() * 10);
		v.scl(Main.verticalScale);
		sprite = new Sprite(texReg[index]);
		sprite.setOrigin(center.x, center.y);
		sprite.setRotation(r.nextFloat() * 360);
		sprite.setScale(Main.scale1);
	}

	public static void initialize() {
		Texture tex = new Texture(Gdx.files.internal("monster.png"));
		texReg = new TextureRegion[4];
		TextureRegion[][] tmpTexReg = TextureRegion.split(tex, 256, 256);
		for (int i = 0; i < 4; i++) {
			texReg[i] = tmpTexReg[0][i];
		}
		side = 0;
		center = new Vector2(128, 128);
		arr = new ArrayList<Monster>();
		timer = 0;
		radius = new float[4];
		radius[0] = 55 * Main.scale1;
		radius[1] = 95 * Main.scale1;
		radius[2] = 120 * Main.scale1;
		radius[3] = 55 * Main.scale1;
		spawnDelay = 40;
		r = new Random();
	}

	public void update(SpriteBatch sb) {
		pos.add(v);
		pos.sub(0, Main.ship.vY);
		sprite.setPosition(pos.x, pos.y);
		sprite.setRotation(sprite.getRotation() + 2);
		area.setPosition(pos.x + center.x, pos.y + center.y);
		// A monster is removed one sprite height (256) below the bottom edge.
		if (pos.y < -256) {
			arr.remove(this);
		} else if (pos.x + center.x - radius[index] <= 0
				|| pos.x + center.x - radius[index] >= Main.W - radius[index] * 2) {
			// This mirrors the spawn range: a circle whose left edge reaches 0, or reaches W - 2r
			// (right edge at W), has its x speed flipped.
			v.set(-v.x, v.y);
		}
		sprite.draw(sb);
	}

	public void dontUpdate(SpriteBatch sb) {
		sprite.draw(sb);
	}

	public void drawArea(SpriteBatch sb, ShapeRenderer sr) {
		// A SpriteBatch must be ended before the ShapeRenderer draws and restarted afterwards, so
		// this is only valid between the caller's begin and end.
		sb.end();
		sr.begin(ShapeRenderer.ShapeType.Line);
		sr.circle(pos.x + center.x, pos.y + center.y, radius[index]);
		sr.end();
		sb.begin();
	}

	public static void updateAll(SpriteBatch sb) {
		// After each spawn the next delay is 25 to 45 PLAY frames; side flips before every spawn,
		// so the first monster goes to the right half.
		if (Main.time - timer > spawnDelay) {
			timer = Main.time;
			spawnDelay = r.nextFloat()*20 + 25;
			side = (side + 1) % 2;
			arr.add(new Monster(side));
		}
		// Iterating over a copy lets update remove a monster from arr without breaking the loop.
		for (Monster monster : new ArrayList<Monster>(arr)) {
			monster.update(sb);
		}
		updateCollisions();
	}

	public static void dontUpdateAll(SpriteBatch sb) {
		for (int i = 0; i < arr.size(); i++) {
			arr.get(i).dontUpdate(sb);
		}
	}

	private static void updateCollisions() {
		// Each pair (i, j) with j >= i is tested once; overlapping monsters trade velocity
		// vectors, and temp keeps m1's old values because set copies components.
		for (int i = 0; i < arr.size(); i++) {
			Monster m1 = arr.get(i);
			for (int j = i; j < arr.size(); j++) {
				Monster m2 = arr.get(j);
				if (m1.area.overlaps(m2.area)) {
					Vector2 temp = new Vector2(m1.v);
					m1.v.set(m2.v);
					m2.v.set(temp);
				}
			}
		}
	}
}
