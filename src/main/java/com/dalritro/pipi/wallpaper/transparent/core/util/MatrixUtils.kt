package com.dalritro.pipi.wallpaper.transparent.core.util

import android.opengl.Matrix

/** Matrices of the camera wallpaper's GL drawing. */
object MatrixUtils {
    /** The identity 4x4 matrix. */
    fun getOriginalMatrix(): FloatArray = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
}
