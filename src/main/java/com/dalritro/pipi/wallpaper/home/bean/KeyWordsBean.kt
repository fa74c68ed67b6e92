/*
 * Serializable keyword entry that pairs an integer id with the word text wd.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class KeyWordsBean  :Serializable{
    var id = 0
    var wd = ""
}
