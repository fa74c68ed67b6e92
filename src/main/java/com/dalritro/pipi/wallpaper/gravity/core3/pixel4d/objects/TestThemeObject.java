/*
 * Fixed sample entry: a ThemesListObject preset as installed and free, category 9, index 2122,
 * front and middle layers included and 4D, back not 4D, with upload time set to its creation
 * moment.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import unnamed.StringDecoder;

public class TestThemeObject extends ThemesListObject {

  public TestThemeObject() {
    backIs4D = false;
    category = 9;
    frontIs4D = true;
    idx = 2122;
    includedFront = true;
    includedMiddle = true;
    keywords = StringDecoder.decode("");
    mVersion = 1;
    middleIs4D = true;
    payed = false;
    status = Status.INSTALLED;
    themeFile = StringDecoder.decode("");
    themeInfo = StringDecoder.decode("");
    themeName = StringDecoder.decode("");
    tokensCost = 0;
    uploaded = System.currentTimeMillis();
  }
}
