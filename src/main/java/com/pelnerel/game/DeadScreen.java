/*
 * Draws the game-over sequence: while the explosion plays, the scrolling world keeps rendering
 * under a dimmed layer; after that, a black cover fades in with the score, high score and a replay
 * prompt. Main.render calls update once per frame in the DEAD state. The end of the explosion is
 * the one point where the score is adjusted and the high score raised. Callers must call reset
 * before the next death so the explosion replays and the fade starts again from zero.
 */
package com.pelnerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class DeadScreen extends InputListener {
	Label scoreLabel, highScoreLabel, touchToPlayAgainLabel; 
	float alpha;
	boolean exploding;
	Sprite bgSprite;

	public DeadScreen() {
		BitmapFont font = new BitmapFont(Gdx.files.internal("font.fnt"));
		Label.LabelStyle ls = new Label.LabelStyle(font, Color.WHITE);
		
		scoreLabel = new Label("", ls);
		highScoreLabel = new Label("", ls);
		touchToPlayAgainLabel = new Label("", ls);
		
		scoreLabel.setPosition(Main.W/2, 4*Main.H/5);
		scoreLabel.setAlignment(Align.center);
		scoreLabel.setFontScale(Main.scale1);
		
		// Placed three font cap heights, scaled by verticalScale, below the score label.
		highScoreLabel.setPosition(Main.W/2, 4*Main.H/5 - 3*font.getCapHeight()*Main.verticalScale);
		highScoreLabel.setFontScale(Main.scale1*0.75f);
		highScoreLabel.setAlignment(Align.center);
		
		touchToPlayAgainLabel.setPosition(Main.W/2, Main.H/3);
		touchToPlayAgainLabel.setFontScale(Main.scale1*0.5f);
		touchToPlayAgainLabel.setAlignment(Align.center);
		touchToPlayAgainLabel.setText("touch to play again");
		
		// A one-pixel black texture, scaled by W and H about its bottom-left origin, covers the
		// whole screen; it is drawn at 0.4 as a dim layer and again at the fading alpha.
		bgSprite = new Sprite(new Texture(Gdx.files.internal("black_pixel.jpg")));
		bgSprite.setOrigin(0, 0);
		bgSprite.setScale(Main.W, Main.H);
		bgSprite.setPosition(0, 0);
		
		alpha = 0;
		exploding = true;
	}

	public void update(SpriteBatch sb) {
		Star.updateAll(sb);
		Space.updateAll(sb);
		bgSprite.draw(sb, 0.4f);
		// Existing monsters keep moving here, but Main.time only advances in PLAY, so none spawn
		// while dead.
		Monster.updateAll(sb);
		Main.playScr.info.draw(sb, 1f);
		if (exploding) {
			// Explosion.update returns false once its last key frame is shown and then stays
			// false, so the score and high-score step below runs once until reset.
			exploding = Explosion.update(sb);
			if(!exploding) {
				Main.score--;
				if(Main.highScore < Main.score) {
					Main.highScore = Main.score;
				}
			}
		} else {
			// Alpha climbs 0.01 per frame and is snapped to 1 once it reaches 0.99, so the fade
			// takes about 100 frames; Listener accepts a restart only after alpha passes 0.75.
			alpha = (alpha >= 0.99f) ? 1 : alpha + 0.01f;
			
			bgSprite.draw(sb, alpha);
			
			scoreLabel.setText("score\n" + Main.score);
			scoreLabel.draw(sb, alpha);
			
			highScoreLabel.setText("high score\n" + Main.highScore);
			highScoreLabel.draw(sb, alpha);
			
			touchToPlayAgainLabel.draw(sb, alpha);
		}
	}

	public void reset() {
		exploding = true;
		alpha = 0;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Returning true is what makes scene2d deliver the matching touchUp to this listener.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
		Main.state = Main.State.PLAY;
		// A new multiplexer replaces Main.im and holds only the play screen's listener, so earlier
		// processors stop receiving input.
		Main.im = new InputMultiplexer();
		Main.im.addProcessor(Main.playScr.listener);
		Gdx.input.setInputProcessor(Main.im);
	}
}
