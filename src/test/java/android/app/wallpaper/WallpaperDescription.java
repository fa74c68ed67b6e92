package android.app.wallpaper;

/**
 * Test helper, not the app's: an empty class under the name of an Android 16 type. Robolectric 4.18.1's
 * WallpaperManager shadow names it in its signatures, and SDK 35's android-all lacks it, so WallpaperManager
 * can't load without it.
 */
public final class WallpaperDescription {
}
