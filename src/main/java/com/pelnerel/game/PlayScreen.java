package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class PlayScreen {
    Listener listener = new Listener();
    boolean exploding;
    Label info;

    public PlayScreen() {
        Main.im.addProcessor(listener);
        Main.score = 0;
        exploding = false;
        BitmapFont bf = new BitmapFont(Gdx.files.internal("font.fnt"));
        info = new Label(" ", new Label.LabelStyle(bf, Color.WHITE));
        info.setOrigin(0f, 0f);
        info.setPosition(0f, 0);
        info.setFontScale(0.75f * Main.scale1);
        Monster.initialize();
        Explosion.initialize();
        Fire.initialize();
        Finger.initialize();
        Star.initialize();
        Space.initialize();
    }

    public void update(SpriteBatch sb, Ship ship) {
        Star.updateAll(sb);
        Space.updateAll(sb);
        // Reuses the pause screen's black overlay at 40% to dim the background behind the ship;
        // the pause screen must exist before the first play frame.
        Main.pauseScr.bgSprite.draw(sb, 0.4f);
        ship.update(sb);
        Monster.updateAll(sb);
        Finger.update(sb);
        checkDestroys(ship);
        // The score goes up by one per frame, not per event, and the label shows the value before
        // the increment.
        info.setText("" + Main.score++);
        info.draw(sb, 1f);
    }

    /**
     * Every overlapping monster sets the same flags, so several hits in one frame have the same
     * effect as one.
     */
    public void checkDestroys(Ship ship) {
        for (int i = 0; i < Monster.arr.size(); i++) {
            Monster m = Monster.arr.get(i);
            if (m.area.overlaps(ship.areaFront) || m.area.overlaps(ship.areaBack)) {
                Main.state = Main.State.DEAD;
                exploding = true;
            }

        }
    }

    /**
     * Replaces the ship and empties the world lists but leaves the spawn timers, so new spawns
     * follow the old schedule.
     */
    public void reset(){
        Main.score = 0;
        Main.ship.sprite.getTexture().dispose();
        Main.ship = new Ship();
        Monster.arr.clear();
        Space.arr.clear();
        Star.arr.clear();
    }
}
