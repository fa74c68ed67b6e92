/*
 * A view callback that receives the wallpaper list once loading finishes.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

/**
 * <br>类描述：壁纸监听
 */
interface WallPaperListener : BaseView {
    fun onWallPapersLoaded(wallPaperBeans:ArrayList<WallPaperBean>);

}
