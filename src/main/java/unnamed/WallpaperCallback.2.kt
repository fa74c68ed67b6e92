package unnamed

interface WallpaperCallback : BaseView {
    fun onListLoaded(wallpaperList: ArrayList<AirpodsWidget>)

    fun onIndexSelected(index: Int)
}
