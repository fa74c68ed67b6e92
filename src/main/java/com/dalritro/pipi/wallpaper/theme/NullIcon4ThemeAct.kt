/*
 * Declares an activity with no behavior beyond what AppCompatActivity gives.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.appcompat.app.AppCompatActivity

class NullIcon4ThemeAct : AppCompatActivity()
