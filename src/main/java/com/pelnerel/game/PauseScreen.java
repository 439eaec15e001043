/*
 * Draws a frozen frame of the game under a dark overlay with a drag prompt, advancing nothing. The
 * constructor builds the prompt label and stretches a black texture across the screen. update
 * redraws stars, space tiles, monsters, the ship and the score label through their non-advancing
 * draw calls. It then draws the overlay at 0.75 alpha, and Finger and the prompt after it, so only
 * the world behind is dimmed.
 */
package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class PauseScreen {
    Label label;
    Sprite bgSprite;

    public PauseScreen() {
        BitmapFont font = new BitmapFont(Gdx.files.internal("font.fnt"));
        Label.LabelStyle ls = new Label.LabelStyle(font, Color.WHITE);
        label = new Label("",ls);
        // Centers the label horizontally, one ship height below the ship's starting height of H/3,
        // so Main.ship must exist before this constructor runs.
        label.setPosition(Main.W/2, Main.H/3 - Main.ship.size.y);
        label.setFontScale(Main.scale1 * 0.5f);
        label.setAlignment(Align.center);
        label.setText("hold and drag\nthis area");
        bgSprite = new Sprite(new Texture(Gdx.files.internal("black_pixel.jpg")));
        // With the origin at the bottom-left corner, scaling by W and H makes a one-pixel image
        // cover the whole W by H screen.
        bgSprite.setOrigin(0, 0);
        bgSprite.setScale(Main.W, Main.H);
        bgSprite.setPosition(0,0);
    }

    public void update(SpriteBatch sb) {
        Star.dontUpdateAll(sb);
        Space.dontUpdateAll(sb);
        Monster.dontUpdateAll(sb);
        Main.ship.dontUpdate(sb);
        Main.playScr.info.draw(sb, 1f);
        bgSprite.draw(sb, 0.75f);
        Finger.update(sb);
        label.draw(sb,1f);
    }
}
