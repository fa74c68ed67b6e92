/*
 * Only All exists, so every request asks for every experiment.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi

import unnamed.StringDecoder

/** The AB experiments the app asks the server for, by code (All: every one). */
enum class PiPiABEnum(val code: String) {
    All(StringDecoder.decode(""))
}
