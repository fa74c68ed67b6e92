/*
 * Base fragment that inflates the layout given by getLayoutId, then calls empty hook methods in a
 * fixed order when the view is created. Some of those hooks run only while viewCreated is false.
 * viewCreated becomes true after the first pass and stays so unless setViewCreated resets it.
 * onResume calls two more hooks when the fragment is not hidden. Views found by id are cached in
 * viewCache, which is cleared when the view is destroyed.
 */
package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder

abstract class BaseFragment : Fragment() {
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Set true at the end of onViewCreated and not reset by onDestroyView, so a view rebuilt for
     * the same instance skips the one-time hooks.
     */
    private var viewCreated = false
    private var userVisible = false

    /**
     * обязательно
     */
    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initListener() {}

    open fun refreshData() {}

    open fun loadData() {}

    open fun bindListener() {}

    open fun onLazyLoad() {}

    open fun initOnce() {}

    open fun init() {}

    open fun initViewEvent() {}

    open fun initData() {}

    open fun postData() {}

    /** The tab of this fragment was selected. */
    open fun onSelected() {}

    /** The fragment shows again (on resume while not hidden). */
    open fun onFragmentVisible() {}

    /** Redraws what the fragment shows, when it shows again. */
    open fun refreshView() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(context).inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init and initOnce run before initView, so anything they prepare is ready when views are
        // bound.
        if (!viewCreated) {
            init()
            initOnce()
        }
        initView()
        initListener()
        initViewEvent()
        // Data and listener hooks come after the per-view setup so they can use the bound views.
        if (!viewCreated) {
            loadData()
            initData()
            postData()
            bindListener()
        }
        viewCreated = true
    }

    override fun onResume() {
        super.onResume()
        // A fragment hidden with hide() that resumes along with its activity gets no visible
        // callbacks.
        if (!isHidden) {
            onFragmentVisible()
            refreshView()
        }
    }

    fun setUserVisible(visible: Boolean) {
        userVisible = visible
    }

    fun getUserVisible(): Boolean {
        return userVisible
    }

    fun setViewCreated(created: Boolean) {
        viewCreated = created
    }

    fun getViewCreated(): Boolean {
        return viewCreated
    }

    open fun logClassName() {
        Tag.log(StringDecoder.decode("") + javaClass.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so clearing them keeps a new view from
        // being served stale ones.
        clearViewCache()
    }

    /**
     * Checks the cache, then the root view. It returns null if the view isn't created yet or lacks
     * the id, and null is never cached, so a later call tries again.
     */
    open fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            val root = this.view
            if (root != null) {
                view = root.findViewById(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
        }
        return view
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
