/*
 * Each call creates a new Handler on the main looper; every message it receives, whatever its
 * contents, triggers AppUserState.bodyType() on the main thread.
 */
package com.dalritro.pipi.wallpaper.base

import android.os.Handler
import android.os.Looper
import android.os.Message
import unnamed.AppUserState

internal object PostLoginHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                AppUserState.bodyType()
            }
        }
    }
}
