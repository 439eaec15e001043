/*
 * Star particles scroll down by a fifth of the ship's speed per frame, pooled in the static arr.
 * updateAll spawns one star above the screen after a random delay, alternating between the left
 * and right halves of the width. It then moves and draws each star, and each star removes itself
 * once off the bottom. dontUpdateAll draws them in place, and initialize must run first, since it
 * loads the texture and creates the pool.
 */
package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

    public class Star {
        static Texture tex;
        static ArrayList<Star> arr;
        static long timer;
        static Random r;
        static float spawnDelay;
        Vector2 pos;
        static int side;
        float size;
        /**
         * Built from the static tex when a Star is created, so initialize must already have loaded
         * it.
         */
        Sprite sprite = new Sprite(tex);

        public static void initialize() {
            tex = new Texture(Gdx.files.internal("star.png"));
            arr = new ArrayList<Star>();
            timer = 0;
            spawnDelay = 100;
            r = new Random();
        }


        public Star(int side) {
            // A random scale between 0.001 and 0.002 sets size, which sets the spawn x range and
            // the height above the top.
            float scale = r.nextFloat()/1000 +0.001f;
            sprite.scale(scale);
            size = 32 * scale;
            // Side 0 gives x in the first half of W minus size, and side 1 in the second half.
            pos = new Vector2((r.nextFloat() + side) / 2 * (Main.W - size), Main.H + size);
            sprite.setRotation(r.nextFloat() * 360);
            sprite.setScale(Main.scale);
        }

        public void update(SpriteBatch sb) {
            pos.sub(0, Main.ship.vY / 5);
            sprite.setPosition(pos.x, pos.y);
            // Removed once its 32-pixel sprite, scaled about its center, is below the screen.
            if (pos.y < -16 * (1 + Main.scale)) {
                arr.remove(this);
            }
            sprite.draw(sb);
        }

        public void dontUpdate(SpriteBatch sb) {
            sprite.draw(sb);
        }

        public static void updateAll(SpriteBatch sb) {
            // Because initialize sets timer to 0, the first star spawns on the first call.
            if (System.currentTimeMillis() - timer > spawnDelay) {
                timer = System.currentTimeMillis();
                // The next delay is 300 to 600 ms plus 100 per unit of speed still to gain; with 3
                // units left it is 600 to 900 ms.
                spawnDelay = r.nextFloat() * 300 + 300 + (Main.ship.vMax - Main.ship.vY) * 100;
                side = (side + 1) % 2;
                arr.add(new Star(side));
            }
            // A copy is iterated because update removes stars from arr.
            for (Star star : new ArrayList<Star>(arr)) {
                star.update(sb);
            }
        }

        public static void dontUpdateAll(SpriteBatch sb) {
            for (int i = 0; i < arr.size(); i++) {
                arr.get(i).dontUpdate(sb);
            }
        }
    }
