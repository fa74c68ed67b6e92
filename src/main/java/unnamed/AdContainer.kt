/*
 * Wraps one optional ViewGroup that ads render into, with several getter and setter aliases all
 * reading or writing that same field. It also carries two preload flags and a factory that builds
 * a renderer for a loaded ad of a given network type. Every getter returns null until a view is
 * bound.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

/**
 * 广告展示的容器
 */
class AdContainer {
    private var viewGroup: ViewGroup? = null

    fun getViewGroup(): ViewGroup? = viewGroup
    fun getContainerView(): ViewGroup? = viewGroup
    fun getView(): ViewGroup? = viewGroup
    fun getAdViewGroup(): ViewGroup? = viewGroup

    /** The splash's small floating window after it closes (click-eye) is not offered. */
    fun isClickEyeEnabled(): Boolean = false

    /** Names the container's view in the show reports. */
    fun getContainerKey(): String = viewGroup?.let { Integer.toHexString(System.identityHashCode(it)) } ?: ""

    /**
     * Replaces any earlier view; binding null unbinds it, after which getContainerKey returns an
     * empty string and the getters return null.
     */
    fun bindView(view: ViewGroup?) {
        viewGroup = view
    }

    fun setContainerView(view: ViewGroup?) = bindView(view)
    fun setContainer(view: ViewGroup?) = bindView(view)
    fun setView(view: ViewGroup?) = bindView(view)
    fun bind(view: ViewGroup?) = bindView(view)
    fun setParentView(view: ViewGroup?) = bindView(view)

    /** A container of a preload (AdCacheManager4): its ad is kept in the cache, and a refresh loads anew. */
    var cacheEnabled = false
    /**
     * Read alongside cacheEnabled; nothing in this class resets either flag, so a caller that sets
     * it must clear it.
     */
    var forceRefresh = false

    /** Makes the renderer for an ad of one network (sdk type, context, parent, the loaded ad). */
    var renderFactory: ((Int, Context, ViewGroup, AdSourceBase<*>) -> AdRenderer?)? = null
        private set

    fun setRenderFactory(factory: (Int, Context, ViewGroup, AdSourceBase<*>) -> AdRenderer?) {
        renderFactory = factory
    }
}
