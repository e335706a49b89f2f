/*
 * Constant names shared across the app for preferences, logging and package identity.
 */
package zenrevan.flyheartss;

/**
 * Build constants.
 */
public class VersionDefinition
{
    /**
     * Read by both TestActivity and WallpaperSettings.
     */
    static final String SHARED_PREFS_NAME = "WallpaperPrefs";
    static final String TAG = "hearts";
	static final String FULL_VERSION_PACKAGE = "zenrevan.flyheartss";
	static final boolean IS_FREE_VERSION = false;
	static final String PACKAGE_NAME = "zenrevan.flyheartss";
}
