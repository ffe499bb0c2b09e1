/*
 * Shows the report numbered by Engine.whichReport as text, and on lifting a finger opens the game
 * screen in its place.
 */
package com.blogspot.zenvarix.comsnipcs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

// The mission report Engine.whichReport; a touch opens the game screen.
public class ReportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView report = new TextView(this);
		report.setText(getString(R.string.report, Engine.whichReport));
		report.setTextSize(22);
		setContentView(report);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			startActivity(new Intent(this, MainGame.class));
			// Finishing removes the report, so going back from the game does not return to it.
			finish();
		}
		return true;
	}
}
