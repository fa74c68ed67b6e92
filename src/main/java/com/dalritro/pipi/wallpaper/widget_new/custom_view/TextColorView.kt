/*
 * A horizontal strip of color swatches that lets the user pick a text color and passes the chosen
 * ColorBean to a ColorSelectListener. Construction posts one setup step that inflates the layout,
 * attaches ColorAdapter to the RecyclerView, registers the click handler and loads the fixed
 * colors list. The adapter's selectedPosition holds the only selection state. Clicks and
 * selectTextColor both set it and then rebind every row, so only the row at that position can show
 * its indicator.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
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
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.EventTracker3
import unnamed.StringDecoder

class TextColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    fun interface ColorSelectListener {
        fun onColorSelected(color: ColorBean)
    }

    private var listener: ColorSelectListener? = null

    /**
     * List order is swatch order, so the index found in selectTextColor is also the adapter
     * position.
     */
    private val colors = arrayListOf(
        ColorBean(Color.parseColor(StringDecoder.decode("")), true),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode(""))),
        ColorBean(Color.parseColor(StringDecoder.decode("")))
    )

    init {
        // post defers setup until construction has finished, so the adapter property declared
        // below this block is already initialized. Until the runnable runs, the layout is not
        // inflated and the RecyclerView cannot be found.
        post {
            setupRecyclerView()
            registerItemClick()
            submitColors()
        }
    }

    private val adapter = ColorAdapter()

    private fun setupRecyclerView() {
        LayoutInflater.from(context).inflate(
            R.layout.widget_detail_customization_text_color,
            this
        )
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun registerItemClick() {
        // The position supplied by the adapter becomes the new selection and is also used as an
        // index into adapter.data.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            // Rebinding all rows lets convert hide the indicator on the previously selected swatch
            // and show it on the new one.
            adapter.notifyDataSetChanged()
            // report the color pick
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widgetCode = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText() ?: "",
                    unlockPointId = WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode ?: ""
                )
            )
            // Disabled items are reported here too. convert only suppresses their indicator.
            listener?.onColorSelected(adapter.data[position])
        }
    }

    /**
     * A fixed pixel height read from a dimension resource, independent of the inflated content.
     */
    fun getLayoutHeight() = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_102)

    fun setListeners(listener: ColorSelectListener) {
        this.listener = listener
    }

    fun submitColors() {
        adapter.setNewData(colors)
    }

    fun selectTextColor(textColor: EditConfig.TextColor) {
        // Matching uses the color value only, so the first entry with an equal color wins.
        // Example: if the color equals the fourth entry and is not disabled, selectedPosition
        // becomes 3. An unmatched or disabled color gives -1, which matches no row and clears
        // every indicator.
        val selectedIndexIn = colors.indexOfFirst { it.color == textColor.textColor.color }
        if (selectedIndexIn >= 0 && !textColor.textColor.disable) {
            adapter.selectedPosition = selectedIndexIn
            adapter.notifyDataSetChanged()
        } else {
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
        }
    }

    inner class ColorAdapter :
        BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.widget_detail_customization_text_color_item) {
        /**
         * -1000 can never equal a layoutPosition, so no swatch is marked until a click or
         * selectTextColor sets a position.
         */
        var selectedPosition = -1000
        override fun convert(helper: BaseViewHolder, item: ColorBean) {
            // A disabled item never shows the indicator, even when its position is selected.
            if (selectedPosition == helper.layoutPosition && !item.disable) {
                helper.itemView.findViewById<CircleImageView>(R.id.colorSelectAble).visibility =
                    View.VISIBLE
            } else {
                helper.itemView.findViewById<CircleImageView>(R.id.colorSelectAble).visibility =
                    View.GONE
            }
            // Disabled items show a fixed image instead of their color.
            if (item.disable) {
                helper.itemView.findViewById<ImageView>(R.id.colorImageView)
                    .setBackgroundResource(R.mipmap.img_widget_config_disable)
            } else {
                helper.itemView.findViewById<ImageView>(R.id.colorImageView)
                    .setBackgroundColor(item.color)
            }
        }
    }

}
