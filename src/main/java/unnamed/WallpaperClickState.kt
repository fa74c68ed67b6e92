/*
 * Holds a wallpaper id with four mutable click flags (isClickLike, isClickCol, isClickCancelCol,
 * isClickCancelLike), each false by default.
 */
package unnamed

data class WallpaperClickState(var wallpaperId : Int = 0,
                               var isClickLike : Boolean = false,
                               var isClickCol : Boolean = false,
                               var isClickCancelCol : Boolean = false,
                               var isClickCancelLike : Boolean = false)
