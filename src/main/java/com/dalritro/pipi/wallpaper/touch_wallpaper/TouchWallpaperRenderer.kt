/*
 * A GL renderer that clears each frame to opaque black over the whole surface and draws nothing
 * more. It also records the last touch point and a guide flag; the handle methods forward to
 * onTouch and releaseTouch.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.ViewGroup
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Stand-in for the touch wallpaper's GL renderer (a GL engine that is not rebuilt): it keeps the touch point
 * and the guide state and clears each frame.
 */
class TouchWallpaperRenderer(private val context: Context, val type: Type) : GLSurfaceView.Renderer {

    enum class Type { PREVIEW, DESKTOP_WALLPAPER }

    /**
     * Null means no touch is held; only this class can set it.
     */
    var touch: Pair<Float, Float>? = null
        private set
    private var guide = false

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) = GLES20.glClearColor(0f, 0f, 0f, 1f)

    /**
     * The viewport follows every size change, so each clear covers the new surface.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = GLES20.glViewport(0, 0, width, height)

    override fun onDrawFrame(gl: GL10?) = GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    fun onTouch(x: Float, y: Float) {
        touch = x to y
    }

    fun handleTouch(x: Float, y: Float) = onTouch(x, y)

    fun releaseTouch() {
        touch = null
    }

    fun handleTouchUp() = releaseTouch()

    fun isPlayingGuide(): Boolean = guide

    fun showGuide(container: ViewGroup) {
        // isPlayingGuide reports true from here until resetGuide or release.
        guide = true
    }

    fun resetGuide() {
        guide = false
    }

    /** Drops the touch point and the guide when the page goes. */
    fun release() {
        touch = null
        guide = false
    }
}
