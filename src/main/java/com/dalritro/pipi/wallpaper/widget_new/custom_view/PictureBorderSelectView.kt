/*
 * Shows a horizontal strip of border previews, made of a default entry followed by one entry per
 * PictureBorderEnum value, and tracks which one is highlighted. setBorder binds an
 * EditConfig.PictureBorder and moves the highlight to the entry with the same borderName. Tapping
 * an entry moves the highlight, writes that entry's bean back into the bound config and notifies
 * listener. The inner adapter owns the highlighted index and redraws both the old and the new row
 * whenever it changes.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_customization_picture_border.view.recyclerView
import unnamed.StringDecoder

class PictureBorderSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_customization_picture_border, this)
    }

    /**
     * Stays null until setBorder is called, so taps before then only move the highlight and notify
     * the listener.
     */
    private var border: EditConfig.PictureBorder? =null

    private val adapter = PictureBorderAdapter()
    var listener: OnBorderSelectedListener? = null
    fun setBorder(border: EditConfig.PictureBorder){
        this.border = border
        var selectedPosition = -1
        // This is a linear search by borderName. Because the default entry sits at index 0, the
        // enum value at declaration position k sits at index k + 1, so the first enum value
        // matches at index 1.
        for ((index, item) in adapter.data.withIndex()){
            if (item.borderName == border.borderBean.borderName){
                selectedPosition = index
                break
            }
        }
        // When no entry matches, the previous highlight is kept.
        if (selectedPosition >= 0){
            adapter.setSelectedPosition(selectedPosition)
        }
    }

    /**
     * This block must stay after the adapter property, because init blocks and initializers run in
     * textual order. It must also follow the inflate, since recyclerView is looked up in the
     * inflated layout.
     */
    init {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.setList(arrayListOf<PictureBorderBean>().apply {
            //这里是新的列表
            add(PictureBorderBean.createDefault())
            addAll(PictureBorderEnum.values().map {
                //这里添加的是将枚举类转换为界面展示类
                PictureBorderBean(
                    it.borderName,
                    it.recordName,
                    it.previewResId
                )
            })
        })
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            // A tap before any setBorder call leaves no config to update, because border is still
            // null here.
            border?.borderBean = adapter.data[position]
            listener?.onBorderSelected()
        }
    }


    inner class PictureBorderAdapter :
        BaseQuickAdapter<PictureBorderBean, BaseViewHolder>(
            R.layout.item_widget_config_for_picture_border
        ) {

        /**
         * Starts at 0, so the first entry is treated as selected before setBorder is called or any
         * entry is tapped.
         */
        private var selectedPosition: Int = 0

        override fun convert(holder: BaseViewHolder, item: PictureBorderBean) {
            val imageView = holder.getView<ImageView>(com.wallpaper.sxbz.R.id.ivCover)
            imageView.setImageResource(item.resId)
            val selectedView = holder.getView<View>(com.wallpaper.sxbz.R.id.vSelected)

            val ivSelected = holder.getView<ImageView>(com.wallpaper.sxbz.R.id.ivSelected)

            // An entry whose borderName equals StringDecoder.decode("") never shows the selection
            // marks, even at the selected position.
            if (item.borderName != StringDecoder.decode("") &&

                selectedPosition == holder.bindingAdapterPosition){
                selectedView.visibility = View.VISIBLE
                ivSelected.visibility = View.VISIBLE

            }else{
                selectedView.visibility = View.GONE
                ivSelected.visibility = View.GONE
            }
        }

        fun setSelectedPosition(position: Int){
            val old = selectedPosition
            selectedPosition = position
            // Both rows are rebound, so the old row loses its marks and the new row gains them. If
            // the position is unchanged, the same row is rebound twice.
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)

        }


    }

    fun interface OnBorderSelectedListener {
        fun onBorderSelected()
    }
}
