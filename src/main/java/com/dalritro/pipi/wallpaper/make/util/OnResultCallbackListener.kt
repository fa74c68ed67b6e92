package com.dalritro.pipi.wallpaper.make.util

import android.view.View
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.luck.picture.lib.entity.LocalMedia

/** A page that lets the user pick media (T) and hands what was picked to the maker page it names. */
abstract class OnResultCallbackListener<T> : BaseActivity() {

    /** The user left the picker without a choice. */
    abstract fun onCancel()

    /** Opens [targetClass] for each picked media of [mediaType]. */
    abstract fun handleSelectedMedia(mediaType: Int, targetClass: Class<*>, mediaList: ArrayList<LocalMedia>)

    /** A view of the page by id, kept once looked up. */
    abstract fun getChildView(id: Int): View?
}
