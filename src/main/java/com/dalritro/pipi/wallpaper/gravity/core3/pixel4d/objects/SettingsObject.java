/*
 * Plain holder of the wallpaper's settings, read and written through accessors with no checks or
 * locking. Both theme fields start null until they are set.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

/** The 4D wallpaper's settings: the theme(s) shown, whether it changed, one or two themes, the frame time. */
public class SettingsObject {
  private boolean doubleMode;
  /**
   * Starts true, so the first isThemeChanged call reports a change even before any theme has been
   * set. setThemeChanged(false) clears it.
   */
  private boolean themeChanged = true;
  private ThemesListObject currentTheme;
  private ThemesListObject currentThemeLock;
  private long frameCost = 33L;
  private int quality = 2;

  public boolean isDoubleMode() {
    return doubleMode;
  }

  public boolean isThemeChanged() {
    return themeChanged;
  }

  public void setThemeChanged(boolean themeChanged) {
    this.themeChanged = themeChanged;
  }

  public ThemesListObject getCurrentTheme() {
    return currentTheme;
  }

  public void setCurrentTheme(ThemesListObject currentTheme) {
    this.currentTheme = currentTheme;
  }

  public ThemesListObject getCurrentThemeLock() {
    return currentThemeLock;
  }

  public long getFrameCost() {
    return frameCost;
  }

  public void setQuality(int quality) {
    this.quality = quality;
  }
}
