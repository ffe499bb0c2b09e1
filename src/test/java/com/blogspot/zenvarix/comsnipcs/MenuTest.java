/*
 * Checks the main menu, its options screen and the music service under Robolectric: starting and
 * returning to the menu, music following the saved switch and pauses, options writing preferences,
 * the two-step quit, and the network check behind More. Each test opens MainMenu through start(),
 * which waits for the menu's music thread so its work is done before any assertion.
 */
package com.blogspot.zenvarix.comsnipcs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// Statics outlive a test: clearing the context shows that MainMenu sets it again, and
		// music is switched back on after the options test turns it off.
		Engine.context = null;
		Engine.isMusicOn = true;
	}

	// Starts MainMenu as Android does and waits for its music thread.
	ActivityController<MainMenu> start() throws InterruptedException {
		ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
		// Joining makes the thread's work, such as setting Engine.context, finish before the test
		// goes on.
		Engine.musicThread.join();
		return menu;
	}

	boolean musicStarted() {
		// Each call takes the next recorded start, so an earlier start must be consumed or cleared
		// before a later one is checked.
		Intent started = shadowOf(app).getNextStartedService();
		return started != null && started.getComponent().getClassName().equals(SFMusic.class.getName());
	}

	boolean musicStopped() {
		Intent stopped = shadowOf(app).getNextStoppedService();
		return stopped != null && stopped.getComponent().getClassName().equals(SFMusic.class.getName());
	}

	@Test
	public void startShowsMenuWithSavedLimitsAndMusic() throws Exception {
		app.getSharedPreferences("commando_sniper_cs_prefs", Context.MODE_PRIVATE).edit().putInt("max_terrorists", 15).commit();
		MainMenu menu = start().get();

		assertEquals(15, Engine.maxTerrorists);
		// No value is saved for bombs, so this is the default the menu falls back to.
		assertEquals(2, Engine.maxBombs);
		assertTrue(musicStarted());
		assertNotNull(Engine.context);
		assertNotEquals(0, menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(View.GONE, menu.findViewById(R.id.loadingText).getVisibility());
		for (int id : new int[] {R.id.btnStart, R.id.btnOptions, R.id.btnExit, R.id.btnMore}) {
			assertTrue(menu.findViewById(id).isShown());
		}
	}

	@Test
	public void startButtonOpensReportAndMenuComesBack() throws Exception {
		ActivityController<MainMenu> controller = start();
		MainMenu menu = controller.get();
		// Cleared so that the start checked after resuming is that one, not the first.
		shadowOf(app).clearStartedServices();
		Engine.whichReport = 0;

		menu.findViewById(R.id.btnStart).performClick();
		// Start sets report 1, stops the music and shows the loading text while the report opens.
		assertEquals(1, Engine.whichReport);
		assertTrue(musicStopped());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.loadingText).getVisibility());
		assertEquals(ReportActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		controller.pause().resume();
		// Resuming starts a new music thread, which must be joined again.
		Engine.musicThread.join();
		assertEquals(View.GONE, menu.findViewById(R.id.loadingText).getVisibility());
		assertTrue(menu.findViewById(R.id.btnStart).isShown());
		assertTrue(musicStarted());
	}

	@Test
	public void musicPlaysOnlyWhenOnAndStopsOnPause() throws Exception {
		// Robolectric's player can only prepare a source it has media info for: here 300 ms long,
		// prepared with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
				+ R.raw.music), new ShadowMediaPlayer.MediaInfo(300, 0));
		ServiceController<SFMusic> on = Robolectric.buildService(SFMusic.class).create().startCommand(0, 1);
		MediaPlayer player = on.get().player;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		on.destroy();
		assertNull(on.get().player);
		// Destroying the service released the player, which leaves it in the END state and the
		// field cleared.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		Engine.isMusicOn = false;
		// With music off, a start command creates no player.
		assertNull(Robolectric.buildService(SFMusic.class).create().startCommand(0, 1).get().player);

		Engine.isMusicOn = true;
		// Pausing the menu stops the music service.
		start().pause();
		assertTrue(musicStopped());
	}

	@Test
	public void optionsSaveLimitsAndSwitchMusic() throws Exception {
		start();
		PreferencesActivity options = Robolectric.setupActivity(PreferencesActivity.class);

		Preference terrorists = options.findPreference("max_num_terrorists");
		// A list preference hands its value over as a string; the listener returns true to accept
		// it, and the saved value reads back as an int.
		assertTrue(terrorists.getOnPreferenceChangeListener().onPreferenceChange(terrorists, "20"));
		assertEquals(20, Engine.gamePrefs.getInt("max_terrorists", 0));
		assertEquals("Maximum Number of Terrorists to be spawned: 20", ShadowToast.getTextOfLatestToast());

		Preference bombs = options.findPreference("max_num_bombs");
		assertTrue(bombs.getOnPreferenceChangeListener().onPreferenceChange(bombs, "4"));
		assertEquals(4, Engine.gamePrefs.getInt("max_bombs", 0));
		assertEquals("Maximum Number of Bombs to be planted: 4", ShadowToast.getTextOfLatestToast());

		Preference music = options.findPreference("music_preference");
		// The music switch passes a Boolean.
		assertTrue(music.getOnPreferenceChangeListener().onPreferenceChange(music, false));
		assertFalse(Engine.isMusicOn);
		assertEquals("Music is Off", ShadowToast.getTextOfLatestToast());
	}

	void answerQuitDialog(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Idling runs whatever the button's click posted before the test checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void quitNeedsTwoYesWithTheInterstitialBetween() throws Exception {
		MainMenu menu = start().get();
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(menu.isFinishing());
		answerQuitDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.btnExit).performClick();
		answerQuitDialog(AlertDialog.BUTTON_POSITIVE);
		// The first yes shows the loaded interstitial, using it up, and leaves the menu open.
		assertFalse(menu.interstitial.isLoaded());
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.btnExit).performClick();
		answerQuitDialog(AlertDialog.BUTTON_POSITIVE);
		// With no interstitial loaded, yes finishes the menu and stops the music.
		assertTrue(menu.isFinishing());
		assertTrue(musicStopped());
	}

	@Test
	public void moreNeedsAConnectedNetwork() throws Exception {
		MainMenu menu = start().get();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A disconnected network gives a toast and starts nothing.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		menu.findViewById(R.id.btnMore).performClick();
		assertEquals("Requires Internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		menu.findViewById(R.id.btnMore).performClick();
		// Once connected, More starts a view intent for the promo page.
		Intent promo = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, promo.getAction());
		assertEquals("http://www.games.example/gamepromo2.html", promo.getDataString());
	}
}
