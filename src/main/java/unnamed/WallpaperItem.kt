package unnamed

/** A wallpaper that the operations notification previews: the notification widgets' new-wallpaper item. */
typealias WallpaperItem = com.dalritro.pipi.wallpaper.timing.operation.bean.WallpapersInfoImp
