package com.pelnerel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/** Each job played on the stand-in phone as a player would, then the rules those jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/** In the steering band, below 2H/3 + ship height/2 of the 1280 high screen. */
	static final float BAND = 1200;
	/**
	 * Holds the most recent Phone. highScoreSurvivesStopAndLaunch replaces it, so lift() only
	 * touches the last one built.
	 */
	Phone phone;

	@After
	public void lift() {
		// Touch state is static, as in the game's process: no finger stays down for the next test.
		if (phone != null) {
			phone.up(360, BAND);
		}
	}

	void play() {
		phone = new Phone();
		// The game launches paused, and a touch inside the steering band resumes it. The ten
		// frames let play settle before the state check.
		phone.down(360, BAND);
		phone.frames(10);
		assertEquals(Main.State.PLAY, Main.state);
	}

	/** Lays a rock on the ship; returns the score at the crash. */
	int crash() {
		Monster rock = new Monster(0);
		// Subtracting Monster.center puts the rock's center exactly on the ship's position, so the
		// next frame's collision check must hit.
		rock.pos.set(Main.ship.pos.x - Monster.center.x, Main.ship.pos.y - Monster.center.y);
		Monster.arr.add(rock);
		phone.frames(1);
		assertEquals(Main.State.DEAD, Main.state);
		return Main.score;
	}

	void waitOutExplosion() {
		// The 200-frame cap makes an explosion that never ends fail the assertion below instead of
		// looping forever.
		for (int i = 0; i < 200 && Main.deadScr.exploding; i++) {
			phone.frames(1);
		}
		assertFalse(Main.deadScr.exploding);
	}

	static void saveHighScore(int highScore) {
		// Writes under the same key Main reads at launch. commit() stores the value before the
		// next Phone is built.
		RuntimeEnvironment.getApplication().getSharedPreferences(Main.HIGH_SCORE, Context.MODE_PRIVATE).edit()
				.putInt(Main.HIGH_SCORE, highScore).commit();
	}

	@Test
	public void launchShowsPausedGameWithHintHighScoreAndBanner() {
		saveHighScore(42);
		phone = new Phone();
		phone.frames(20);
		assertEquals(Main.State.PAUSE, Main.state);
		assertEquals(42, Main.highScore);
		assertTrue(Finger.alpha > 0 && Finger.x != Finger.begin);
		assertEquals("hold and drag\nthis area", Main.pauseScr.label.getText().toString());
		ViewGroup content = phone.activity.findViewById(android.R.id.content);
		assertSame(content, MainActivity.ad.getParent());
		assertNotNull(MainActivity.ad.request);
	}

	@Test
	public void touchInBottomThirdResumesAndHigherIsIgnored() {
		phone = new Phone();
		// The screen is 1280 high, so its bottom third starts at about 853. A touch at 700 is
		// above it and must leave the game paused, while 900 is inside it and resumes.
		phone.down(360, 700);
		phone.up(360, 700);
		assertEquals(Main.State.PAUSE, Main.state);
		phone.down(360, 900);
		assertEquals(Main.State.PLAY, Main.state);
	}

	@Test
	public void heldTouchSteersWhileWorldScrollsAndScoreCounts() {
		play();
		float shipX = Main.ship.pos.x, spaceY = Space.arr.get(0).pos.y;
		int score = Main.score;
		// Each move also draws one frame through Phone.touch, so this loop covers 35 frames of
		// steering and scrolling.
		for (int i = 0; i < 35; i++) {
			phone.move(600, BAND);
		}
		assertTrue(Main.ship.pos.x > shipX + 100);
		assertTrue(Main.score > score + 30);
		assertTrue(Space.arr.get(0).pos.y < spaceY);
		assertEquals(1, Monster.arr.size());
		Monster rock = Monster.arr.get(0);
		float rockY = rock.pos.y;
		phone.frames(2);
		assertTrue(rock.pos.y < rockY);
	}

	@Test
	public void touchAboveBandAndBackPause() {
		play();
		phone.down(360, 700);
		assertEquals(Main.State.PAUSE, Main.state);
		phone.down(360, BAND);
		assertEquals(Main.State.PLAY, Main.state);
		phone.back();
		assertEquals(Main.State.PAUSE, Main.state);
	}

	@Test
	public void crashEndsGameAndSettlesScoreOnce() {
		play();
		int score = crash();
		waitOutExplosion();
		// The settled score is one less than the value read right after the crash. It is still the
		// same 20 frames later, which shows it is settled only once.
		assertEquals(score - 1, Main.score);
		assertEquals(score - 1, Main.highScore);
		phone.frames(20);
		assertEquals(score - 1, Main.score);
		assertTrue(Main.deadScr.alpha > 0);
	}

	@Test
	public void touchAfterFadePlaysAgainAndDuringExplosionIsIgnored() {
		play();
		crash();
		Ship crashed = Main.ship;
		phone.down(360, BAND);
		phone.up(360, BAND);
		assertEquals(Main.State.DEAD, Main.state);
		waitOutExplosion();
		// The touch made during the explosion was ignored. A restart touch only counts once the
		// dead screen's fade passes 0.75.
		while (Main.deadScr.alpha <= 0.75f) {
			phone.frames(1);
		}
		phone.down(360, BAND);
		assertEquals(Main.State.PLAY, Main.state);
		assertEquals(1, Main.score);
		assertNotSame(crashed, Main.ship);
		assertTrue(Monster.arr.isEmpty());
	}

	@Test
	public void highScoreSurvivesStopAndLaunch() {
		phone = new Phone();
		Main.highScore = 77;
		phone.stop();
		// Zeroing the field means only a reload from stored preferences can bring back 77.
		Main.highScore = 0;
		phone = new Phone();
		assertEquals(77, Main.highScore);
	}

	@Test
	public void hitCircleOutlinesMatchHitCirclesAndHandBatchBack() {
		play();
		Monster rock = new Monster(0);
		rock.index = 2;
		List<Float> radii = new ArrayList<>();
		// Records each circle radius in call order, so the test can match the outlines against the
		// hit circles.
		ShapeRenderer sr = new ShapeRenderer() {
			@Override
			public void circle(float x, float y, float radius) {
				radii.add(radius);
				super.circle(x, y, radius);
			}
		};
		SpriteBatch sb = ((Main) phone.activity.getApplicationListener()).sb;
		sb.begin();
		Main.ship.drawAreas(sb, sr);
		assertTrue(sb.isDrawing());
		rock.drawArea(sb, sr);
		assertTrue(sb.isDrawing());
		sb.end();
		// The expected order is the ship's back circle, then its front circle, then the circle of
		// rock kind 2.
		assertEquals(List.of(Main.ship.areaBack.radius, Main.ship.areaFront.radius, Monster.radius[2]), radii);
	}

	@Test
	public void steeringTargetStaysHalfAShipInsideScreen() {
		play();
		// x = 719 lies past the right limit, so the target clamps to W minus half a ship. x = 0
		// clamps to half a ship.
		phone.move(719, BAND);
		assertEquals((int) (Main.W - Main.ship.size.x / 2), Listener.x, 0);
		phone.move(0, BAND);
		assertEquals((int) Main.ship.size.x / 2, Listener.x, 0);
	}

	@Test
	public void dragOutOfBandStopsSteeringAndSecondFingerPauses() {
		play();
		phone.move(360, BAND);
		assertTrue(Listener.onTouch);
		phone.move(360, 700);
		assertFalse(Listener.onTouch);
		assertEquals(Main.State.PLAY, Main.state);
		phone.move(360, BAND);
		phone.secondDown(360, BAND, 500, BAND);
		assertEquals(Main.State.PAUSE, Main.state);
	}

	@Test
	public void rockKindsStopAtThreeAndOnlyKindThreeDriftsAndBounces() {
		play();
		// A very large score lets every rock kind appear, and 40 rocks give kind 3 a chance to
		// show up.
		Main.score = 100000;
		Monster drifter = null;
		for (int i = 0; i < 40; i++) {
			Monster rock = new Monster(i % 2);
			assertTrue(rock.index <= 3);
			assertEquals(rock.index == 3, rock.v.x != 0);
			if (rock.index == 3) {
				drifter = rock;
			}
		}
		assertNotNull(drifter);
		Monster.arr.clear();
		Monster.arr.add(drifter);
		float speed = Math.abs(drifter.v.x);
		drifter.v.set(-speed, 0);
		// Placed at -center.x, the rock's center sits on the left edge (x = 0) while moving left.
		// One frame later its speed must point right, and the right edge mirrors this.
		drifter.pos.set(-Monster.center.x, 1000);
		phone.frames(1);
		assertEquals(speed, drifter.v.x, 0);
		drifter.pos.set(Main.W - Monster.center.x, 1000);
		phone.frames(1);
		assertEquals(-speed, drifter.v.x, 0);
	}

	@Test
	public void overlappingRocksSwapVelocities() {
		play();
		Monster.arr.clear();
		Monster first = new Monster(0), second = new Monster(1);
		first.pos.set(200, 900);
		first.v.set(0, 1);
		// The two rocks are only 30 apart, so they overlap. After one frame, the first moves at 5
		// and the second at 1.
		second.pos.set(230, 900);
		second.v.set(0, 5);
		Monster.arr.add(first);
		Monster.arr.add(second);
		phone.frames(1);
		assertEquals(5, first.v.y, 0);
		assertEquals(1, second.v.y, 0);
	}

	@Test
	public void highScoreKeptWhenNotBeaten() {
		saveHighScore(1000);
		play();
		crash();
		waitOutExplosion();
		assertEquals(1000, Main.highScore);
	}
}
