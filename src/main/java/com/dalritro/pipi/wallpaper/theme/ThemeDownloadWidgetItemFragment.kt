/*
 * Lists pictures from the theme property in a vertical RecyclerView and saves them through
 * ThemeDownloadHelper once read-write storage permission is granted. theme must be set before
 * loadData and before a save tap; while it is null the list stays empty and the tap does nothing.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import kotlinx.android.synthetic.main.fragment_theme_download_widget_item.*
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * The second tab of the theme download dialog: the theme's widget pictures and wallpapers, saved to the gallery
 * together (storage permission first), as the icon tab saves the chosen icons.
 */
class ThemeDownloadWidgetItemFragment : BaseFragment() {

    var theme: ThemeBean? = null

    private val adapter by lazy { ThemeDownloadWidgetAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_theme_download_widget_item

    override fun initView() {
        widgetDownloadRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        widgetDownloadRecyclerView.adapter = adapter
    }

    override fun loadData() {
        val bean = theme ?: return
        val images = ArrayList<ThemeWidgetBean>()
        // Widget covers come first, then wallpaper images, each in list order; a null list adds
        // nothing, so two widgets and three wallpapers give five rows.
        bean.widgets?.forEach { images.add(ThemeWidgetBean(it.coverUrl)) }
        bean.wps?.forEach { images.add(ThemeWidgetBean(it.wpUrl)) }
        adapter.setList(images)
    }

    override fun bindListener() {
        tvSave.setOnClickListener { saveAll() }
    }

    private fun saveAll() {
        val bean = theme ?: return
        PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                // The fragment may be detached by the time permission is granted; with no context
                // nothing is downloaded.
                val ctx = context ?: return
                ThemeDownloadHelper(ThemeDownloadHelper.createDownloadItems(ctx, bean), object : ResultCallback3<Int> {
                    override fun call(result: Int) {
                        // The same short toast shows whatever result the helper passes.
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }).start()
            }

            override fun onDenied() {
            }
        })
    }
}
