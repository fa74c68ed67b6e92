/*
 * Activity hosting the avatar screen: when the base class calls showAvatarFragment it adds an
 * AvatarFragment to the container, and start launches it with an explicit intent.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.BaseActivity
import dev.utils.R

class AvatarAct: BaseActivity() {

    override fun showAvatarFragment() {
        super.showAvatarFragment()
        // Allows the commit even after the activity has saved its state, so the add cannot throw
        // then.
        supportFragmentManager.beginTransaction().add(R.id.container, AvatarFragment())
            .commitAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return com.dalritro.pipi.wallpaper.R.layout.activity_avatar_personalized
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AvatarAct::class.java))
        }
    }
}
