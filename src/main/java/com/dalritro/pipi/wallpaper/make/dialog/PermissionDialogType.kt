package com.dalritro.pipi.wallpaper.make.dialog

/** What the make permission dialog asks for. */
enum class PermissionDialogType { reject }
