/*
 * Ends a save with either onSuccess or a MediaSaveError that says why it failed.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.utils.media.MediaSaveError

/** The end of a MediaSaver save: in the gallery, or why not. */
interface MediaSaveCallback {
    fun onSuccess()
    fun onError(error: MediaSaveError)
}
