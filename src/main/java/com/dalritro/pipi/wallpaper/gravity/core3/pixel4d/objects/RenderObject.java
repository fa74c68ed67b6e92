/*
 * Holds one theme's settings as public fields and can be built three ways: with defaults, with
 * defaults plus ex, or from a JSONObject read through decoded key strings. It implements
 * Serializable with a fixed serialVersionUID, so stored copies keep deserializing while the field
 * layout stays compatible, and toString joins every field into one line.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class RenderObject implements Serializable {

  public static final long serialVersionUID = 3741669080426329793L;
  public boolean allowZoomAnimation;
  public String ex;
  public String getFrom;
  public String themeDesc;
  public int mVersion;
  public String themeName;
  public boolean fm;
  public boolean mb;
  public int depth;
  public boolean original;
  /**
   * Three values by default; the JSON constructor sizes it to the array given and leaves it null
   * when no array is present.
   */
  public float[] gyro;

  public RenderObject(String ex) {
    themeName = StringDecoder.decode("");
    themeDesc = StringDecoder.decode("");
    allowZoomAnimation = true;
    gyro = new float[]{0.4f, 0.2f, 0.05f};
    this.ex = null;
    this.ex = ex;
  }

  @Override
  public String toString() {
    return StringDecoder.decode("") + themeName + "'" +
        StringDecoder.decode("") + themeDesc + "'" +
        StringDecoder.decode("") + getFrom + "'" +
        StringDecoder.decode("") + allowZoomAnimation +
        StringDecoder.decode("") + Arrays.toString(gyro) +
        StringDecoder.decode("") + ex + "'" + StringDecoder.decode("") +
        mVersion +
        StringDecoder.decode("") + mb +
        StringDecoder.decode("") + fm +
        '}';
  }

  public RenderObject() {
    themeName = StringDecoder.decode("");
    themeDesc = StringDecoder.decode("");
    allowZoomAnimation = true;
    gyro = new float[]{0.4f, 0.2f, 0.05f};
    ex = null;
  }

  /**
   * The opt lookups never throw on absent keys: booleans become false, ints 0 and strings an empty
   * default, so allowZoomAnimation ends false here where the other constructors set true.
   */
  public RenderObject(JSONObject object) {
    original = object.optBoolean(StringDecoder.decode(""));
    allowZoomAnimation = object.optBoolean(StringDecoder.decode(""));
    depth = object.optInt(StringDecoder.decode(""));
    ex = object.optString(StringDecoder.decode(""));
    fm = object.optBoolean(StringDecoder.decode(""));
    getFrom = object.optString(StringDecoder.decode(""));
    JSONArray array = object.optJSONArray(StringDecoder.decode(""));
    if (array != null) {
      gyro = new float[array.length()];
      for (int i = 0; i < array.length(); i++) {
        // A non-numeric element reads as NaN, and each double is narrowed to float.
        gyro[i] = (float) array.optDouble(i);
      }
    }
    mVersion = object.optInt(StringDecoder.decode(""));
    mb = object.optBoolean(StringDecoder.decode(""));
    themeDesc = object.optString(StringDecoder.decode(""));
    themeName = object.optString(StringDecoder.decode(""));
  }
}
