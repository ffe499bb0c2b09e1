package com.blogspot.zenvarix.comsnipcs;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

// The game screen: the HUD drawn by GameRenderer, and touches turned into the player's input.
public class MainGame extends Activity {

	GLSurfaceView glView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(new GameRenderer());
		setContentView(glView);
	}

	@Override
	protected void onPause() {
		glView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	// Inside the joystick area around the knob's centre (60, 60) a touch moves the player;
	// anywhere else it holds the fire button. A release ends both.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() * 480 / glView.getWidth() - 60;
		float dy = 320 - event.getY() * 320 / glView.getHeight() - 60;
		int action = event.getActionMasked();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (Engine.isFireButtonPressed && GunM16w.ammo > 0) {
				GunM16w.ammo--;
			}
			Engine.isFireButtonPressed = false;
			Engine.playerMovementAction = 5;
		} else if (Math.abs(dx) < 60 && Math.abs(dy) < 60) {
			if (Math.abs(dx) > Math.abs(dy)) {
				Engine.playerMovementAction = dx < 0 ? 1 : 2;
			} else if (dy != 0) {
				Engine.playerMovementAction = dy > 0 ? 3 : 4;
			}
		} else {
			Engine.isFireButtonPressed = true;
		}
		return true;
	}
}
