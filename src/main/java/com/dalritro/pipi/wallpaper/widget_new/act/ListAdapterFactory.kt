/*
 * Creates a fresh WidgetDetailListAdapter on each call, acting as a no-argument factory function.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetDetailListAdapter

object ListAdapterFactory : () -> WidgetDetailListAdapter {
    override fun invoke(): WidgetDetailListAdapter = WidgetDetailListAdapter()
}
