/*
 * Builds the preference screen from the settings XML, stored in the shared
 * VersionDefinition.SHARED_PREFS_NAME file, and attaches custom click listeners to the locket
 * image and locket frequency entries. TestActivity uses DEFAULT_BACKGROUND as its fallback when
 * the key is unset.
 */
package zenrevan.flyheartss;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;

import fishnoodle._engine.BaseWallpaperSettingsActivity;

/**
 * Settings screen. It writes to VersionDefinition.SHARED_PREFS_NAME, the same file that
 * getGlobalPrefs returns.
 */
public class WallpaperSettings extends BaseWallpaperSettingsActivity
{
	Context context;
	
	ButtonPrefImageCustomListener locketCustomListener;
	PrefButtonSliderListener locketFrequencySliderListener;
	
	static final String DEFAULT_BACKGROUND = "bg1";
	static final String DEFAULT_HEARTBURSTIMAGE = "hearts2b";
	static final String DEFAULT_HEARTS2IMAGE = "hearts2d";
	static final String DEFAULT_LOCKETIMAGE = "cat";
	/**
	 * Stored as a string, as the slider listener receives it, within its range of 1 to 20.
	 */
	static final String DEFAULT_LOCKET_FREQUENCY = "13";
	static final float DEFAULT_LOCKET_RATIO = 1.44f;
	
	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		
		// Set before addPreferencesFromResource so that the preferences it inflates read and write
		// the shared file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(VersionDefinition.SHARED_PREFS_NAME);
		
		addPreferencesFromResource(R.xml.settings);
		
		context = this;
		
		Resources res = getResources();
		
	
		Preference customPref;
		
		customPref = getPreferenceScreen().findPreference("pref_locketimage");
		locketCustomListener = new ButtonPrefImageCustomListener( 1, "pref_locketimage", R.string.locket_bestresults );
		customPref.setOnPreferenceClickListener(locketCustomListener);

		customPref = getPreferenceScreen().findPreference( "pref_locketfrequency" );
		// Slider arguments: title text, default 13, range 1 to 20, and the end labels rare and
		// often.
		locketFrequencySliderListener = new PrefButtonSliderListener( res.getString( R.string.pref_locketfrequency ), DEFAULT_LOCKET_FREQUENCY, 1, 20, "rare", "often" );
		customPref.setOnPreferenceClickListener(locketFrequencySliderListener);
	}
	
	@Override
	protected SharedPreferences getGlobalPrefs() {
		return getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, MODE_PRIVATE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
