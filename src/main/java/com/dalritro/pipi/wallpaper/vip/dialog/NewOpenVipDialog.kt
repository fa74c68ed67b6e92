package com.dalritro.pipi.wallpaper.vip.dialog

import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog

/** The VIP dialog, under the name that its login action knows. */
typealias NewOpenVipDialog = OpenVipDialog
