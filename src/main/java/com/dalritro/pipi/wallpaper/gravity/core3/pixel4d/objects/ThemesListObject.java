/*
 * Describes one listed theme and can build itself from a JSON object. The JSON constructor reads
 * only four values: the index, the front and middle 4D flags and the theme file name. Each sits
 * under a key produced by StringDecoder, and a missing key falls back to the opt* defaults (0,
 * false, empty text). It then marks the entry installed and joins the file name onto the given
 * directory to form realThemeFile; every other field keeps its Java default.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

import unnamed.StringDecoder;

/** A 4D theme as listed: its layers and the file its pictures stand in (realThemeFile, under the cache path). */
public class ThemesListObject implements Serializable {

  public enum Status { INSTALLED, NOT_INSTALLED }

  public boolean backIs4D;
  public boolean frontIs4D;
  public boolean middleIs4D;
  public boolean includedFront;
  public boolean includedMiddle;
  public boolean payed;
  public int category;
  public int idx;
  public int mVersion;
  public int tokensCost;
  public long uploaded;
  public String keywords;
  public String themeFile;
  public String themeInfo;
  public String themeName;
  public String realThemeFile;
  public Status status;

  public ThemesListObject() {
  }

  /** Reads the theme as GravityJsonBuilder writes it; its file stands under [path]. */
  public ThemesListObject(String path, JSONObject json) {
    idx = json.optInt(StringDecoder.decode(""));
    frontIs4D = json.optBoolean(StringDecoder.decode(""));
    middleIs4D = json.optBoolean(StringDecoder.decode(""));
    themeFile = json.optString(StringDecoder.decode(""));
    // Only the JSON constructor sets a status. An entry made with the no-argument constructor
    // keeps a null status until it is assigned.
    status = Status.INSTALLED;
    realThemeFile = new File(path, themeFile).getPath();
  }
}
