/*
 * Serializable holder that pairs a pet enum with optional widget info and an ad-unlock flag. As an
 * ExecItem, its id is the pet's icon resource id as text, it has no author photo and its VIP
 * features value is 0.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

import java.io.Serializable

import unnamed.ExecItem

@Keep
class IslandPetBean : Serializable, ExecItem {

    var pet: IslandPetEnum = IslandPetEnum.Null
    var widgetInfoBean: WidgetInfoBean? = null
    var petAdUnlock: Boolean = false

    override fun getExecId(): String {
        return pet.petIconId.toString()
    }

    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    override fun getExecVipFeatures(): Int {
        return 0
    }

    companion object {

        /**
         * Gives the same result as the no-argument constructor, since pet already defaults to
         * Null.
         */
        fun defaultPet(): IslandPetBean {
            return IslandPetBean().apply {
                pet = IslandPetEnum.Null
            }
        }

    }

}
