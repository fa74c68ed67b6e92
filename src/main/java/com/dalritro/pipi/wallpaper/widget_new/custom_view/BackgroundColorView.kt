/*
 * Shows a horizontal strip of widget background choices held in a fixed list: one type -1 entry, a
 * type-3 entry that picks an image, a type-2 entry, five bundled images (type 1) and sixteen color
 * swatches (type 0). Setup is deferred with post, which inflates the layout, wires the
 * RecyclerView to the adapter, installs the click handler and loads the list. A click stores the
 * row in the adapter's selectedPosition, redraws the list, sends a tracking event and notifies the
 * listener given to setListeners. The type-3 entry does this only after the picker returns a path.
 * applyBackgroundColor restores a selection from an EditConfig index, and aspectRatio sets the
 * picker's crop ratio.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.widget_detail_customization_background_color.view.*

import unnamed.EventTracker3
import unnamed.WidgetHelper

/**
 * 背景颜色
 */
class BackgroundColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The first argument of each entry runs 0 to 23 in list order, matching its adapter position.
     * The second argument takes the values -1, 0, 1, 2 and 3, the same set of item types the
     * adapter registers layouts for.
     */
    private val choices = arrayListOf<BackgroundColorChoose>().apply {
        add(BackgroundColorChoose(0, -1))
        add(BackgroundColorChoose(1, 3))
        add(BackgroundColorChoose(2, 2))
        add(BackgroundColorChoose(3, 1).apply {
            resId = R.mipmap.bg_widget_backgroud_1
        })
        add(BackgroundColorChoose(4, 1).apply {
            resId = R.mipmap.bg_widget_backgroud_2
        })
        add(BackgroundColorChoose(5, 1).apply {
            resId = R.mipmap.bg_widget_backgroud_3
        })
        add(BackgroundColorChoose(6, 1).apply {
            resId = R.mipmap.bg_widget_backgroud_4
        })
        add(BackgroundColorChoose(7, 1).apply {
            resId = R.mipmap.bg_widget_backgroud_5
        })
        add(BackgroundColorChoose(8, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(9, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(10, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(11, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(12, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(13, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(14, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(15, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(16, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(17, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(18, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(19, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(20, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(21, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(22, 0).apply {
            this.color = ""
        })
        add(BackgroundColorChoose(23, 0).apply {
            this.color = ""
        })
    }

    /**
     * Passed to the image picker as the crop width and height. It stays 1:1 until
     * setAspectRatioIfNotNull receives a size.
     */
    var aspectRatio = Size(1, 1)
    private var colorSelectListener: OnColorSelectListener? = null

    /**
     * The adapter property is initialised below this block. Posting delays the lambda until
     * construction has finished, so the adapter exists when the lambda touches it.
     */
    init {
        post {
            initRecyclerView()
            setupItemClick()
            updateData()
        }
    }

    /**
     * Height of the inflated strip, from the pipi_dp_102 dimension.
     */
    fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_102)
    }

    private fun getMyLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            getLayoutHeight()
        )
    }

    private val adapter = BackgroundColorAdapter()

    /**
     * The lambda's own adapter parameter shadows the property, so the body reaches the property
     * through this.adapter.
     */
    private fun setupItemClick() {
        adapter.setOnItemClickListener { adapter, view, position ->


            val data: BackgroundColorChoose = this.adapter.data[position]
            // 类型 3 需要先选择图片
            if (data.itemType == 3) {
                // If the picker returns nothing or an empty path, the selection, the stored
                // filePath and the listener are all left untouched.
                pickImage {
                    if (!TextUtils.isEmpty(it)) {
                        Tag.log("$it")
                        data.filePath = it
                        this.adapter.selectedPosition = position
                        // The whole list is redrawn rather than one row, so the previously
                        // selected row also rebinds and hides its label.
                        this.adapter.notifyDataSetChanged()
                        trackChoose(data)

                        colorSelectListener?.onColorSelected(data)
                    }

                }

            } else {
                this.adapter.selectedPosition = position
                this.adapter.notifyDataSetChanged()
                trackChoose(data)

                colorSelectListener?.onColorSelected(data)
            }
        }
    }

    /**
     * Requests one image cropped to aspectRatio. Only the first returned path reaches the
     * callback, and an empty result never calls it.
     */
    private fun pickImage(callback: (String) -> Unit) {
        WidgetHelper.pickImages(
            context, 1, aspectRatio.width.toFloat(), aspectRatio.height.toFloat(),
            object : WidgetHelper.PathCallback {
                override fun onPathsSelected(list: List<String>) {
                    if (!list.isEmpty()) {
                        callback(list[0])
                    }
                }
            }
        )
    }

    private fun initRecyclerView() {

        // The layout is inflated without a parent so that the layout params built here apply. It
        // must be added before recyclerView is read, because that synthetic property looks the
        // view up inside this layout.
        addView(
            LayoutInflater.from(context)
                .inflate(R.layout.widget_detail_customization_background_color, null),
            getMyLayoutParams()
        )

        val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = llm
        recyclerView.adapter = adapter

    }


    /**
     * Replaces the adapter's data with the fixed choices list. selectedPosition is kept, so a
     * restored selection survives reloading.
     */
    fun updateData() {
        adapter.setList(choices)
    }


    /**
     * Maps each item type to its own row layout. Types 0 and 1 draw a selection label; types 2 and
     * 3 draw none.
     */
    inner class BackgroundColorAdapter :
        BaseMultiItemQuickAdapter<BackgroundColorChoose, BaseViewHolder>() {
        init {
            addItemType(
                -1,
                R.layout.item_widget_config_for_backgroud_color_list_disable
            )
            addItemType(0, R.layout.item_widget_config_for_backgroud_color_list_type0)
            addItemType(1, R.layout.item_widget_config_for_backgroud_color_list_type1)
            addItemType(2, R.layout.item_widget_config_for_backgroud_color_list_type2)
            addItemType(3, R.layout.item_widget_config_for_backgroud_color_list_type3)
        }

        // 当前选中的位置
        var selectedPosition: Int = -1000


        /**
         * selectedPosition starts at -1000, and applyBackgroundColor may set it to -1. Neither
         * matches any layoutPosition, so no row shows as selected.
         */
        override fun convert(holder: BaseViewHolder, item: BackgroundColorChoose) {

            // Type 0 parses the item's color string into the swatch background. Type 1 draws the
            // bundled image resource. In both, the label is visible only on the row whose
            // layoutPosition equals selectedPosition.
            when (item.itemType) {
                0 -> {
                    holder.itemView.findViewById<ImageView>(R.id.colorImageView).setBackgroundColor(
                        Color.parseColor(item.color)
                    )
                    if (selectedPosition == holder.layoutPosition) {
                        holder.itemView.findViewById<ImageView>(R.id.colorSelectlabel)
                            .visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.colorSelectlabel).visibility =
                            View.GONE
                    }
                }

                1 -> {
                    holder.itemView.findViewById<ImageView>(R.id.colorImageView)
                        .setBackgroundResource(item.resId)
                    if (selectedPosition == holder.layoutPosition) {
                        holder.itemView.findViewById<ImageView>(R.id.colorSelectlabel)
                            .visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.colorSelectlabel).visibility =
                            View.GONE
                    }
                }

                2 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvColor).text = ""

                }

                // The preview image is always hidden here, even after a path has been stored in
                // filePath for the item.
                3 -> {
                    holder.itemView.findViewById<ImageView>(R.id.imgPreView).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tvColor).text = ""
                    holder.itemView.findViewById<TextView>(R.id.tvColor).background =
                        ContextCompat.getDrawable(
                            context, R.drawable.bg_white_s1_black_c204
                        )

                }


            }


        }
    }

    /**
     * Receives the chosen entry after the adapter's selection has been updated.
     */
    interface OnColorSelectListener {
        fun onColorSelected(item: BackgroundColorChoose)
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    fun setListeners(listener: OnColorSelectListener) {
        colorSelectListener = listener
    }

    /**
     * The action type is chosen by item type: 2, 3, or anything else. The widget name and widget
     * id fall back when the unlock info, its weak activity reference or the activity itself is
     * missing.
     */
    private fun trackChoose(data: BackgroundColorChoose) {
        EventTracker3.track(
            "", EventTracker3.buildEvent(
                "", "", "", "",
                actionType = when (data.itemType) {
                    2 -> ""
                    3 -> ""
                    else -> ""
                },
                widgetName = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText()
                    ?: "",
                widgetId = WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode ?: ""
            )
        )
    }

    /**
     * 传入显示的图片比例
     */
    fun setAspectRatioIfNotNull(size: Size?) {
        // A null size keeps the previous ratio instead of resetting it.
        if (size == null) return
        aspectRatio = size
    }

    /**
     * The config index is used directly as an adapter position. For example, an index of 5 selects
     * the sixth row, the third bundled image.
     */
    fun applyBackgroundColor(backgroundColor: EditConfig.BackgroundColor) {
        val find = backgroundColor.backgroundColor.index
        // Any negative index becomes -1, which clears the selection because no row has that
        // position.
        if (find >= 0) {
            adapter.selectedPosition = find
            adapter.notifyDataSetChanged()
        } else {
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
        }
    }


}
