/*
 * Shows a centred popup that previews an avatar, with a close icon and a download button. Tapping
 * download logs a tracking event and passes true to the callback, while the close icon only
 * dismisses. The companion object keeps a weak reference to the last dialog it showed, so show()
 * closes that one before it builds and shows a new one through XPopup, and dismissInstance()
 * closes it and clears the reference. The mode sets the preview's corner radius, the bean's VIP
 * flag picks the button icon, and the user feature state picks the button background.
 */
package com.dalritro.pipi.wallpaper.avatar.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ClickUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference
import unnamed.AppUserState
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * 头像下载弹窗
 */
@SuppressLint("ViewConstructor")
class AvatarDownloadDialog(
    context: Context,
    private val bean: AvatarBean,
    private val helper: EventHelper,
    private val mode: Int,
    private val callback: ResultCallback3<Boolean>
) : BaseCenterPopupView(context) {

    /**************************************[        内部逻辑处理       ]**************************************/

    override fun getImplLayoutId(): Int = R.layout.dialog_avatar_download

    override fun onShow() {
        super.onShow()
        // Each time the popup appears, this logs a tracking event with the helper's objectId and
        // execId. The execId falls back to an empty value when helper.bean is null, and the VIP
        // state is chosen by whether execVipFeatures equals 1.
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                page = StringDecoder.decode(""),
                module = StringDecoder.decode(""),
                element = StringDecoder.decode(""),
                objectId = helper.objectId,
                execId = helper.bean?.execId ?: "",
                vipState = StringDecoder.decode(if (helper.bean?.execVipFeatures == 1) "" else "")
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Closing dismisses without calling the callback, so the caller gets no false result.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The 800 ms debounce makes repeated taps inside that window fire only once.
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.btnDownload), 800L) {
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    page = StringDecoder.decode(""),
                    module = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    element = StringDecoder.decode(""),
                    objectId = helper.objectId,
                    execId = helper.bean?.execId ?: "",
                    vipState = StringDecoder.decode(if (helper.bean?.execVipFeatures == 1) "" else "")
                )
            )
            // Reports true, but the dialog stays open because this handler does not dismiss it.
            callback.call(true)
        }

        Glide.with(context).load(bean.previewImage.orEmpty()).into(findViewById<ImageView>(R.id.ivAvatar))
        // A mode of 0 gives the card the 12dp radius, and any other value uses the 178dp
        // dimension.
        findViewById<CardView>(R.id.cdAvatar).radius = if (mode == 0) {
            context.dimenPx(R.dimen.pipi_dp_12).toFloat()
        } else {
            context.dimenPx(R.dimen.pipi_dp_178).toFloat()
        }


        // The icon comes from the avatar bean's execVipFeatures, whereas the tracking events read
        // helper.bean.
        findViewById<AddWidgetButton>(R.id.btnDownload).setIcon(
            if (bean.execVipFeatures == 1) {
                R.mipmap.ic_avatar_vip_tag
            } else {
                R.mipmap.ic_avatar_ad_tag
            }
        )


        // The background switches on AppUserState.isFeatureEnabled(), which is read once when the
        // view is created.
        findViewById<AddWidgetButton>(R.id.btnDownload).setBackgroundResource(
            if (AppUserState.isFeatureEnabled()) {
                R.drawable.bg_common_button_c35_nature
            } else {
                R.drawable.bg_common_button_c35
            }
        )

    }

    /**************************************[        单例管理       ]**************************************/

    companion object {
        /**
         * 存储当前唯一实例的弱引用
         */
        private var INSTANCE: WeakReference<AvatarDownloadDialog>? = null

        /**
         * 显示本弹窗的唯一实例
         */
        fun show(
            context: Context, bean: AvatarBean,
            helper: EventHelper, mode: Int,
            callback: ResultCallback3<Boolean>
        ) {
            // 如果已有实例存在，先关闭
            if (INSTANCE != null) {
                // This keeps at most one dialog open through show(). If the old dialog was already
                // collected, only the reference is cleared.
                dismissInstance()
            }


            // 创建新实例
            val dialog = AvatarDownloadDialog(context, bean, helper, mode, callback)

            // 显示弹窗
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()

            // 保存实例引用
            INSTANCE = WeakReference(dialog)
        }

        /**
         * 强制关闭当前唯一实例
         */
        fun dismissInstance() {
            // get() returns null once the dialog has been collected, and then nothing is
            // dismissed. The reference is cleared in both cases, so the next show() skips this
            // step.
            INSTANCE?.get()?.dismiss()
            INSTANCE = null
        }
    }
}
