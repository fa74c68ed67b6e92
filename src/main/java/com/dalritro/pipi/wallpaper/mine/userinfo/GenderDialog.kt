/*
 * Shows a bottom popup where tapping the boy or girl image swaps both images, stores the choice in
 * selectedChoice and sends it at once through MessageSender, with the dialog itself as the
 * JsonCallback. The result comes back through onSuccess or onError, and each one notifies the
 * optional listener and dismisses the popup. Closing without a choice notifies the listener with
 * null. selectedChoice is the shared state: the tap handlers write it, submitGender, onShow and
 * onSuccess read it, and onError sets it to 3.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import org.json.JSONObject
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.GenderSelectListener
import unnamed.MessageSender
import unnamed.Protocol
import unnamed.StringDecoder

/** 性别选择底部弹窗：点选后立即上报后端并回调 [GenderSelectListener]。 */
class GenderDialog(
    context: Context,
    var gender: Int = 0,
    val listener: GenderSelectListener? = null
) : BaseBottomPopupView(context), Protocol.JsonCallback {

    var mContext: Context = context
    /**
     * It starts at 0 whatever gender is passed in, so a preselected gender only changes which
     * image is shown.
     */
    private var selectedChoice: Int = 0 // 0:未选, 1:男, 2:女, 3:提交失败

    override fun getImplLayoutId(): Int = R.layout.dialog_gender

    override fun initViews() {
        super.initViews()
        SPUtils.getInstance().put(StringDecoder.decode(""), false)
        
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.createClickParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                element = StringDecoder.decode("")
            )
        )

        // 设置默认选中状态
        when (gender) {
            // Only 1 and 2 change an image, so any other gender, such as 0, leaves both images as
            // the layout defines them.
            1 -> (findCachedView(R.id.boysImge) as ImageView).setImageResource(R.mipmap.bg_boy_checked)
            2 -> (findCachedView(R.id.girlImge) as ImageView).setImageResource(R.mipmap.bg_girl_checked)
        }

        // 绑定点击事件
        (findCachedView(R.id.boysImge) as ImageView).setOnClickListener { selectBoy() }
        (findCachedView(R.id.girlImge) as ImageView).setOnClickListener { selectGirl() }
        (findCachedView(R.id.close) as ImageView).setOnClickListener { onCloseClicked() }
    }

    /**
     * There is no guard, so each tap sends another request.
     */
    private fun selectBoy() {
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.createClickParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        (findCachedView(R.id.girlImge) as ImageView).setImageResource(R.mipmap.bg_girl_unselected)
        (findCachedView(R.id.boysImge) as ImageView).setImageResource(R.mipmap.bg_boy_checked)
        // This is set before submitGender so that the request body carries 1.
        selectedChoice = 1
        submitGender()
    }

    private fun selectGirl() {
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.createClickParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        (findCachedView(R.id.boysImge) as ImageView).setImageResource(R.mipmap.bg_boy_unselected)
        (findCachedView(R.id.girlImge) as ImageView).setImageResource(R.mipmap.bg_girl_checked)
        selectedChoice = 2
        submitGender()
    }

    private fun onCloseClicked() {
        Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        // Null tells the listener that no gender was chosen.
        listener?.onGenderSelected(null)
        dismiss()
    }

    fun submitGender() {
        val requestBody = JSONObject().apply {
            put(StringDecoder.decode(""), selectedChoice)
        }
        // The popup stays open until this instance's onSuccess or onError runs.
        MessageSender().sendLoginEvent(requestBody, this)
    }

    override fun onShow() {
        super.onShow()
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.createClickParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        // A new dialog has selectedChoice 0, so it takes the else branch unless the same instance
        // is shown again after a tap.
        when (selectedChoice) {
            1 -> Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            2 -> Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            3 -> Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccess(response: JSONObject?) {
        AppUserState.bodyType()
        // Any value other than 1, including 2, takes the second branch.
        if (selectedChoice == 1) {
            listener?.onGenderSelected(StringDecoder.decode(""))
        } else {
            listener?.onGenderSelected(StringDecoder.decode(""))
        }
        dismiss()
    }

    override fun onError(obj: JSONObject?) {
        // A later onShow of this same instance then takes branch 3.
        selectedChoice = 3
        listener?.onGenderSelected(null)
        dismiss()
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * The lookup checks viewCache first. On a miss it calls findViewById and caches only non-null
     * results, so an id that is absent is searched for again on every call.
     */
    override fun findCachedView(id: Int): View? {
        val cachedView = viewCache[id]
        return if (cachedView != null) {
            cachedView
        } else {
            findViewById<View>(id)?.also {
                viewCache[id] = it
            }
        }
    }

    /**
     * After the map is emptied, the next findCachedView call searches the view hierarchy again.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}
