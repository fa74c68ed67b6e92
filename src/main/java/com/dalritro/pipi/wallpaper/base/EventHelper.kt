/*
 * Serializable holder of the fields that describe one event: the item, the page tag it came from,
 * the function and pay scenes, the pay mode and free-form string tags, so it can travel as a
 * single object.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import java.io.Serializable
import unnamed.ExecItem

class EventHelper : Serializable {
    var bean: ExecItem? = null
    var fromPageTag: PageTag? = null
    var functionScene: FunctionScene? = null
    var payMode: PayType? = null

    var beanType: String? = ""

    /**
     * -1 is the value until an action type is set.
     */
    var actionType: Int = -1

    var fromPage: String? = ""

    var payScene: PayScene = PayScene.PAY_VIEW

    var eventName: String = ""

    var activityType: String = ""

    var objectId: String = ""

    var isDetain4DetailVip = true
}
