/*
 * Runs a live wallpaper whose engine draws with a TouchWallpaperRenderer through an OpenGL ES 2.0
 * GLSurfaceView that renders onto the engine's own surface. onSurfaceCreated builds the renderer
 * and view. Later DOWN, MOVE and UP touches are posted with queueEvent, so handleTouch and
 * handleTouchUp run on the GL thread rather than the main thread. Visibility changes pause and
 * resume that GL thread.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder

class TouchWallpaperService : WallpaperService() {
    /**
     * Holds the most recently created engine; each onCreateEngine call replaces it.
     */
    private var engine: MagicEngine? = null
    override fun onCreateEngine(): Engine {
        engine = MagicEngine()
        return engine!!
    }

    inner class MagicEngine : Engine() {
        private var renderer: TouchWallpaperRenderer? = null
        private var surfaceView: TouchSurfaceView? = null
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer = TouchWallpaperRenderer(this@TouchWallpaperService.applicationContext,
                    TouchWallpaperRenderer.Type.DESKTOP_WALLPAPER)
            surfaceView = TouchSurfaceView(this@TouchWallpaperService.applicationContext)
            // The client version must be set before setRenderer. GLSurfaceView rejects it once a
            // renderer exists, and setRenderer starts the GL thread.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onTouchEvent(motionEvent: MotionEvent) {
            super.onTouchEvent(motionEvent)
            // DOWN and MOVE both feed the current position to handleTouch. Any other action, such
            // as ACTION_CANCEL, queues nothing.
            if (motionEvent.action == MotionEvent.ACTION_DOWN
                || motionEvent.action == MotionEvent.ACTION_MOVE
            ) {
                // Read the coordinates now; the event is recycled before the GL thread runs
                val x = motionEvent.x
                val y = motionEvent.y
                surfaceView!!.queueEvent(Runnable {
                    // Exceptions from handleTouch are caught and printed, so they do not propagate
                    // out of the queued runnable on the GL thread.
                    try {
                        renderer?.handleTouch(x, y)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                surfaceView!!.queueEvent(Runnable { renderer?.handleTouchUp() })
            }
        }

        /**
         * Both calls are null-safe, so a visibility change before onSurfaceCreated does nothing.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        inner class TouchSurfaceView : GLSurfaceView {
            constructor(context: Context?) : super(context) {}
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

            // Draw on the wallpaper engine's surface instead of the view's own
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }
        }
    }
}
