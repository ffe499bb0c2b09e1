package com.blogspot.zenvarix.comsnipcs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Engine {

	// Set by MainMenu's music thread; textures, toasts and the music service go through it.
	public static Context context;
	public static Thread musicThread;
	public static SharedPreferences gamePrefs;

	public static int maxTerrorists;
	public static int maxBombs;
	public static int whichReport;

	// 1 left, 2 right, 3 up, 4 down, 5 centre (the joystick at rest)
	public static int playerMovementAction = 5;
	public static boolean isFireButtonPressed = false;
	public static boolean isMusicOn = true;

	public void stopMusic() {
		context.stopService(new Intent(context, SFMusic.class));
	}

	// Stops the music; false when there is no context to stop it through yet.
	public boolean onExit() {
		if (context == null) {
			return false;
		}
		stopMusic();
		return true;
	}
}
