/*
 * Three failure causes: permission, download, or writing to the gallery.
 */
package com.dalritro.pipi.wallpaper.base.utils.media

/** Why saving a picture or video to the gallery failed (MediaSaver). */
enum class MediaSaveError {
    PERMISSION_DETAIN,
    DOWNLOAD_FAILED,
    SAVE_FAILED
}
