/*
 * Live wallpaper service whose engine draws with a CameraRenderer through an OpenGL ES 2.0
 * GLSurfaceView that renders onto the engine's surface. onSurfaceCreated builds the view first
 * because the renderer takes that view in its constructor, and the renderer is set only after the
 * client version. Visibility changes pause or resume rendering, except in preview engines.
 */
package com.dalritro.pipi.wallpaper.transparent

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CameraRenderer
import unnamed.StringDecoder

class TransparentWallpaperService2 : WallpaperService() {
    /**
     * Keeps the latest engine; each onCreateEngine call replaces it.
     */
    private var engine: CameraEngine? = null
    override fun onCreate() {
        super.onCreate()
        Tag.log(StringDecoder.decode(""))
    }


    override fun onCreateEngine(): Engine {
        Tag.log(StringDecoder.decode(""))
        engine = CameraEngine()
        return engine!!
    }

    inner class CameraEngine : Engine() {
        private var surfaceView: CameraeEngineView? = null

        private var renderer: CameraRenderer? = null
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            surfaceView = CameraeEngineView(this@TransparentWallpaperService2.applicationContext)
            surfaceView!!.setEGLContextClientVersion(2)
            renderer = CameraRenderer(
                this@TransparentWallpaperService2.applicationContext, surfaceView
            )
            surfaceView!!.setRenderer(renderer)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Preview engines and engines without a surface ignore visibility, so their GL thread
            // is neither paused nor resumed here.
            if (surfaceView != null && !isPreview) {
                if (visible) {
                    surfaceView?.onResume()
                } else {
                    // The renderer's pause runs first, on this thread, before onPause stops the GL
                    // thread. Resuming only restarts the view.
                    renderer?.pause()
                    surfaceView?.onPause()
                }
            }
        }

        inner class CameraeEngineView : GLSurfaceView {
            constructor(context: Context?) : super(context) {}
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

            // Draw on the wallpaper engine's surface instead of the view's own
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }
        }
    }
}
