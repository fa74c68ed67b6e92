/*
 * A square lock grid: it draws cells, their letters and the line joining hit cells, and turns
 * touches into either a traced pattern or a tap on a single cell. Touch handlers add hit indices
 * to hitIndexList in order, and then invalidate. dispatchDraw hands that list, the cells and the
 * current mode to the renderer objects. When the finger lifts, PatternHelper checks the list. Its
 * callback result goes to stateListener and can set errorShown or switch the mode. In INPUT_TEXT
 * mode, a tapped cell opens a dialog, and the first character entered becomes that cell's text in
 * CellFactory.
 */
package com.dalritro.pipi.wallpaper.textlock.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.textlock.R
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerCellTextView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerHitCellView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerLinkedLineView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerNormalCellView
import com.dalritro.pipi.wallpaper.textlock.dialog.EditText4LockDialog
import com.dalritro.pipi.wallpaper.textlock.utils.CellFactory
import com.dalritro.pipi.wallpaper.textlock.utils.PatternHelper
import com.lxj.xpopup.XPopup
import kotlin.math.abs
import kotlin.math.min
import unnamed.HitCellRenderer
import unnamed.LinkedLineRenderer
import unnamed.LockCell
import unnamed.LockViewRenderer
import unnamed.LockViewRenderer2
import unnamed.LockerHost
import unnamed.ThemeColors

