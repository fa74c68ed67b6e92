/*
 * Shows a vertical list of photo groups, each with a horizontal strip that starts with an add
 * button followed by the group's photos, plus a "count/max" label. setMultiPhotoSelect stores the
 * config and feeds its groups to the outer adapter, which builds a fresh PhotoSelectAdapter for
 * each group row. Adding through the picker or deleting a photo updates the strip, the counter and
 * the matching group in the stored config, then notifies selectedListener. aspectRatios is indexed
 * by group position and should be filled through replaceAspectRatios before the user opens the
 * picker.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WidgetHelper

class MultiPhotoSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Outer adapter with one row per photo group.
     */
    private val photoAdapter = MultiPhotoSelectAdapter()
    /**
     * Config that add and delete write back into; while it is null, those edits change only the
     * strips.
     */
    private var multiPhotoSelect: EditConfig.MultiPhotoSelect? = null
    var selectedListener: OnPhotoSelectedListener? = null
    /**
     * Holds found views by id for findCachedView until clearViewCache empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Crop ratio for each group, matched by group position; groups past the end of the list fall
     * back to 1:1.
     */
    var aspectRatios: MutableList<Size> = mutableListOf()

    /**
     * onPhotoDelete is also called after photos are added from the picker, so it fires on any
     * change to a group.
     */
    interface OnPhotoSelectedListener {
        /**
         * 点击事件
         * @param groupPosition 照片分组
         * @param position 同一组照片位置
         */
        fun onPhotoClick(groupPosition: Int, position: Int)

        /**
         * 删除或添加照片事件
         * @param groupPosition 当前组分组
         */
        fun onPhotoDelete(groupPosition: Int)
    }

    init {
        // Inflating first is required, because the RecyclerView looked up next comes from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.widget_detail_mutli_photo_select, this)
        findViewById<RecyclerView>(R.id.rvMultiPhotos).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = photoAdapter
        }
    }

    inner class MultiPhotoSelectAdapter : BaseQuickAdapter<MultiPhotoListBean, BaseViewHolder>(
        R.layout.item_widget_detail_mutli_photo_select_list
    ) {
        private val titles = mutableListOf<String>()

        /**
         * Right-hand titles are built only for two or three groups; any other count leaves titles
         * empty, and every row then shows "".
         */
        override fun setNewData(data: MutableList<MultiPhotoListBean>?) {
            titles.clear()
            if (data != null && data.size == 3) {
                titles.add(StringDecoder.decode(""))
                titles.add(StringDecoder.decode(""))
                titles.add(StringDecoder.decode(""))
            } else if (data != null && data.size == 2) {
                titles.add(StringDecoder.decode(""))
                titles.add(StringDecoder.decode(""))
            }
            // Titles are filled before the data is set so that the rows bound by this call can
            // read them.
            super.setNewData(data)
        }

        override fun convert(helper: BaseViewHolder, item: MultiPhotoListBean) {
            val tvTitle = helper.getView<TextView>(com.wallpaper.sxbz.R.id.tvTitle)
            val tvRightTitle = helper.getView<TextView>(R.id.tvRightTitle)
            val pos = helper.bindingAdapterPosition
            val rightTitle = if (pos < titles.size) titles[pos] else ""
            tvTitle.text = StringDecoder.decode("")
            tvRightTitle.text = rightTitle
            val tvCounter = helper.getView<TextView>(com.wallpaper.sxbz.R.id.tvSubTitle)

            val rvItems = helper.getView<androidx.recyclerview.widget.RecyclerView>(R.id.rvItemList)
            rvItems.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Each bind makes a new strip adapter, so its listeners capture this row's counter
            // label and group bean.
            val adapter = PhotoSelectAdapter()
            rvItems.adapter = adapter

            adapter.setOnItemClickListener { adp, view, pos ->
                val currentItem = adapter.getItem(pos) as? MultiPhotoBean ?: return@setOnItemClickListener
                // Group position is read at click time rather than bind time, so it reflects any
                // rows that moved since the bind.
                val groupPos = helper.bindingAdapterPosition
                if (currentItem.itemType == 1) {
                    launchPhotoPicker(tvCounter, groupPos, item, adapter)
                } else {
                    // Subtracting one skips the add button: the second photo sits at strip
                    // position 2 and is reported as index 1.
                    selectedListener?.onPhotoClick(groupPos, pos - 1)
                }
            }

            adapter.setOnDeleteListener(object : PhotoSelectAdapter.OnDeleteListener {
                override fun onDelete(adp: BaseQuickAdapter<*, *>, pos: Int) {
                    // A position of -1 from a detached holder, or one past a shrunken list, is
                    // ignored.
                    if (pos < 0 || pos >= adp.data.size) return
                    val data = adp.getItem(pos) as? MultiPhotoBean ?: return
                    adp.remove(pos)
                    updateCounter(tvCounter, item, adapter)
                    val groupPos = helper.bindingAdapterPosition
                    // The strip holds its own copy of the list, so the config group has to be
                    // updated separately.
                    removePhotoItem(groupPos, data)
                    selectedListener?.onPhotoDelete(groupPos)
                }
            })

            // 首项为添加按钮，不计入照片数量
            val fullList =
                arrayListOf(MultiPhotoBean(itemType = 1)).apply { addAll(item.photos) }
            adapter.setNewData(fullList)
            updateCounter(tvCounter, item, adapter)
        }

        private fun launchPhotoPicker(
            tvCounter: TextView,
            groupPos: Int,
            item: MultiPhotoListBean,
            adapter: PhotoSelectAdapter
        ) {
            val currentSize = adapter.data.size - 1
            // With maxNum 4 and the add button plus 2 photos, currentSize is 2 and remainLeft is
            // 2; a full group returns without opening the picker.
            val remainLeft = item.maxNum - currentSize
            if (remainLeft <= 0 || adapter.data.size >= item.maxNum + 1) return

            val aspectRatioX: Float
            val aspectRatioY: Float

            // Uses this group's size as the crop ratio only if a size exists at this index.
            if (this@MultiPhotoSelectView.aspectRatios.size > groupPos) {
                val ratio = this@MultiPhotoSelectView.aspectRatios[groupPos]
                aspectRatioX = ratio.width.toFloat()
                aspectRatioY = ratio.height.toFloat()
            } else {
                aspectRatioX = 1f
                aspectRatioY = 1f
            }
            // The callback appends the chosen paths as photo beans, refreshes the counter, mirrors
            // them into the config and notifies the listener.
            WidgetHelper.pickImages(context, remainLeft, aspectRatioX, aspectRatioY, object : WidgetHelper.PathCallback {
                override fun onPathsSelected(paths: List<String>) {
                    val photoList = paths.map { MultiPhotoBean(it) }
                    adapter.addData(photoList)
                    updateCounter(tvCounter, item, adapter)
                    appendPhotos(groupPos, photoList)
                    selectedListener?.onPhotoDelete(groupPos)
                }
            })
        }

        private fun updateCounter(
            tvCounter: TextView,
            item: MultiPhotoListBean,
            adapter: PhotoSelectAdapter
        ) {
            // The add button is not counted: with the button and 3 photos and maxNum 9, the label
            // reads "3/9". The value is kept at 0 or more.
            val count = adapter.data.size - 1
            tvCounter.text = "${if (count < 0) 0 else count}/${item.maxNum}"
        }
    }

    /**
     * Strip adapter where type 1 is the add button and type 0 is a photo with a delete icon.
     */
    class PhotoSelectAdapter : BaseMultiItemQuickAdapter<MultiPhotoBean, BaseViewHolder>() {

        interface OnDeleteListener {
            fun onDelete(adapter: BaseQuickAdapter<*, *>, position: Int)
        }

        private var deleteListener: OnDeleteListener? = null

        init {
            addItemType(0, R.layout.item_widget_detail_multi_photo_selected)
            addItemType(1, R.layout.item_widget_detail_multi_photo_selected_add)
        }

        override fun convert(helper: BaseViewHolder, item: MultiPhotoBean) {
            if (item.itemType == 0) {
                val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
                Glide.with(context).load(item.fileUrl).into(ivPhoto)
                val ivDelete = helper.getView<ImageView>(R.id.ivDelete)
                // The position is read when the user clicks, so deletions made since the bind do
                // not point it at the wrong item.
                ivDelete.setOnClickListener {
                    deleteListener?.onDelete(
                        this@PhotoSelectAdapter,
                        helper.bindingAdapterPosition
                    )
                }
            }
        }

        fun setOnDeleteListener(listener: OnDeleteListener?) {
            this.deleteListener = listener
        }

        fun getOnDeleteListener(): OnDeleteListener? {
            return deleteListener
        }
    }

    /**
     * Removes the photo from the config group at groupPosition; an out-of-range group or a missing
     * config leaves the config unchanged.
     */
    private fun removePhotoItem(groupPosition: Int, photo: MultiPhotoBean) {
        multiPhotoSelect?.let {
            if (groupPosition >= 0 && groupPosition < it.photos.size) {
                it.photos[groupPosition].photos.remove(photo)
            }
        }
    }

    /**
     * Appends picked photos to the config group at groupPosition, with the same bounds check as
     * removal.
     */
    private fun appendPhotos(groupPosition: Int, photos: List<MultiPhotoBean>) {
        multiPhotoSelect?.let {
            if (groupPosition >= 0 && groupPosition < it.photos.size) {
                it.photos[groupPosition].photos.addAll(photos)
            }
        }
    }

    fun replaceAspectRatios(ratios: List<Size>) {
        // The list is changed in place, so any holder of the aspectRatios reference sees the new
        // ratios.
        aspectRatios.clear()
        aspectRatios.addAll(ratios)
    }

    fun setMultiPhotoSelect(select: EditConfig.MultiPhotoSelect) {
        multiPhotoSelect = select
        // Rebinds every group row, which rebuilds each strip from its group's photos.
        photoAdapter.setNewData(select.photos)
    }

    fun findCachedView(id: Int): View? {
        // Misses are not cached: when findViewById returns null, the function returns null and
        // stores nothing.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    fun clearViewCache() {
        // Clears the cache so later lookups search the view tree again.
        viewCache.clear()
    }
}
