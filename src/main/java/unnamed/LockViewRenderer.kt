package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/**
 * 锁屏文字渲染接口
 */
interface LockViewRenderer {
    /**
     * 绘制锁定单元格
     *
     * @param canvas 画布
     * @param cell 当前单元格
     * @param areaClick 当前是否点击
     * @param mode 当前VIEW模式
     */
    fun draw(canvas: Canvas, cell: LockCell, areaClick: Boolean, mode: LockViewMode, maxFailNumber: Int)
}
