/*
 * Turns raw touches into shared static input state: the touch flags and x position, pause start
 * and end timestamps, and changes of Main.state. The screen is split at 2H/3 plus half the ship
 * height, measured from the top. Touches below that line set the touch flags and x; touches above
 * it pause.
 */
package com.pelnerel.game;

import com.badlogic.gdx.InputProcessor;

public class Listener implements InputProcessor {
	public static boolean onTouch = false, onTouchDown = false;
	public static float x = 0f;
	public static long pauseBegin, pauseEnd;
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean consumed = false;
		
		switch (Main.state) {
		case PLAY:
			// screenY grows downward, so this test selects the upper area; a second pointer (index
			// 1) pauses from anywhere. The PLAY branch never reports the event as consumed.
			if(screenY < 2*Main.H/3 + Main.ship.size.y/2 || pointer == 1) {
				pauseBegin = System.currentTimeMillis();
				Main.state = Main.State.PAUSE;
				break;
			}
			onTouch = true;
			onTouchDown = true;
			x = screenX;
			break;
			
		case PAUSE:
			// Only a tap in the lower third resumes; pauseEnd pairs with the pauseBegin recorded
			// on entering pause.
			if(screenY > 2*Main.H/3) {
				Main.state = Main.State.PLAY;
				pauseEnd = System.currentTimeMillis();
			}
			consumed = true;
			break;
			
		case DEAD:
			pauseBegin = pauseEnd = 0;
			// A restart is ignored until the death screen's alpha exceeds 0.75, which is 76 frames
			// after the explosion ends.
			if(Main.deadScr.alpha > 0.75f) {
				Main.playScr.reset();
				Main.deadScr.reset();
				Main.state = Main.State.PLAY;
				Space.arr.add(new Space());
			}
			consumed = true;
			break;
		}
		return consumed;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any released pointer clears both flags, even if another finger is still down.
		onTouch = false;
		onTouchDown = false;
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean consumed = false;
		
		// This check runs in every state; dragging into the upper area clears onTouch but leaves
		// onTouchDown set.
		if(screenY < 2*Main.H/3 + Main.ship.size.y/2) {
			onTouch = false;
		}
		else {
		onTouch = true;
		x = screenX;
		consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
