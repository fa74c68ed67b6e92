package com.dalritro.pipi.wallpaper.make.dialog

/** Result shown by the make pages' set-up dialog. */
enum class SetUpDialogType { success, failure }