open class TextLockerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    // ========== Public Config ==========

    var normalCellView: LockViewRenderer2? = null
    /**
     * dispatchDraw uses these renderers on every frame. initAttributes fills them with defaults,
     * and they can be replaced later. If hitCellView is null, hit cells are drawn by
     * normalCellView like any other cell.
     */
    var hitCellView: HitCellRenderer? = null
    var cellTextView: LockViewRenderer? = null
    var linkedLineView: LinkedLineRenderer? = null

    // ========== State ==========

    var curMode: LockViewMode = LockViewMode.INPUT_TEXT
        /**
         * Outside this class the mode changes only through switchMode. The one internal change is
         * the jump to INPUT_TEXT after a second line is drawn successfully.
         */
        private set

    /**
     * When this is false, a move from one hit cell to another may also hit the cell in between
     * (see checkHitCells). initAttributes overwrites this default with the attribute, which
     * defaults to false.
     */
    var enableSkip = true

    /**
     * ensureCells creates this on the first draw, so touch handling and loadCellTexts need at
     * least one draw pass to have happened first.
     */
    private lateinit var cells: List<LockCell>
    /**
     * This 500 is replaced in initAttributes by the attribute value, which defaults to 1000 ms.
     */
    var freezeDuration = 500
    var enableAutoClean = false

    /**
     * Passed to every renderer so they can draw the error look. It stays set until resetLockState
     * runs or setErrorShown(false) is called.
     */
    private var errorShown = false

    var enableHapticFeedback = false

    private var textLockStyle = TextLockStyle.NORMAL.code

    /**
     * Only updated and zeroed here; no drawing or state code reads it.
     */
    private var lastHitCount = 0

    /**
     * The last finger position during a move, used for the line segment that trails after the last
     * hit cell. It is zeroed on lift.
     */
    private var touchX = 0f
    private var touchY = 0f

    private var stateListener: (LockViewState) -> Unit = { }

    /**
     * Cell indices in the order they were hit during the current gesture. This ordered list is the
     * pattern passed to PatternHelper and the line renderer.
     */
    private val hitIndexList by lazy {
        mutableListOf<Int>()
    }

    // ========== Pattern Logic ==========

    private val patternHelper = PatternHelper()

    // ========== Initialization ==========

    init {
        // resetCells cannot be used here because cells is not built yet, so only the index list is
        // cleared.
        initAttributes(context, attrs, defStyleAttr)
        clearHitIndexList()
    }

    // ========== Public API ==========

    fun setLockViewStateChangeListener(listener: (LockViewState) -> Unit) {
        stateListener = listener
    }

    /**
     * Clears the hit cells and the helper's stored progress, so the new mode starts from an empty
     * pattern.
     */
    fun switchMode(mode: LockViewMode) {
        curMode = mode
        resetCells()
        patternHelper.reset()
        invalidate()
    }

    /**
     * Texts are copied by position, so texts[i] goes to cells[i]. Any failure is caught and
     * printed, and the remaining cells are left as they are. That includes cells not yet being
     * built, or more texts than cells.
     */
    fun loadCellTexts() {
        try {
            val texts = CellFactory.getTexts()
            for (i in texts.indices) {
                cells[i].text = texts[i]
            }
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetLockState() {
        resetCells()
        errorShown = false
        invalidate()
    }

    fun setErrorShown(shown: Boolean) {
        errorShown = shown
        invalidate()
    }

    // ========== Core Drawing ==========

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing order matters: lines go first so the cells cover their ends, then the texts on
        // top of the cells, and then any child views.
        ensureCells()
        drawLinkedLines(canvas)
        drawCells(canvas)
        drawCellTexts(canvas)
        super.dispatchDraw(canvas)
    }

    /**
     * The view positions no children; everything is painted in dispatchDraw.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // freezeInput disables the view, so touches made during the freeze delay go to the default
        // handling and are not recorded.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }

        // CLOSE mode ignores touches. Both UNLOCK and DRAW_LINE use the same drag handling, and
        // they split apart only on ACTION_UP.
        val hit = when (curMode) {
            LockViewMode.INPUT_TEXT -> handleTouchInputText(event)
            LockViewMode.UNLOCK -> handleTouchDraw(event)
            LockViewMode.DRAW_LINE -> handleTouchDraw(event)
            LockViewMode.CLOSE -> false
        }
        invalidate()
        return when {
            hit -> true
            else -> super.onTouchEvent(event)
        }
    }

    override fun onDetachedFromWindow() {
        // Removing the pending freeze callback stops it from re-enabling and resetting a view that
        // is no longer attached.
        removeCallbacks(freezeRunnable)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both measure specs become the smaller of the two sizes, with EXACTLY mode. For example,
        // 1080 by 1920 gives a 1080 by 1080 square.
        val size = MeasureSpec.makeMeasureSpec(min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY)
        super.onMeasure(size, size)
    }

    // ========== Touch Logic ==========

    private fun handleTouchInputText(event: MotionEvent): Boolean {
        var handled = true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleActionDownInputText(event)
            MotionEvent.ACTION_MOVE -> handleActionMoveNoop(event)
            MotionEvent.ACTION_UP -> handleActionUpInputText(event)
            else -> handled = false
        }

        return handled
    }

    private fun handleTouchDraw(event: MotionEvent): Boolean {
        var handled = true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleActionDownDrawLine(event)
            MotionEvent.ACTION_MOVE -> handleActionMoveDrawLine(event)
            MotionEvent.ACTION_UP -> handleActionUp(event)
            else -> handled = false
        }

        invalidate()
        // Actions other than down, move and up, such as cancel, fall back to the ViewGroup default
        // handling.
        return if (handled) true else super.onTouchEvent(event)
    }

    private fun handleActionDownDrawLine(event: MotionEvent) {
        // Each new gesture starts from an empty pattern, and the cell under the first touch may
        // become the first hit.
        resetCells()
        checkHitCells(event)
    }

    private fun handleActionDownInputText(event: MotionEvent) {
        resetCells()
        checkHitCells(event)
    }

    private fun handleActionMoveDrawLine(event: MotionEvent) {
        // Hits are checked before the position is stored, so the trailing line begins at the
        // newest hit cell.
        checkHitCells(event)
        touchX = event.x
        touchY = event.y

        val size = hitIndexList.size
        if (lastHitCount != size) {
            lastHitCount = size
        }
    }

    private fun handleActionMoveNoop(event: MotionEvent) {
        // Moving does nothing while entering text
    }

    private fun handleActionUp(event: MotionEvent) {
        checkHitCells(event)
        // The trailing point is zeroed before the pattern is judged, so the drawn line ends at the
        // last hit cell.
        touchX = 0f
        touchY = 0f

        when (curMode) {
            LockViewMode.UNLOCK -> {
                // PatternHelper compares the ordered hit list. An ERROR_UNLOCK result turns on the
                // error look before the listener hears about the state.
                patternHelper.checkUnlock(hitIndexList) { state ->
                    if (state == LockViewState.ERROR_UNLOCK) {
                        setErrorShown(true)
                    }
                    stateListener(state)
                }
            }

            LockViewMode.DRAW_LINE -> {
                patternHelper.checkDrawLine(hitIndexList) { state ->
                    when (state) {
                        // Setting curMode directly, unlike switchMode, keeps the hit cells and the
                        // helper's state. The finished pattern therefore stays visible until the
                        // next touch or reset.
                        LockViewState.FINISH_DRAW_LINE_FOR_SECOND -> {
                            curMode = LockViewMode.INPUT_TEXT
                        }

                        LockViewState.ERROR_DRAW_LINE_FOR_SECOND -> {
                            setErrorShown(true)
                        }

                        else -> {

                        }
                    }
                    stateListener(state)
                }
            }

            else -> {

            }
        }

        // With auto-clean on, any non-empty pattern, right or wrong, freezes input for
        // freezeDuration and is then cleared.
        if (enableAutoClean && hitIndexList.size > 0) {
            freezeInput()
        }
    }

    private fun handleActionUpInputText(event: MotionEvent) {
        // The dialog opens only if the lift happens after a cell was hit on the down event; moves
        // add no hits in this mode.
        if (hitIndexList.isNotEmpty()) {
            stateListener(LockViewState.CLICK_TEXT_CELL)
            val builder = XPopup.Builder(context)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true)
            val editText4LockDialog = EditText4LockDialog(context) {
                handleInputText(it)
            }
            builder.asCustom(editText4LockDialog)
                .show()
        }
    }

    private fun handleInputText(str: String) {
        if (str.isEmpty()) {
            return
        }
        var text = str
        // A cell holds one character, so "abc" is stored as "a".
        if (text.length > 1) {
            text = text.substring(0, 1)
        }
        if (hitIndexList.size > 0) {
            // Only the first hit cell is used. A later tap resets the list in
            // handleActionDownInputText, so normally it holds one index.
            val index = hitIndexList[0]
            CellFactory.setTextAt(index, text)
            cells[index].text = text
            resetCells()
            invalidate()
            stateListener(LockViewState.CELL_TEXT_CHANGE)
        }
    }

    // ========== Cell Logic ==========

    private fun ensureCells() {
        // Cells are built once, from the size at the first draw, and are not rebuilt if the size
        // changes later.
        if (!this::cells.isInitialized) {
            cells =
                CellFactory.createCells(width, height, paddingLeft, paddingRight, paddingTop, paddingBottom)
        }
    }

    private fun checkHitCells(event: MotionEvent) {
        for (cell in cells) {
            // The isHit check means a cell joins the pattern at most once per gesture. One event
            // can hit several cells if their areas overlap.
            if (!cell.isHit && cell.contains(event.x, event.y)) {
                if (!enableSkip && hitIndexList.isNotEmpty()) {
                    // Also hit the cell lying midway between the previous hit and this one
                    val pre = cells[hitIndexList.last()]
                    // The midpoint is found by index arithmetic. For example, previous index 0 and
                    // new index 8 give (0 + 8) / 2 = 4. It is added only if it is not already in
                    // the list and both the row gap and the column gap are even.
                    val skipIndex = (pre.index + cell.index) / 2

                    val canSkip = !hitIndexList.contains(skipIndex)
                            && abs(pre.row - cell.row) % 2 == 0
                            && abs(pre.column - cell.column) % 2 == 0

                    if (canSkip) {
                        cells[skipIndex].isHit = true
                        hitIndexList.add(skipIndex)
                    }
                }

                cell.isHit = true
                hitIndexList.add(cell.index)
                performHaptic()
            }
        }
    }

    private fun resetCells() {
        // When the list is empty, the cells are assumed to have no isHit flags set, so they are
        // not looped over.
        if (hitIndexList.isNotEmpty()) {
            hitIndexList.clear()
            lastHitCount = 0
            for (cell in cells) {
                cell.isHit = false
            }
        }
    }

    private fun clearHitIndexList() {
        hitIndexList.clear()
    }

    private fun performHaptic() {
        if (enableHapticFeedback) {
            // Both flags make the vibration happen even if haptics are turned off for the view or
            // in system settings.
            performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    // ========== UI Helpers ==========

    private fun drawCells(canvas: Canvas) {
        for (cell in cells) {
            val hitDrawer = hitCellView
            // Hit cells get errorShown so they can show the error look; the normal renderer is not
            // given it.
            if (cell.isHit && hitDrawer != null) {
                hitDrawer.draw(canvas, cell, errorShown, curMode, textLockStyle)
            } else {
                normalCellView?.draw(canvas, cell, curMode, textLockStyle)
            }
        }
    }

    private fun drawCellTexts(canvas: Canvas) {
        for (cell in cells) {
            cellTextView?.draw(canvas, cell, errorShown, curMode, textLockStyle)
        }
    }

    private fun drawLinkedLines(canvas: Canvas) {
        // With no hits there is no line, so the renderer is skipped completely.
        if (hitIndexList.isNotEmpty()) {
            linkedLineView?.drawLinkedLine(
                canvas,
                hitIndexList,
                cells,
                touchX,
                touchY,
                errorShown,
                curMode,
                textLockStyle,
            )
        }
    }

    // ========== Lock Freeze ==========

    private fun freezeInput() {
        // Disabling the view makes onTouchEvent ignore input until freezeRunnable turns it back on
        // and clears the pattern.
        isEnabled = false
        postDelayed(freezeRunnable, freezeDuration.toLong())
    }

    private val freezeRunnable = Runnable {
        isEnabled = true
        resetLockState()
    }

    // ========== Attributes ==========

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.PatternLockerView,
            defStyleAttr,
            0
        )

        val normalColor = ta.getColor(
            R.styleable.PatternLockerView_plv_color,
            ThemeColors.colorPrimary
        )
        val hitColor = ta.getColor(
            R.styleable.PatternLockerView_plv_hitColor,
            ThemeColors.colorAccent
        )
        val errorColor = ta.getColor(
            R.styleable.PatternLockerView_plv_errorColor,
            ThemeColors.colorDivider
        )
        val fillColor = ta.getColor(
            R.styleable.PatternLockerView_plv_fillColor,
            ThemeColors.colorBackground
        )
        val lineWidth = ta.getDimension(
            R.styleable.PatternLockerView_plv_lineWidth,
            ThemeColors.getStrokeWidth(resources)
        )

        // These attribute defaults override the field initializers: 1000 ms freeze, auto-clean on,
        // haptics off and skipping off.
        freezeDuration = ta.getInteger(
            R.styleable.PatternLockerView_plv_freezeDuration,
            1000
        )
        enableAutoClean = ta.getBoolean(
            R.styleable.PatternLockerView_plv_enableAutoClean,
            true
        )
        enableHapticFeedback = ta.getBoolean(
            R.styleable.PatternLockerView_plv_enableHapticFeedback,
            false
        )
        enableSkip = ta.getBoolean(
            R.styleable.PatternLockerView_plv_enableSkip,
            false
        )
        textLockStyle = ta.getInt(
            R.styleable.PatternLockerView_plv_textLockStyle,
            TextLockStyle.NORMAL.code
        )

        ta.recycle()

        // All four default renderers share one LockerHost, so they use the same colours and line
        // width.
        val host = LockerHost(
            normalColor = normalColor,
            fillColor = fillColor,
            hitColor = hitColor,
            errorColor = errorColor,
            lineWidth = lineWidth
        )

        normalCellView = DefaultLockerNormalCellView(host)
        hitCellView = DefaultLockerHitCellView(host)
        cellTextView = DefaultLockerCellTextView(host)
        linkedLineView = DefaultLockerLinkedLineView(host)
    }

}
