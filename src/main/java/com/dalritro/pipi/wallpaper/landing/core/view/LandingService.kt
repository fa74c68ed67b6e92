/*
 * Runs a live wallpaper that draws with OpenGL ES 2 through a GLSurfaceView whose holder is the
 * wallpaper engine's surface. Each engine builds its renderer and view when its surface is
 * created. It pauses or resumes that view as visibility changes, and tears it down when the
 * surface goes. Visibility calls made before a surface exists, or after it is destroyed, reach a
 * null view and do nothing.
 */
package com.dalritro.pipi.wallpaper.landing.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder
import unnamed.LandingRenderer

open class LandingService: WallpaperService() {

    private var landingEngine: LandingEngine? = null

    override fun onCreateEngine(): Engine {
        // Each call makes a new engine, and the field keeps only the most recent one.
        landingEngine = LandingEngine()
        return landingEngine!!
    }


    inner class LandingEngine: Engine() {

        private var renderer: LandingRenderer? = null
        private var surfaceView: LandingSurfaceView? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer = LandingRenderer(applicationContext)
            surfaceView = LandingSurfaceView(applicationContext)
            // The client version has to be set before setRenderer, because setRenderer starts the
            // GL thread with the context settings already chosen.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
            return
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // End the GL thread that onSurfaceCreated started; the next surface starts its own
            surfaceView?.detachSurface()
            // Clearing the view makes later visibility changes no-ops until onSurfaceCreated
            // builds a new one.
            surfaceView = null
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
                return
            }
            surfaceView?.onPause()
        }

        inner class LandingSurfaceView : GLSurfaceView {

            constructor(context: Context?) : super(context)

            // Draw into the wallpaper engine's surface instead of the view's own one
            override fun getHolder(): SurfaceHolder {
                return this@LandingEngine.surfaceHolder
            }

            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            /**
             * This view is never attached to a window, so the window-detach teardown is called
             * directly here.
             */
            fun detachSurface() {
                super.onDetachedFromWindow()
            }
        }
    }
}
