/*
 * One tab of theme backgrounds: tabType 0 lists the theme's dynamicWps and 1 its wps, each
 * preceded by a custom entry. Tapping a normal entry marks it selected in ThemeBgAdapter and
 * passes it to callback. Tapping the custom entry opens a one-item video or image gallery, and
 * only after a path comes back is that row selected and a new custom bean carrying the path passed
 * to callback. theme, tabType and callback must be set before the adapter is first touched.
 * clearSelection lets the owner hide the border.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import kotlinx.android.synthetic.main.fragment_theme_bg_item.*
import unnamed.EngineProvider
import unnamed.MediaTypes
import unnamed.OnResultCallback
import unnamed.PictureSelectorProvider
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * 主题背景列表的fragment
 *   type: 0:动 1:静
 * */
class ThemeBgItemFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_bg_item
    }

    /**
     * With a null theme the list stays empty.
     */
    var theme : ThemeBean? = null
    var tabType = 0                 // 0:动  1:静

    var callback: ResultCallback3<ThemeWallpaperBean>? = null

    /**
     * tabType is read once, on first access, so setting it later does not reach the adapter.
     */
    val adapter by lazy { ThemeBgAdapter(tabType) }

    override fun bindListener() {
        super.bindListener()
        val list = mutableListOf<ThemeWallpaperBean>()
        val liveList = mutableListOf<ThemeWallpaperBean>()
        val staticList = mutableListOf<ThemeWallpaperBean>()

        // If the chosen list is null, no custom entry is added either; an empty but non-null list
        // yields only the custom entry.
        if (tabType == 0) {
             theme?.let {
                 it.dynamicWps?.let { wps ->
                     // add custom
                     ThemeWallpaperBean().run {
                         isCustom = true
                         // wpType on the custom entry decides the picker: 0 routes a tap to
                         // pickVideo, 1 to pickImage.
                         wpType = 0
                         liveList.add(this)
                     }
                     liveList.addAll(wps)
                 }
            }
        } else {
            theme?.let {
                 it.wps?.let { wps ->
                     // add custom
                     ThemeWallpaperBean().run {
                         isCustom = true
                         wpType = 1
                         staticList.add(this)
                     }
                     staticList.addAll(wps)
                 }
             }
        }

        // 填充  添加自定义条目
        list.addAll(liveList)
        // Only one of the two lists is filled per tab, so the result is that tab's list with the
        // custom entry at position 0.
        list.addAll(staticList)

        adapter.setList(list)
    }

    override fun loadData() {
        super.loadData()
        // position indexes adapter.data, which is the list set in bindListener.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (item.isCustom) {
                if (item.wpType == 0) {
                    pickVideo(position)
                } else {
                    pickImage(position)
                }
            } else {
                // Selection moves at once for normal items; for custom items it moves only after a
                // pick succeeds, so cancelling keeps the old border.
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                callback?.call(item)
            }
        }
    }

    private fun pickImage(position: Int) {
        PictureSelectorProvider.create(this)
            .openGallery(MediaTypes.ofImage())
            .maxSelectNum(1)
            .isCamera(false)
            .isCompress(true)
            .isGif(true)
            .minSelectNum(1)
            .minFileSize(10 * 1024L)
            .imageEngine(EngineProvider.create())
            .forResult(object : OnResultCallback<LocalMedia> {
                override fun onCancel() {
                    // do nothing
                }

                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    // A null result or null realPath skips the update and the callback.
                    val path = result?.get(0)?.realPath
                    Tag.log(StringDecoder.decode("") + path)
                    if (path != null) {
                        // 更新UI状态
                        val bean = ThemeWallpaperBean().apply {
                            this.isCustom = true
                            this.wpType = 1
                            this.wpUrl = path
                        }

                        // The custom row at position gets the border.
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()

                        callback?.call(bean)
                    }
                }
            })
    }

    /**
     * Same flow as pickImage but for videos; the bean it sends has wpType 0.
     */
    private fun pickVideo(position: Int) {
        PictureSelectorProvider.create(this)
            .openGallery(MediaTypes.ofVideo())
            .maxSelectNum(1)
            .isCamera(false)
            .isCompress(true)
            .isPreview(true)
            .isOriginal(true)
            .minFileSize(20 * 1024L)
            .minSelectNum(1)
            .imageEngine(EngineProvider.create())
            .forResult(object : OnResultCallback<LocalMedia> {
                override fun onCancel() {
                    // do nothing
                }

                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    val path = result?.get(0)?.realPath
                    Tag.log(StringDecoder.decode("") + path)
                    if (path != null) {
                        // 更新UI状态
                        val bean = ThemeWallpaperBean().apply {
                            this.isCustom = true
                            this.wpType = 0
                            this.wpUrl = path
                        }

                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()

                        callback?.call(bean)
                    }
                }
            })

    }

    override fun initOnce() {
        super.initOnce()
    }

    override fun initView() {
        super.initView()
        // Horizontal, not reversed, matching the strip of covers.
        rcvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rcvList.adapter = adapter
    }

    fun clearSelection() {
        // -1 equals no layoutPosition, so every border is hidden.
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
