/*
 * Applies a ColorBean to a TextView, or runs the caller's callback instead when that color is
 * disabled.
 */
package unnamed

import android.widget.TextView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

object TextColorHelper {


    /**
     * 应用文字颜色转换
     *
     * @param colorBean 配色
     *
     * @param disableCallBack 禁用配色回调
     */
    fun applyColorOrCallback(
        textView: TextView,
        colorBean: ColorBean,
        disableCallBack: () -> Unit
    ) {

        // On this branch the TextView's color is left untouched.
        if (colorBean.disable) {
            disableCallBack()
        } else {
            textView.setTextColor(colorBean.color)
        }

    }

}
