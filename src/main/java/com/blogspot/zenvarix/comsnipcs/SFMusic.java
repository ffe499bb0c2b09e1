/*
 * Creates a looping player on the first start command while music is on, and stops and releases it
 * when the service is destroyed.
 */
package com.blogspot.zenvarix.comsnipcs;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

// Loops the game's music while Engine.isMusicOn; MainMenu starts it on every resume.
public class SFMusic extends Service {

	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The null check keeps repeated start commands from layering a second player over the
		// first.
		if (Engine.isMusicOn && player == null) {
			player = MediaPlayer.create(this, R.raw.music);
			player.setLooping(true);
			player.start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
