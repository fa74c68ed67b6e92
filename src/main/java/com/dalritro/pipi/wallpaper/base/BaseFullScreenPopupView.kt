package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.PopupManager

open class BaseFullScreenPopupView constructor(mContext: Context) :
    FullScreenPopupView(mContext) {

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun 瘌癖瘌鸹鸹癖觚鸹觚() {
        super.瘌癖瘌鸹鸹癖觚鸹觚()
        PopupManager.remove(this)
    }

    override fun 瘌鸹瘌觚癖觚() {
        super.瘌鸹瘌觚癖觚()
        PopupManager.add(this)
    }

    open fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
