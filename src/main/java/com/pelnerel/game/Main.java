/*
 * Holds the global state that other classes read through static fields, and drives the frame loop.
 * create sets the screen size and scale factors first, because DeadScreen's constructor reads
 * them. It then builds the ship, input multiplexer and the three screens, and starts in PAUSE.
 * render dispatches each frame to the screen matching state inside one SpriteBatch begin/end pair,
 * then sleeps to pace frames.
 */
package com.pelnerel.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Main implements ApplicationListener {
	static float W, H;
	SpriteBatch sb;
	static Game game;
	static ShapeRenderer sr;
	static Ship ship;
	static PlayScreen playScr;
	static PauseScreen pauseScr;
	static DeadScreen deadScr;
	enum State {
		PLAY, PAUSE, DEAD
	}
	static State state;
	static float scale, scale1;
	static float verticalScale;
	static InputMultiplexer im;
	static long time;
	final static String HIGH_SCORE = "highScore";
	static int highScore, score;
	OrthographicCamera camera;
	FPSLogger fpsLog;

	@Override
	public void create() {
		sb = new SpriteBatch();
		time = 0;
		W = Gdx.graphics.getWidth();
		H = Gdx.graphics.getHeight();
		// scale maps a 720-wide layout to the real width, and scale1 is scale times 500/720; at W
		// = 1080, scale is 1.5 and scale1 about 1.04. verticalScale does the same against a height
		// of 1280.
		scale = W / 720;
		scale1 = 500 * W / (720f * 720f);
		verticalScale = H / 1280;
		sr = new ShapeRenderer();
		ship = new Ship();
		// The multiplexer starts empty; DeadScreen.touchUp later swaps in a new one holding the
		// play screen's listener.
		im = new InputMultiplexer();
		Gdx.input.setInputProcessor(im);
		state = State.PAUSE;
		pauseScr = new PauseScreen();
		playScr = new PlayScreen();
		deadScr = new DeadScreen();
	}

	@Override
	public void dispose() {
		sb.dispose();
	}

	@Override
	public void render() {
		sb.begin();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		long timer = System.currentTimeMillis();
		switch (state) {
		case PLAY:
			playScr.update(sb, ship);
			// Main.time counts PLAY frames only, and Monster times spawns from it, so spawning
			// halts in PAUSE and DEAD.
			time++;
			break;

		case PAUSE:
			pauseScr.update(sb);
			break;

		case DEAD:
			deadScr.update(sb);
			break;
		}
		sb.end();
		// cap the frame rate at roughly 60 fps
		long elapsed = System.currentTimeMillis() - timer;
		// For example, a frame that took 5 ms sleeps 11 ms, and one that took 16 ms or more
		// doesn't sleep.
		if(elapsed < 16) {
			try {
				Thread.sleep(16 - elapsed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

}
