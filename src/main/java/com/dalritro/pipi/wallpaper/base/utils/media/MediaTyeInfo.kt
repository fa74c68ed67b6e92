/*
 * Tells pictures apart from videos for the gallery save.
 */
package com.dalritro.pipi.wallpaper.base.utils.media

/** The kind of media MediaSaver saves to the gallery. */
enum class MediaTyeInfo {
    IMAGE,
    VIDEO
}
