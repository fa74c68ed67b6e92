/*
 * Holds an id and a list of wallpapers, with the list starting empty and never null.
 */
package com.dalritro.pipi.wallpaper.launcher

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

@Keep
class UserSourceMaterialBean {

  /**
   * 唯一id
   */
  var mediaID: String? = null

  var wps: ArrayList<WallPaperBean> = ArrayList()
}
