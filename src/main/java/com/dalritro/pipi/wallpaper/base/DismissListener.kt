/*
 * Adapts a plain lambda to PayCloseListener and runs it on close.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.PayCloseListener

class DismissListener(private val onDismiss: () -> Unit) : PayCloseListener {
    override fun close() {
        onDismiss()
    }
}
