/*
 * Builds a new Handler bound to the main looper each time it is invoked.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
