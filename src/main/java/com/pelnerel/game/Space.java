/*
 * Background tiles scroll down at a third of the ship's speed and are pooled in the static arr.
 * initialize cuts the texture into eight 256-pixel regions, resets the spawn timer and seeds one
 * tile at mid-screen. updateAll spawns a tile on the left or right half, alternating, after a
 * random delay that shrinks as the ship nears top speed. It then moves and draws every tile, and
 * each tile removes itself once below the screen. dontUpdateAll draws without moving, as the pause
 * screen needs.
 */
package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class Space {
    static ArrayList<Space> arr;
    static long timer;
    static Random r;
    static float spawnDelay;
    static int side;
    static TextureRegion[] texReg;
    static Vector2 center;
    int index;
    Sprite sprite;
    Vector2 pos;
    Vector2 v;

    public static void initialize() {
        Texture tex = new Texture(Gdx.files.internal("space.png"));
        side = 0;
        texReg = new TextureRegion[8];
        // Reads the first two rows of four 256-pixel cells, stored at i*4+j, indices 0 to 7.
        TextureRegion[][] tmpTexReg = TextureRegion.split(tex, 256, 256);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                texReg[i * 4 + j] = tmpTexReg[i][j];
            }
        }
        center = new Vector2(128, 128);
        arr = new ArrayList<Space>();
        timer = 0;
        spawnDelay = 2000;
        r = new Random();
        // The seed tile uses region 0; spawned tiles pick from regions 1 to 7.
        arr.add(new Space());
    }


    public Space() {
        sprite = new Sprite(texReg[0]);
        pos = new Vector2(Main.W / 2 - center.x, Main.H / 2);
        sprite.setPosition(pos.x, pos.y);
        sprite.setOrigin(center.x, center.y);
        sprite.setScale(Main.scale);
        sprite.setRotation(r.nextFloat() * 360);
    }

    public Space(int side) {
        sprite = new Sprite(texReg[r.nextInt(7) + 1]);
        // The side toggle switches between left and right halves of the width, so spawns alternate
        // sides; they start 256 above the top.
        pos = new Vector2((r.nextFloat() + side) / 2 * (Main.W - 256), Main.H + 256);
        sprite.setOrigin(center.x, center.y);
        sprite.setScale(Main.scale);
        sprite.setRotation(r.nextFloat() * 360);
    }

    public void update(SpriteBatch sb) {
        pos.sub(0, Main.ship.vY / 3);
        sprite.setPosition(pos.x, pos.y);
        // Removal at -256 waits until the whole 256-pixel tile has left the bottom edge.
        if (pos.y < -256) {
            arr.remove(this);
        }
        sprite.draw(sb);
    }

    public void dontUpdate(SpriteBatch sb) {
        sprite.draw(sb);
    }

    public static void updateAll(SpriteBatch sb) {
        // Because timer starts at 0, the first call spawns at once.
        if (System.currentTimeMillis() - timer > spawnDelay) {
            timer = System.currentTimeMillis();
            // The next delay is 2000 to 2750 ms plus 1000 per unit of speed still to gain; with
            // vMax 21 and vY 18 that gives 5000 to 5750 ms.
            spawnDelay = r.nextFloat() * 750 + 2000 + (Main.ship.vMax - Main.ship.vY) * 1000;
            side = (side + 1) % 2;
            arr.add(new Space(side));
        }
        // Iterates over a copy because update may remove the tile from arr.
        for (Space space : new ArrayList<Space>(arr)) {
            space.update(sb);
        }
    }

    public static void dontUpdateAll(SpriteBatch sb) {
        for (int i = 0; i < arr.size(); i++) {
            arr.get(i).dontUpdate(sb);
        }
    }

}
