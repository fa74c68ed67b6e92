package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which android-all 15 lacks,
 * so WallpaperManager cannot load under Robolectric without it. The app never uses it.
 */
public final class WallpaperDescription {
}
