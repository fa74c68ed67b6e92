/*
 * Drives the editor preview of a shake-avatar widget, storing avatar, background colour and alpha
 * in a ShakeAvatarConfig. The config is parsed from the config entity, or created from the widget
 * code when parsing gives null. bindViews uses the same override methods the editor calls, so each
 * draws its value and records it in the config that getConfigJson serializes. The avatar picker
 * list begins with a type-0 item, followed by one built-in entry per ShakeAvatarEnum value.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.ShakeAvatarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import unnamed.BaseEditProvider
import unnamed.BorderSetter
import unnamed.BackgroundColorApplier
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import com.bumptech.glide.Glide

class PictureShakeAvatarEditProvider(lp: ConfigEntity) :
    BaseEditProvider(lp) {
    /**
     * Created once on first access. All setters mutate this one instance.
     */
    private val config by lazy {
        configEntity.parseConfig(ShakeAvatarConfig::class.java) ?: ShakeAvatarConfig.create(
            configEntity.code
        )
    }

    override fun getWidgetSizes(): List<Size> {
        // Offers a single 4x3 size.
        return listOf(Size(4, 3))
    }

    override fun getLayoutId(func: String): Int {
        return R.layout.layout_widget_creativity_shake_avatar_22_1_preview
    }

    override fun bindViews(context: Context) {
        updateCustomAvatar()
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
    }

    /**
     * A file path wins over a resource name. When the name has no match in BorderSetter, the image
     * is left as it was. With neither set, the image is cleared.
     */
    override fun updateCustomAvatar() {
        super.updateCustomAvatar()
        val avatar = config.avatar.customAvatarBean
        // The view ids here come from a different R class than the layout id.
        val ivAvatar = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivAvatar)
        if (avatar.filePath.isNotEmpty()) {
            Glide.with(rootView.context).load(avatar.filePath).into(ivAvatar)
        } else if (avatar.resName.isNotEmpty()) {
            BorderSetter.findByResName(avatar.resName)?.let {
                Glide.with(rootView.context).load(it.resId).into(ivAvatar)
            }
        } else {
            ivAvatar.setImageDrawable(null)
        }
    }

    override fun getCustomAvatarList(): java.util.ArrayList<CustomAvatarBean> {
        // The type-0 item always sits at index 0. With three enum values the list holds four
        // items, and the built-in ones have type 1.
        val list = mutableListOf<CustomAvatarBean>(CustomAvatarBean(itemType = 0))
        list.addAll(ShakeAvatarEnum.values().map {
            CustomAvatarBean(resName = it.resName, resId = it.previewResId, itemType = 1)
        })
        // Copies the list into the java.util.ArrayList type that the override's signature
        // requires.
        return arrayListOf(*list.toTypedArray())
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.avatar,
            EditConfig.BackgroundColor(
                config.backgroundColor
            ),
            EditConfig.Alpha(config.alpha),
        )
    }

    override fun setBackgroundAlpha(alpha: Int) {
        // The base class runs first, then the alpha is stored and applied to the bg image.
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        val bgView = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        ImageAlphaHelper.applyAlpha(bgView, config.alpha)
    }

    override fun setBackgroundColor(backgroundColor: BackgroundColorChoose) {
        super.setBackgroundColor(backgroundColor)
        config.backgroundColor = backgroundColor
        val bgImageView = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        // The trailing lambda sets the bg image to the transparent colour resource.
        // BackgroundColorApplier decides when it runs.
        BackgroundColorApplier.applyBackground(rootView.context,
            bgImageView,
            config.backgroundColor
        ) {
            bgImageView.setImageResource(com.dalritro.pipi.wallpaper.R.color.transparent)
        }
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(this.config)
    }

    override fun startAnimation() {
        super.startAnimation()
        // Only the flAnimation container gets a layout animation scheduled, and nothing happens if
        // that view is absent.
        rootView.findViewById<FrameLayout>(R.id.flAnimation)?.scheduleLayoutAnimation()
    }
}
