/*
 * Hosts the charging animation screen, which only inflates activity_charge_anim as its content
 * view when it is created.
 */
package com.dalritro.pipi.wallpaper.charge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R

class ChargeAnimActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_anim)
    }
}
