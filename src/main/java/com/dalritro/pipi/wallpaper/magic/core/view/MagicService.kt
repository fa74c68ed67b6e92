/*
 * Runs a live wallpaper whose OpenGL frames are drawn by a GLSurfaceView subclass that renders
 * into the wallpaper engine's surface instead of a window of its own. When the surface is created,
 * the engine builds the renderer and the view, selects GLES 2 and attaches the renderer. Touch
 * events and visibility changes then pass through the engine: touches reach the renderer on the GL
 * thread, and visibility pauses or resumes rendering. The view also caches views it finds by id.
 */
package com.dalritro.pipi.wallpaper.magic.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import java.util.LinkedHashMap
import unnamed.MagicRenderer

/**
 * 魔法特效的动态壁纸服务
 */
class MagicService : WallpaperService() {
    /**
     * Only the most recently created engine is kept; each onCreateEngine call replaces it.
     */
    private var engine: MagicEngine? = null
    override fun onCreateEngine(): Engine {
        // Engine负责对Event进行分发，同时负责调用Renderer，更新信息
        engine = MagicEngine()
        return engine as MagicEngine
    }

    inner class MagicEngine : Engine() {
        private var surfaceView: MagicSurfaceView? = null
        private var renderer: MagicRenderer? = null
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // A new renderer is built on every surface creation and replaces the previous one.
            renderer = MagicRenderer(applicationContext)

            // MagicSurfaceView的getHolder()返回壁纸Engine的SurfaceHolder
            surfaceView = MagicSurfaceView(applicationContext)
            // The GLES version must be set before setRenderer, because setRenderer starts the
            // render thread that creates the EGL context.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            // Down and move are handled the same way, so a drag sends a stream of points; cancel
            // and other actions are ignored.
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // Read the coordinates now; the event is recycled before the GL thread runs
                val x = event.x
                val y = event.y
                // queueEvent runs the lambda on the render thread, so renderer touch state changes
                // only on the thread that draws.
                surfaceView!!.queueEvent { renderer?.onTouch(x, y) }
            } else if (event.action == MotionEvent.ACTION_UP) {
                surfaceView!!.queueEvent { renderer?.onTouchUp() }
            }
        }

        /**
         * The safe calls make a visibility change before onSurfaceCreated do nothing.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        inner class MagicSurfaceView : GLSurfaceView {
            @JvmField
            var viewCache: MutableMap<Int, View> = LinkedHashMap()
            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            /**
             * GLSurfaceView gets its surface through getHolder, so this override sends its EGL
             * setup and surface callbacks to the wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder {
                return this@MagicEngine.surfaceHolder
            }

            /**
             * 查找视图
             */
            fun findCachedView(viewId: Int): View? {
                // 查找缓存
                var view = viewCache[viewId]
                // Only hits are cached, so an id that is not found is looked up again on every
                // call.
                if (view == null) {
                    // 缓存中没有，通过findViewById查找
                    view = findViewById(viewId)
                    // 有的话将View添加到缓存
                    if (view != null) {
                        viewCache[viewId] = view
                    }
                }
                return view
            }

            /**
             * Empties the lookup cache so that later calls to findCachedView search with
             * findViewById again.
             */
            fun clearViewCache() {
                viewCache.clear()
            }
        }
    }

}
