/*
 * Changes an activity's status bar color and its light or dark icon mode through reflection,
 * falling back from one mechanism to another. The init block resolves two Activity methods, a
 * WindowManager.LayoutParams field and a View flag constant once. Any lookup that fails leaves its
 * handle null, or the flag at 0, and only prints the error. setStatusBarColor prefers the
 * reflected color method; otherwise it picks the icon mode from the color's luminance and writes
 * through the layout-params field and the decor view's system UI flags. setLightStatusBar follows
 * the same order of preference for the icon mode alone.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object StatusBarUtil {
    private var setStatusBarColorMethod: Method? = null
    private var setLightStatusBarMethod: Method? = null
    private var systemUiFlagsField: Field? = null
    /**
     * Stays 0 when its lookup fails, and then setSystemUiFlag changes nothing, because OR-ing in
     * or clearing zero bits leaves the flags as they are.
     */
    private var lightStatusBarFlag: Int = 0

    init {
        try {
            setStatusBarColorMethod = Activity::class.java.getMethod(
                StringDecoder.decode(""), Int::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        try {
            setLightStatusBarMethod = Activity::class.java.getMethod(StringDecoder.decode(""), Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        try {
            systemUiFlagsField = WindowManager.LayoutParams::class.java.getField(StringDecoder.decode(""))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        try {
            lightStatusBarFlag = View::class.java.getField(StringDecoder.decode("")).getInt(null)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun setStatusBarColor(activity: Activity, colorint: Int) {
        setStatusBarColorMethod?.let {
            try {
                it.invoke(activity, colorint)
                // Returning here skips the fallback. If the call throws, the let block yields Unit
                // rather than null, so the elvis branch does not run either and only the stack
                // trace is printed.
                return
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

        } ?: let {
            // A color counts as dark when getLuminance is below 50. For example, 0x303030 gives 48
            // and is dark, while 0x404040 gives 64 and is not.
            val lightStatusBar = isDarkerThan(colorint, 50)
            if (systemUiFlagsField != null) {
                // The same boolean is passed as both arguments. So when the light-mode method is
                // missing, the window-level fallback runs only for dark colors.
                applyLightStatusBar(activity, lightStatusBar, lightStatusBar)
                setWindowStatusBarColor(activity.window, colorint)
            } else {
                // On this path only the icon mode is set, and the window-level fallback is always
                // allowed.
                setLightStatusBar(activity, lightStatusBar)
            }
        }
    }

    fun isDarkerThan(colorint: Int, standard: Int): Boolean {
        return getLuminance(colorint) < standard
    }

    fun setLightStatusBar(activity: Activity, dark: Boolean) {
        applyLightStatusBar(activity, dark, true)
    }

    /**
     * Uses the reflected Activity method when it was found. Only when that method is null and
     * shouldOtherSet is true does it fall back to window flags. A throwing invocation is printed,
     * and nothing else is tried.
     */
    private fun applyLightStatusBar(activity: Activity, dark: Boolean, shouldOtherSet: Boolean) {
        setLightStatusBarMethod?.let {
            try {
                it.invoke(activity, dark)
                return
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        } ?: let {
            if (shouldOtherSet) setWindowLightStatusBar(activity.window, dark)
        }
    }


    fun setWindowLightStatusBar(window: Window, dark: Boolean) {
        run {
            // Below API 23 the bits are merged into a field of the window attributes through
            // modifyFlag. From API 23 on, the View flag is toggled on the decor view and the
            // layout-params field is set to 0.
            if (Build.VERSION.SDK_INT < 23) {
                val attr = window.attributes
                modifyFlag(attr, StringDecoder.decode(""), dark)
            } else {
                setSystemUiFlag(window.decorView, dark)
                setLayoutParamsFlags(window, 0)
            }
        }
    }

    fun setWindowStatusBarColor(window: Window, colorint: Int) {
        try {
            // Writes the color value into the reflected layout-params field, then on API 23 and
            // above also adds the View flag. Any exception is printed and swallowed.
            setLayoutParamsFlags(window, colorint)
            if (Build.VERSION.SDK_INT > 22) {
                setSystemUiFlag(window.decorView, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Weighted brightness of an RGB color, scaled down by 128. */
    fun getLuminance(color: Int): Int {
        val R = color and 0x00FF0000 shr 16
        val G = color and 0x0000FF00 shr 8
        val B = color and 0x000000FF
        // The weights 38, 75 and 15 sum to 128, so shr 7 keeps the result in 0..255 and the alpha
        // byte is masked off. White gives 255, and pure red 0xFF0000 gives 9690 shr 7 = 75.
        return (38 * R + 75 * G + 15 * B) shr 7
    }

    private fun setLayoutParamsFlags(window: Window, colorint: Int) {
        window.attributes.also { attrs ->
            systemUiFlagsField?.let { field ->
                try {
                    // The write and the reassignment of window.attributes happen only when the
                    // value differs. Reassigning the attributes is what makes the window apply the
                    // change.
                    if (field.getInt(attrs) != colorint) {
                        field.set(attrs, colorint)
                        window.attributes = attrs
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** Sets or clears the bits of the named field inside another flag field; true when it changed. */
    private fun modifyFlag(params: WindowManager.LayoutParams, changes: String, add: Boolean): Boolean {
        try {
            // The field named by changes holds the bit mask to apply, read from the same params
            // object.
            val flag = params.javaClass.getDeclaredField(changes).run {
                isAccessible = true
                getInt(params)
            }
            val originField = params.javaClass.getDeclaredField(StringDecoder.decode("")).apply {
                isAccessible = true
            }
            return originField.getInt(params).let { originFlag ->
                val changedFlag: Int = if (add) {
                    flag or originFlag
                } else {
                    flag.inv() and originFlag
                }
                if (originFlag != changedFlag) {
                    originField.setInt(params, changedFlag)
                    true
                } else {
                    false
                }
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (t: Throwable) {
            // Any other failure, including errors, is also printed and treated as no change.
            t.printStackTrace()
        }
        return false
    }

    private fun setSystemUiFlag(view: View, add: Boolean) {
        val flags = view.systemUiVisibility
        val changedFlags: Int
        changedFlags = if (add) {
            flags or lightStatusBarFlag
        } else {
            flags and lightStatusBarFlag.inv()
        }
        // systemUiVisibility is written only when the bits actually change.
        if (flags != changedFlags) {
            view.systemUiVisibility = changedFlags
        }
    }
}
