// Stand-in for the picker's image engine (PictureSelector, com.luck.picture, not served): the system picker that
// PictureSelectorProvider hands on to draws its own thumbnails, so the engine only has to be handed in.
package unnamed

object EngineProvider {
    fun create(): EngineProvider = this
}
