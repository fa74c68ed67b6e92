/*
 * Points the WoodenFishPreview base at the preview_22_1 layout and memoizes findViewById results
 * in the inherited viewCache.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R

class WoodenFishPreview22 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : WoodenFishPreview(context, attrs, defStyle) {
    
    
    override fun getLayoutRes(): Int {
        return R.layout.layout_widget_woodenfish_preview_22_1
    }
    
    override fun clearViewCache() {
        viewCache.clear()
    }
    
    override fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            // The return null exits findCachedView itself, so getOrPut stores nothing and a
            // missing id is searched again next call.
            findViewById(viewId) ?: return null
        }
    }
}
