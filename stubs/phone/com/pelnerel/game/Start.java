// The start here (README): launches MainActivity on the stand-in phone and plays it with a player's
// thumb, printing the game's state at each change and once a second. Run alone with -Dtest=Start.
package com.pelnerel.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;

@RunWith(RobolectricTestRunner.class)
public class Start {
	Main.State shown;
	long shownAt;

	@Test
	public void play() {
		Phone phone = new Phone();
		watch(phone, 60);
		// The thumb lands in the steering band, which starts play, and sweeps across until a rock hits.
		phone.down(360, 1200);
		long giveUp = System.currentTimeMillis() + 40000;
		for (int frame = 0; Main.state == Main.State.PLAY && System.currentTimeMillis() < giveUp; frame++) {
			phone.move(360 + 320 * (float) Math.sin(frame / 25.0), 1200);
			show();
		}
		phone.up(360, 1200);
		while (Main.state == Main.State.DEAD && Main.deadScr.alpha <= 0.75f) {
			watch(phone, 1);
		}
		phone.down(360, 1200);
		phone.up(360, 1200);
		watch(phone, 120);
		phone.back();
		watch(phone, 60);
		phone.stop();
		System.out.println("saved high score: " + phone.activity.getSharedPreferences(Main.HIGH_SCORE,
				Context.MODE_PRIVATE).getInt(Main.HIGH_SCORE, -1));
	}

	void watch(Phone phone, int frames) {
		for (int i = 0; i < frames; i++) {
			phone.frames(1);
			show();
		}
	}

	void show() {
		if (Main.state != shown || System.currentTimeMillis() - shownAt >= 1000) {
			shown = Main.state;
			shownAt = System.currentTimeMillis();
			System.out.println(Main.state + "  score " + Main.score + "  high score " + Main.highScore);
		}
	}
}
