/*
 * Main menu screen. It shows full-screen, with transparent image buttons to start the report
 * screen, open preferences, quit, or open a promo page in the browser. onCreate copies two game
 * limits from SharedPreferences into static Engine fields and stores the preferences object there,
 * so PreferencesActivity can write back to it. onCreate also loads a banner ad and an interstitial
 * ad. Music starts in onResume and stops in onPause. Quitting takes two YES answers: exitCount
 * makes the first one try to show the interstitial and the second one finish.
 */
package com.blogspot.zenvarix.comsnipcs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainMenu extends Activity {

	LinearLayout buttonsLinearLayout;
	ImageButton bstart, boption, bexit, bmore;
	ImageView iBackground;
	TextView tLoading;

	/**
	 * Used for stopMusic and onExit; the remaining shared state lives in static Engine fields.
	 */
	final Engine engine = new Engine();

	AdView adView;
	AdRequest adRequest;
	InterstitialAd interstitial;
	AdRequest interstitialAdRequest;

	Random random = new Random();
	/**
	 * Counts YES answers since the last resume or the last NO.
	 */
	int exitCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		/** Called when the activity is first created. */
		super.onCreate(savedInstanceState);

		// get rid of the annoying title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Make Window Fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Must run before the findViewById calls, or they find nothing.
		setContentView(R.layout.main);

		tLoading = findViewById(R.id.loadingText);
		buttonsLinearLayout = findViewById(R.id.buttons_linear_layout);

		bstart = findViewById(R.id.btnStart);
		boption = findViewById(R.id.btnOptions);
		bexit = findViewById(R.id.btnExit);

		// making background of button transparent
		bstart.getBackground().setAlpha(0);
		bstart.setHapticFeedbackEnabled(true);
		boption.getBackground().setAlpha(0);
		boption.setHapticFeedbackEnabled(true);
		bexit.getBackground().setAlpha(0);
		bexit.setHapticFeedbackEnabled(true);


		bmore = findViewById(R.id.btnMore);
		bmore.getBackground().setAlpha(0);
		bmore.setHapticFeedbackEnabled(true);

		// setOnClickListener is usually used on Buttons
		// setOnTouchListener is usually used on Views

		bstart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// start the Reports Activity
				Engine.whichReport = 1;	
				// Music stops and the buttons give way to the loading text before the launch;
				// onResume reverses the swap when the menu returns.
				engine.stopMusic();
				buttonsLinearLayout.setVisibility(View.GONE);
				tLoading.setVisibility(View.VISIBLE);
				Intent report = new Intent(getApplicationContext(), ReportActivity.class);
				startActivity(report);
			}
		});

		boption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// start Set Preferences Activity
				Intent setPreferencesIntent = new Intent(getApplicationContext(), PreferencesActivity.class);
				startActivity(setPreferencesIntent);
			}
		});

		bexit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exit the Application
				showConfirmationDialog();
			}
		});

		bmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// More Games Button
				if(!isNetworkAvailable()) {
					// Uses Engine.context, which the startMusic thread sets.
					Toast.makeText(Engine.context, "Requires Internet Connection", Toast.LENGTH_SHORT).show();
				}
				else {
					gamePromo();
				}
			}
		}); 


		// The keys fall back to 10 and 2 when they have never been written, for example on first
		// run.
		final SharedPreferences gamePrefs = getSharedPreferences("commando_sniper_cs_prefs", Context.MODE_PRIVATE);
		Engine.gamePrefs = gamePrefs;
		Engine.maxTerrorists = gamePrefs.getInt("max_terrorists", 10);
		Engine.maxBombs = gamePrefs.getInt("max_bombs", 2);

		adRequest = new AdRequest.Builder().build();
		adView = this.findViewById(R.id.admobAdView);
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		interstitialAdRequest = new AdRequest.Builder().build();
		// Preloaded so the first YES in the quit dialog may already have an ad ready.
		interstitial.loadAd(interstitialAdRequest);
	}

	// Opens the "more games" promo page in a browser
	void gamePromo() {
		Intent gp = new Intent(Intent.ACTION_VIEW);
		gp.setData(Uri.parse("http://www.games.example/gamepromo2.html"));
		startActivity(gp); 
	}

	@Override
	protected void onPause() {


		// Music is stopped only while the music setting is on.
		if(Engine.isMusicOn) {
			stopMusic();
		} 

		super.onPause();
	}

	@Override
	protected void onResume() {

		// Restores the buttons that the start click hid.
		tLoading.setVisibility(View.GONE);
		buttonsLinearLayout.setVisibility(View.VISIBLE);

		startMusic();

		// Reset on every resume, so each visit to the menu needs two fresh YES answers to quit.
		exitCount = 0;

		super.onResume();
	}

	//******for Exit Confirmation Dialog on the Back or Home key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Once the dialog is shown the event is consumed, so the default handling does not close
		// the menu under it.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			showConfirmationDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);	
	}


	//******for Exit Confirmation Dialog
	public void showConfirmationDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(MainMenu.this);
		adb.setTitle("Confirmation");
		adb.setMessage("Are you sure you want to Quit?"); 

		// One listener serves both buttons and tells them apart by the which argument.
		MyDialogListener mDialogListener = new MyDialogListener();	

		adb.setPositiveButton("YES", mDialogListener);
		adb.setNegativeButton("NO", mDialogListener);	

		AlertDialog ad = adb.create();
		ad.show();
	}

	public class MyDialogListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch(which) {
			case AlertDialog.BUTTON_POSITIVE:
				// Trace: the first YES sets exitCount to 1, which is under 2, so the ad is shown
				// if it is loaded. The second YES sets it to 2, which finishes the activity and
				// calls exitGame.
				exitCount++;

				// first confirmation shows an interstitial, the second one exits
				if(exitCount < 2) {
					// loadAd is asynchronous, so after a reload here the second isLoaded check is
					// usually still false and no ad shows this time.
					if(!interstitial.isLoaded()) {
						interstitialAdRequest = new AdRequest.Builder().build();
						interstitial.loadAd(interstitialAdRequest);
					}

					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}
				else {
					finish();
					exitGame();
				}

				break;

			// NO, or any other button, resets the count, so a refusal restarts the two-step quit.
			default:
				exitCount = 0;
				break;
			}
		}

	}	

	// Exiting the Game Method
	public void exitGame() {

		// The process is killed only when engine.onExit returns true; otherwise finish alone ends
		// the menu.
		if (engine.onExit()) {
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		}
	}


	public void startMusic() {

		// A new thread is created on every resume and overwrites the previous reference; it starts
		// the SFMusic service and publishes the application context to Engine.context.
		Engine.musicThread = new Thread() {
			public void run() {
				Intent bgmusic = new Intent(getApplicationContext(),
						SFMusic.class);
				startService(bgmusic);
				Engine.context = getApplicationContext();
			}
		};

		Engine.musicThread.start();

	}

	public void stopMusic() {
		// Shares engine.onExit with the exit path; its return value is ignored here.
		engine.onExit();
	}


	// Check if data is connected and/or wifi is available
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Returns false when there is no active network, which comes back as null, or when the
		// active one is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
