/*
 * Maps an integer size code to a BaseVideoPlayer: 4 and 8 build the medium and large players with
 * the context, while 2 and any other code give VideoPlayer2. createDefaultAdapter gives
 * VideoPlayer2 too, and it ignores the context.
 */
package unnamed

import android.content.Context

object AdapterFactory {
    interface Holder {
        companion object {
            const val SIZE_SMALL = 2
            const val SIZE_MEDIUM = 4
            const val SIZE_LARGE = 8
        }
    }

    fun createAdapter(type: Int, context: Context?): BaseVideoPlayer {
        return when (type) {
            Holder.SIZE_SMALL -> VideoPlayer2()
            Holder.SIZE_MEDIUM -> MediumVideoPlayer(context)
            Holder.SIZE_LARGE -> LargeVideoPlayer(context)
            else -> VideoPlayer2()
        }
    }

    fun createDefaultAdapter(context: Context?): BaseVideoPlayer {
        return VideoPlayer2()
    }
}
