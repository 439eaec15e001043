/*
 * Android entry point. It loads the saved high score, starts the libGDX application with a Main
 * listener and overlays a banner ad view. During play the back key becomes a pause, and the high
 * score is written back whenever the activity stops. Main.highScore is read before initialize, so
 * death screens compare against the stored value.
 */
package com.pelnerel.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TableLayout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication {
	public static AdView ad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		Main.game = new Game() {

			public void create() {
				new Main();
			}
		};
		// The preferences file and the key both use the name highScore; 0 is used when nothing has
		// been saved.
		Main.highScore = getSharedPreferences(Main.HIGH_SCORE, Context.MODE_PRIVATE)
				.getInt(Main.HIGH_SCORE, 0);
		Main.score = 0;
		initialize(new Main(), cfg);
		
		ad = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		
		AdRequest adRequest = new AdRequest();
		ad.loadAd(adRequest);
		
		// addContentView places the ad view on top of the game's existing content view.
		addContentView(ad, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT));
		ad.setGravity(Gravity.TOP);
		ad.setGravity(Gravity.CENTER_HORIZONTAL);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Follows Listener's pause path and sets pauseBegin the same way; in PAUSE or DEAD the key
		// changes nothing.
		if(keyCode == KeyEvent.KEYCODE_BACK && Main.state == Main.State.PLAY) {
			Listener.pauseBegin = System.currentTimeMillis();
			Main.state = Main.State.PAUSE;
		}
		return false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		// We need an Editor object to make preference changes.
		SharedPreferences settings = getSharedPreferences(Main.HIGH_SCORE, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The high score is written on every stop; the commit below writes synchronously before
		// returning.
		editor.putInt(Main.HIGH_SCORE, Main.highScore);

		// Commit the edits!
		editor.commit();

	}
}
