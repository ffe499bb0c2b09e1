/*
 * Builds the preference screen from R.xml.preferences and attaches listeners to three entries. The
 * two numeric listeners parse the new value, set the matching static Engine limit, commit it to
 * Engine.gamePrefs under the keys MainMenu reads at startup, and show a toast. Engine.gamePrefs is
 * set in MainMenu.onCreate, so that screen must have been created first. The music listener only
 * updates Engine.isMusicOn and shows a toast.
 */
package com.blogspot.zenvarix.comsnipcs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.widget.Toast;

public class PreferencesActivity extends PreferenceActivity {

	Preference.OnPreferenceChangeListener onNumTerroristsPrefChangeListener = 
			new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {

			// The value is parsed from its string form, so "15" gives 15; a non-numeric string
			// throws NumberFormatException.
			Engine.maxTerrorists = Integer.valueOf(newValue.toString());

			//Save into SharedPreference
			SharedPreferences.Editor editor = Engine.gamePrefs.edit();
			editor.putInt("max_terrorists", Engine.maxTerrorists);
			// commit writes synchronously, under the key MainMenu reads rather than the screen's
			// own preference key.
			editor.commit();

			Toast numberOfTerroristsToast = Toast.makeText(getBaseContext(), 
					"Maximum Number of Terrorists to be spawned: "+ newValue.toString(),
					Toast.LENGTH_SHORT);
			// Places the toast at the top of the screen, 100 pixels down.
			numberOfTerroristsToast.setGravity(Gravity.TOP, 0, 100);
			numberOfTerroristsToast.show();
			// Returning true accepts the change, so the preference keeps the new value.
			return true;
		}

	};
	
	Preference.OnPreferenceChangeListener onNumBombsPrefChangeListener =
			new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {

			Engine.maxBombs = Integer.valueOf(newValue.toString());

			//Save into SharedPreference
			SharedPreferences.Editor editor = Engine.gamePrefs.edit();
			editor.putInt("max_bombs", Engine.maxBombs);
			editor.commit();

			Toast numberOfBombsToast = Toast.makeText(getBaseContext(), 
					"Maximum Number of Bombs to be planted: "+ newValue.toString(),
					Toast.LENGTH_SHORT);
			numberOfBombsToast.setGravity(Gravity.TOP, 0, 100);
			numberOfBombsToast.show();
			return true;
		}

	};	


	Preference.OnPreferenceChangeListener onMusicPreferenceChangeListener =
			new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference,
				Object newValue) {

			// The cast assumes this preference yields a Boolean.
			Engine.isMusicOn = (Boolean) newValue;

			if (Engine.isMusicOn)
			{
				Toast musicOnToast = Toast.makeText(PreferencesActivity.this.getBaseContext(),
						"Music is On",
						Toast.LENGTH_SHORT);
				musicOnToast.setGravity(Gravity.TOP, 0, 100);
				musicOnToast.show();
			}
			else
			{
				Toast musicOffToast = Toast.makeText(PreferencesActivity.this.getBaseContext(),
						"Music is Off", Toast.LENGTH_SHORT);
				musicOffToast.setGravity(Gravity.TOP, 0, 100);
				musicOffToast.show();
			}

			return true;
		}
	};	


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// These keys must match R.xml.preferences; findPreference returns null if a key is absent.
		Preference prefMaxTerrorists = getPreferenceScreen().findPreference("max_num_terrorists");
		
		Preference prefMaxBombs = getPreferenceScreen().findPreference("max_num_bombs");
		
		getPreferenceScreen().findPreference("music_preference").setOnPreferenceChangeListener(onMusicPreferenceChangeListener);

		prefMaxTerrorists.setOnPreferenceChangeListener(
				onNumTerroristsPrefChangeListener);
		
		prefMaxBombs.setOnPreferenceChangeListener(onNumBombsPrefChangeListener);
	}

}
